/*
 * Holds a single DataBean with a list of Integer ids and one int relation id.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class SeeTimu {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list holds boxed Integers, so unboxing a null element to int throws
         * NullPointerException.
         */
        private List<Integer> topicIds;
        /**
         * Defaults to 0 when unset.
         */
        private int paperUserRelationId;

        public List<Integer> getTopicIds() {
            return topicIds;
        }

        public void setTopicIds(List<Integer> topicIds) {
            this.topicIds = topicIds;
        }

        public int getPaperUserRelationId() {
            return paperUserRelationId;
        }

        public void setPaperUserRelationId(int paperUserRelationId) {
            this.paperUserRelationId = paperUserRelationId;
        }
    }
}
