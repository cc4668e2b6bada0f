/*
 * Serializable summary of an order: the purchased lectures, the teacher and course names, a total
 * price and a buying state, all kept as strings. It also has three separate order identifier
 * fields, ordernumber, orderNum and indenthao, each with its own getter and setter.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class order_Details implements Serializable {
    /**
     * Declared as an ArrayList, so callers must supply that concrete type; serialization succeeds
     * only if LecturesBean is Serializable.
     */
    private ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course;
    private String teacherName;
    /**
     * Independent of orderNum and indenthao; setting one of them never changes the others.
     */
    private String ordernumber;
    /**
     * Stored as text, so any arithmetic on the total needs parsing first.
     */
    private String all_price;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    private String orderNum;
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    private String courseName;

    public String getIsbuying() {
        return isbuying;
    }

    public void setIsbuying(String isbuying) {
        this.isbuying = isbuying;
    }

    /**
     * A String rather than a boolean, so callers compare its text to learn the state.
     */
    private String isbuying;
    public String getIndenthao() {
        return indenthao;
    }

    public void setIndenthao(String indenthao) {
        this.indenthao = indenthao;
    }

    private String indenthao;

    public String getAll_price() {
        return all_price;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }


    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> getBuyed_course() {
        return buyed_course;
    }

    public void setBuyed_course(ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course) {
        this.buyed_course = buyed_course;
    }
}
