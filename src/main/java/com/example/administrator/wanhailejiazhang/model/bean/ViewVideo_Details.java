/*
 * Holds one course's details as a tree of plain beans: the course with its name, teacher
 * description, counts and a collect flag; its chapter groups, each with a list of lectures; and
 * its labels, each with a number. Every class in the tree implements Serializable, which Java
 * serialization requires of each object it reaches, so the whole object can be written as one
 * unit, for example into an Android Bundle. Setters store exactly what they are given and getters
 * hand back the same references.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.List;

public class ViewVideo_Details implements Serializable {
    /**
     * Null until setData is called; readers reach every other value through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String courseName;
        private String teacherDec;
        private int startNum;
        /**
         * Kept as an int, not a boolean; this class puts no limit on the values it holds.
         */
        private int isCollect;
        /**
         * Two levels of nesting: each element is one chapter group whose lectures list holds the
         * rows, so reading every lecture needs a loop over the groups and then over each group's
         * lectures.
         */
        private List<CourseChapterLectureVosBean> courseChapterLectureVos;
        private List<CourseLablesBean> courseLables;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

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

        public String getTeacherDec() {
            return teacherDec;
        }

        public void setTeacherDec(String teacherDec) {
            this.teacherDec = teacherDec;
        }

        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public List<CourseChapterLectureVosBean> getCourseChapterLectureVos() {
            return courseChapterLectureVos;
        }

        public void setCourseChapterLectureVos(List<CourseChapterLectureVosBean> courseChapterLectureVos) {
            this.courseChapterLectureVos = courseChapterLectureVos;
        }

        public List<CourseLablesBean> getCourseLables() {
            return courseLables;
        }

        public void setCourseLables(List<CourseLablesBean> courseLables) {
            this.courseLables = courseLables;
        }

        /**
         * One chapter group; its only content is the lecture list, and the chapter's identity is
         * repeated on each lecture through chapterId and chapterName.
         */
        public static class CourseChapterLectureVosBean implements Serializable {
            private List<LecturesBean> lectures;

            public List<LecturesBean> getLectures() {
                return lectures;
            }

            public void setLectures(List<LecturesBean> lectures) {
                this.lectures = lectures;
            }

            /**
             * One lecture row; it carries its own chapter id and name, so a flat list of lectures
             * can still be labelled by chapter.
             */
            public static class LecturesBean implements Serializable {
                private int id;
                private int chapterId;
                private String chapterName;
                private String lectureName;
                /**
                 * Price as a double, so it is binary floating point and a sum of prices may not
                 * come out as an exact decimal.
                 */
                private double lecturePrice;
                private int videoId;
                /**
                 * Times are stored as text exactly as received; nothing here parses them.
                 */
                private String courseTime;
                private String createTime;
                private String recordName;
                private int userId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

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

                public int getVideoId() {
                    return videoId;
                }

                public void setVideoId(int videoId) {
                    this.videoId = videoId;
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

        /**
         * A label name with an int count beside it; list order is whatever order the list passed
         * to the setter has.
         */
        public static class CourseLablesBean implements Serializable {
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
    }
}
