/*
 * Holds one course's header, with an int course id, name, picture URL, teacher name and
 * description, plus a list of TimeBeanBean records attached to it. The records carry their own
 * string ids, so the outer and inner course ids have different types. Nothing here groups, sorts
 * or filters the records; the list keeps whatever order it was given.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

/**
 * One day's group of a child's records, with the course they belong to.
 */
public class TiempBean {
    private int courseID;
    private String courseName;
    private String picBigUrl;
    /**
     * teacher is a single string, not a nested teacher object as in the other course beans.
     */
    private String teacher;
    private String courseDes;
    private List<TimeBeanBean> timeBean;

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCourseDes() {
        return courseDes;
    }

    public void setCourseDes(String courseDes) {
        this.courseDes = courseDes;
    }

    public List<TimeBeanBean> getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(List<TimeBeanBean> timeBean) {
        this.timeBean = timeBean;
    }

    /**
     * TimeBeanBean holds one record: two time strings, int id and userId, and string ids, type,
     * status, sub-order id and name.
     */
    public static class TimeBeanBean {
        /**
         * courseTime and createTime are kept as raw strings; no parsing happens here.
         */
        private String courseTime;
        private String createTime;
        private int id;
        private String lectureId;
        /**
         * courseId is a String while the outer courseID is an int, so matching them needs
         * conversion: Integer.parseInt("12") == 12 is true, and a non-numeric value throws
         * NumberFormatException.
         */
        private String courseId;
        private String type;
        /**
         * type and status are free strings, to be compared with equals.
         */
        private String status;
        private String subOrderId;
        private String recordName;
        private int userId;

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLectureId() {
            return lectureId;
        }

        public void setLectureId(String lectureId) {
            this.lectureId = lectureId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubOrderId() {
            return subOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
