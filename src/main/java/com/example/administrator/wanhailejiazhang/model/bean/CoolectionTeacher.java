package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class CoolectionTeacher {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TeachersBean> teachers;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public static class TeachersBean {
            private int userId;
            private String realName;
            private String subjectName;
            private String teacherDec;
            private String headPic;
            private int teachingStuNum;
            private int collectNum;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getTeacherDec() {
                return teacherDec;
            }

            public void setTeacherDec(String teacherDec) {
                this.teacherDec = teacherDec;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public int getTeachingStuNum() {
                return teachingStuNum;
            }

            public void setTeachingStuNum(int teachingStuNum) {
                this.teachingStuNum = teachingStuNum;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }
        }
    }
}
