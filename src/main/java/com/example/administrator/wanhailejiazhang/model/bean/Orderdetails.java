/*
 * Holds one order: a DataBean with order number, pay status, course name and teacher name, plus a
 * list of ListsBean groups, each holding lectures with a name and a double price. Reading every
 * lecture means walking data, then lists, then each lectureList.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Orderdetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNum;
        private String payStatus;
        private String courseName;
        private String teacherName;
        /**
         * No total price is stored; summing lecturePrice over all groups, for example groups
         * [30.0] and [20.0, 10.0], gives 60.0. Either list level is null if never set, so check
         * before iterating.
         */
        private List<ListsBean> lists;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * ListsBean only wraps a lecture list and adds no fields of its own, so grouping is the
         * only information this level carries.
         */
        public static class ListsBean {
            private List<LectureListBean> lectureList;

            public List<LectureListBean> getLectureList() {
                return lectureList;
            }

            public void setLectureList(List<LectureListBean> lectureList) {
                this.lectureList = lectureList;
            }

            public static class LectureListBean {
                private String lectureName;
                /**
                 * lecturePrice is a double, so totals need rounding before display.
                 */
                private double lecturePrice;

                public String getLectureName() {
                    return lectureName;
                }

                public void setLectureName(String lectureName) {
                    this.lectureName = lectureName;
                }

                public double getLecturePrice() {
                    return lecturePrice;
                }

                public void setLecturePrice(double lecturePrice) {
                    this.lecturePrice = lecturePrice;
                }
            }
        }
    }
}
