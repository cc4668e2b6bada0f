/*
 * Holds one question's data in a single DataBean: the question text, its options as name and
 * answer pairs, the user's answers as plain strings, and an analysis text. Everything is stored by
 * reference through plain getters and setters, with no checks or copies.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import java.util.List;

public class EachTitleean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String questionContent;
        private List<OptionsBean> options;
        /**
         * userAns is a list of strings, so a question can carry several answers; the class keeps
         * no link between these strings and the options list.
         */
        private List<String> userAns;
        private String answerAnalysis;

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public List<String> getUserAns() {
            return userAns;
        }

        public void setUserAns(List<String> userAns) {
            this.userAns = userAns;
        }

        public String getAnswerAnalysis() {
            return answerAnalysis;
        }

        public void setAnswerAnalysis(String answerAnalysis) {
            this.answerAnalysis = answerAnalysis;
        }

        /**
         * Each option pairs optionName with optionAnswer, both strings that stay null until set.
         */
        public static class OptionsBean {
            private String optionName;
            private String optionAnswer;

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getOptionAnswer() {
                return optionAnswer;
            }

            public void setOptionAnswer(String optionAnswer) {
                this.optionAnswer = optionAnswer;
            }
        }
    }
}
