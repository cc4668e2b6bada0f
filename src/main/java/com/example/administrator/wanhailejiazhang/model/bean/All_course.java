package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class All_course {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String scopeVolumn;
        private List<SubjectsBean> subjects;

        public String getScopeVolumn() {
            return scopeVolumn;
        }

        public void setScopeVolumn(String scopeVolumn) {
            this.scopeVolumn = scopeVolumn;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        public static class SubjectsBean {
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
