/*
 * Holds a list of scope entries, each with int ids, a level, a parent id, an int hasNext and a
 * name, plus two booleans isExpand and selectored that default to false.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class TitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int scopeId;
        private int subjectId;
        private int scopeLevel;
        /**
         * hasNext is an int, not a boolean, so tests compare it to a number.
         */
        private int hasNext;
        private String scopeName;
        /**
         * parentID and scopeId are both ints; nothing here links an entry to its parent, so any
         * tree is rebuilt by matching these values.
         */
        private int parentID;
        /**
         * isExpand and selectored start false and change only through their setters.
         */
        private boolean isExpand;
        private boolean selectored;

        public int getScopeId() {
            return scopeId;
        }

        public void setScopeId(int scopeId) {
            this.scopeId = scopeId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getScopeLevel() {
            return scopeLevel;
        }

        public void setScopeLevel(int scopeLevel) {
            this.scopeLevel = scopeLevel;
        }

        public int getHasNext() {
            return hasNext;
        }

        public void setHasNext(int hasNext) {
            this.hasNext = hasNext;
        }

        public String getScopeName() {
            return scopeName;
        }

        public void setScopeName(String scopeName) {
            this.scopeName = scopeName;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        public boolean isSelectored() {
            return selectored;
        }

        public void setSelectored(boolean selectored) {
            this.selectored = selectored;
        }
    }
}
