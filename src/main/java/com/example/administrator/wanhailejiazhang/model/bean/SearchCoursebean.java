/*
 * Holds search results as a list of DataBean courses, each with an int id, name, description and
 * price string.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class SearchCoursebean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String courseName;
        private String courseDes;
        /**
         * realPrice is a String, so arithmetic needs parsing first; Double.parseDouble("12.50")
         * gives 12.5, and a null or non-numeric value throws.
         */
        private String realPrice;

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

        public String getCourseDes() {
            return courseDes;
        }

        public void setCourseDes(String courseDes) {
            this.courseDes = courseDes;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }
    }
}
