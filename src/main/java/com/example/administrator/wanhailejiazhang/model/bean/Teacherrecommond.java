/*
 * Holds a list of teacher entries, each with name, subject and picture strings, three int fields
 * and a list of that teacher's courses as id and name pairs. Values pass through setters and
 * getters unchanged.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Teacherrecommond {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String realName;
        private String subjectName;
        /**
         * teachingPlanNum and startNum are ints with no range check.
         */
        private int teachingPlanNum;
        /**
         * userId is an int and defaults to 0 when unset, so a 0 here may mean the value was never
         * set.
         */
        private int userId;
        private int startNum;
        private String headPic;
        /**
         * teacherCourses may be null or empty; both need handling before reading the first course,
         * since get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<TeacherCoursesBean> teacherCourses;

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

        public int getTeachingPlanNum() {
            return teachingPlanNum;
        }

        public void setTeachingPlanNum(int teachingPlanNum) {
            this.teachingPlanNum = teachingPlanNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public List<TeacherCoursesBean> getTeacherCourses() {
            return teacherCourses;
        }

        public void setTeacherCourses(List<TeacherCoursesBean> teacherCourses) {
            this.teacherCourses = teacherCourses;
        }

        /**
         * A lighter course entry than TEacherDetails.DataBean.TeacherCoursesBean, with no
         * description; the two types are not interchangeable despite the shared simple name.
         */
        public static class TeacherCoursesBean {
            private int id;
            private String courseName;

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
        }
    }
}
