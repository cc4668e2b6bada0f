/*
 * Serializable carrier of a star-rating string together with either course labels or teacher
 * labels. The two constructors set the rating, and optionally the course labels; the teacher
 * labels are filled only through their setter.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Course_evaluatebean implements Serializable{
    private List<ViewVideo_Details.DataBean.CourseLablesBean> list;
    private String startNumber;
    private List<TEacherDetails.DataBean.TeacherLablesBean> listteacher;

    public Course_evaluatebean(List<ViewVideo_Details.DataBean.CourseLablesBean> list, String startNumber) {
        this.list = list;
        this.startNumber = startNumber;

    }


    /**
     * Leaves both label lists null until a setter runs.
     */
    public Course_evaluatebean(String startNumber) {
        this.startNumber = startNumber;

    }

    public List<TEacherDetails.DataBean.TeacherLablesBean> getListteacher() {
        return listteacher;
    }

    public void setListteacher(List<TEacherDetails.DataBean.TeacherLablesBean> listteacher) {
        this.listteacher = listteacher;
    }

    public List<ViewVideo_Details.DataBean.CourseLablesBean> getList() {
        return list;
    }

    /**
     * Takes an ArrayList although the field and getter use List, so callers must pass an
     * ArrayList. Serializing this object succeeds only if the label bean types are Serializable
     * too.
     */
    public void setList(ArrayList<ViewVideo_Details.DataBean.CourseLablesBean> list) {
        this.list = list;
    }

    public String getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(String startNumber) {
        this.startNumber = startNumber;
    }
}
