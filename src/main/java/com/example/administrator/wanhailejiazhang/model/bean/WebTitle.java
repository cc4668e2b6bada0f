/*
 * Plain holder for one paper's ids: the paper, the relation linking a user to it, and the ids of
 * its topics.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class WebTitle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int paperId;
        private int paperUserRelationId;
        /**
         * Boxed Integer list, so an element can be null, and reading one into an int unboxes it,
         * which throws on a null element.
         */
        private List<Integer> topicIds;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getPaperUserRelationId() {
            return paperUserRelationId;
        }

        public void setPaperUserRelationId(int paperUserRelationId) {
            this.paperUserRelationId = paperUserRelationId;
        }

        public List<Integer> getTopicIds() {
            return topicIds;
        }

        public void setTopicIds(List<Integer> topicIds) {
            this.topicIds = topicIds;
        }
    }
}
