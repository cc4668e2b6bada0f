package com.example.administrator.wanhailejiazhang.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChirldBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int userId;
        private String nickName;
        private String avatar;
        private String username;
        private int gender;
        private boolean isselector;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isselector() {
            return isselector;
        }

        public void setIsselector(boolean isselector) {
            this.isselector = isselector;
        }
    }
}
