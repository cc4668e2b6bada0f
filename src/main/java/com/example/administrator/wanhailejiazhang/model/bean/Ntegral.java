/*
 * Holds a list of DataBean records, each with two int fields, a creation time string and a child
 * user name string. The class only stores what is set and computes no totals.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Ntegral {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sourceReason is a bare int code whose values this class does not interpret.
         */
        private int sourceReason;
        /**
         * consumeIntegral is an int, so adding up many records can overflow past 2147483647; a
         * long accumulator avoids the wrap.
         */
        private int consumeIntegral;
        private String createTime;
        private String childUserName;

        public int getSourceReason() {
            return sourceReason;
        }

        public void setSourceReason(int sourceReason) {
            this.sourceReason = sourceReason;
        }

        public int getConsumeIntegral() {
            return consumeIntegral;
        }

        public void setConsumeIntegral(int consumeIntegral) {
            this.consumeIntegral = consumeIntegral;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getChildUserName() {
            return childUserName;
        }

        public void setChildUserName(String childUserName) {
            this.childUserName = childUserName;
        }
    }
}
