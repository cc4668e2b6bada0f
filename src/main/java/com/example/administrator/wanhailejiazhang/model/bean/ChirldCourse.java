package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class ChirldCourse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String lessonName;
        private String teacherName;
        private String lessonTimeStart;
        private String remark;

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getLessonTimeStart() {
            return lessonTimeStart;
        }

        public void setLessonTimeStart(String lessonTimeStart) {
            this.lessonTimeStart = lessonTimeStart;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
