/*
 * Holds a list of DataBean entries, each with a single picUrl string; the list and its strings
 * stay null until set.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class LunBo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
