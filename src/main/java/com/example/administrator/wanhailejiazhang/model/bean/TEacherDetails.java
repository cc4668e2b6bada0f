/*
 * Holds one teacher's details in a single DataBean: name, sign, subject, grade, picture and
 * description strings, int counts and flags, and three lists of nested beans for labels, banner
 * pictures and courses. Data flows in through setters and out through getters unchanged; nothing
 * is computed, copied or checked. Only the label type is Serializable, so label entries can go
 * through Java serialization on their own while the outer objects cannot.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The top level wraps one DataBean, not a list; getData returns null until setData runs.
 */
public class TEacherDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String realName;
        /**
         * teachingStuNum is an int count, 0 when unset.
         */
        private int teachingStuNum;
        private String sign;
        private String subjectName;
        private String gradeName;
        /**
         * startNum, gender and isCollect are plain ints that default to 0 when unset; this class
         * attaches no meaning to any value, so callers map them.
         */
        private int startNum;
        private int gender;
        private int isCollect;
        private String headPic;
        private String teacherDec;
        /**
         * Each of the three lists stays null until set, so iterate only after a null check; an
         * empty list and a missing one are different states.
         */
        private List<TeacherLablesBean> teacherLables;
        private List<TeacherBannersBean> teacherBanners;
        private List<TeacherCoursesBean> teacherCourses;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getTeachingStuNum() {
            return teachingStuNum;
        }

        public void setTeachingStuNum(int teachingStuNum) {
            this.teachingStuNum = teachingStuNum;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getTeacherDec() {
            return teacherDec;
        }

        public void setTeacherDec(String teacherDec) {
            this.teacherDec = teacherDec;
        }

        public List<TeacherLablesBean> getTeacherLables() {
            return teacherLables;
        }

        public void setTeacherLables(List<TeacherLablesBean> teacherLables) {
            this.teacherLables = teacherLables;
        }

        public List<TeacherBannersBean> getTeacherBanners() {
            return teacherBanners;
        }

        public void setTeacherBanners(List<TeacherBannersBean> teacherBanners) {
            this.teacherBanners = teacherBanners;
        }

        public List<TeacherCoursesBean> getTeacherCourses() {
            return teacherCourses;
        }

        public void setTeacherCourses(List<TeacherCoursesBean> teacherCourses) {
            this.teacherCourses = teacherCourses;
        }

        /**
         * Implements Serializable with no serialVersionUID, so the JVM computes one from the class
         * shape; adding, removing or retyping a field changes it, and bytes written before the
         * change then fail to read with InvalidClassException.
         */
        public static class TeacherLablesBean implements Serializable {
            private String lableName;
            private int lableNum;

            public String getLableName() {
                return lableName;
            }

            public void setLableName(String lableName) {
                this.lableName = lableName;
            }

            public int getLableNum() {
                return lableNum;
            }

            public void setLableNum(int lableNum) {
                this.lableNum = lableNum;
            }
        }

        /**
         * Wraps a single picUrl string per banner entry.
         */
        public static class TeacherBannersBean {
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * Shares its simple name with Teacherrecommond.DataBean.TeacherCoursesBean but adds
         * courseDes, so code using both must name them through their outer classes.
         */
        public static class TeacherCoursesBean {
            private int id;
            private String courseName;
            private String courseDes;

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
        }
    }
}
