/*
 * Plain holder for a list of courses, each with an id, a name and an image address kept as a
 * string. Unlike the course details beans it does not implement Serializable, so it cannot go
 * through Java serialization as it is.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class ViewVideo_siboke {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String courseName;
        private String picBigUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getPicBigUrl() {
            return picBigUrl;
        }

        public void setPicBigUrl(String picBigUrl) {
            this.picBigUrl = picBigUrl;
        }
    }
}
