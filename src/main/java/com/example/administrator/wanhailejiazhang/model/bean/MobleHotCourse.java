/*
 * Holds a list of course entries, each with an id, title, picture URL string and creation time,
 * all kept as strings and returned exactly as stored.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class MobleHotCourse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unlike the int ids in the other course beans, this id is a String, so match it with
         * equals; the String "7" never equals the Integer 7.
         */
        private String id;
        private String title;
        private String picUrl;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
