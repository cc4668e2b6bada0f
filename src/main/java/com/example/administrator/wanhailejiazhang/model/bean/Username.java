/*
 * Holds an int flag, a message string and one DataBean of user data: id, nick name, avatar, child
 * ids and user name.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

public class Username {
    /**
     * flag defaults to 0 when unset, so an unset flag cannot be told from a real 0.
     */
    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * userId is an int with default 0.
         */
        private int userId;
        private String nickName;
        private String avatar;
        /**
         * childIds is one String, not a list; this class does no splitting, so callers that need
         * separate ids must parse it.
         */
        private String childIds;
        private String username;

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

        public String getChildIds() {
            return childIds;
        }

        public void setChildIds(String childIds) {
            this.childIds = childIds;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
