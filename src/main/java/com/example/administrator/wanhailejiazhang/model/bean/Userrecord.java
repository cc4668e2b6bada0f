/*
 * Plain holder for a list of records, each carrying a paper id, a subject id, a creation time kept
 * as unparsed text and a list of scope name strings; nothing here checks or converts the values.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Userrecord {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record; its int fields read 0 and its references null until the setters are called, so
     * readers should expect null lists.
     */
    public static class DataBean {
        private int paperId;
        private int subjectId;
        private String createTime;
        private List<String> scopeNames;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getScopeNames() {
            return scopeNames;
        }

        public void setScopeNames(List<String> scopeNames) {
            this.scopeNames = scopeNames;
        }
    }
}
