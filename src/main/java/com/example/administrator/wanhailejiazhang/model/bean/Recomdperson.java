/*
 * Holds a list of DataBean entries, each with a user name and a creation time, both plain strings
 * returned as stored.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class Recomdperson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        /**
         * createTime stays a string, so sorting it as text matches time order only when every
         * value shares one fixed format.
         */
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
