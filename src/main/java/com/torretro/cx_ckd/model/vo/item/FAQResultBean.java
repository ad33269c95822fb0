/*
 * Extends the base response with a list of FAQ entries. Each entry holds a creation date string, a
 * question, an answer and a flag for whether its description is shown. toString prints the list
 * together with the inherited response fields.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

public class FAQResultBean extends BaseRespose {

    /**
     * Stays null until set; the class never creates an empty list.
     */
    private List<FAQBean> questionList;

    public List<FAQBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<FAQBean> questionList) {
        this.questionList = questionList;
    }

    public static class FAQBean {
        /**
         * This boolean defaults to false, so each entry starts with its description hidden until
         * the flag is set.
         */
        private boolean descVisiable;
        private String createDate;
        private String questionAnswer;
        private String questionDesc;

        public boolean isDescVisiable() {
            return descVisiable;
        }

        public void setDescVisiable(boolean descVisiable) {
            this.descVisiable = descVisiable;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }
    }

    @Override
    public String toString() {
        // Prints questionList using the list's own toString. Because FAQBean does not override
        // toString, each entry appears as its default object text.
        return "FAQResultBean{" +
                "questionList=" + questionList +
                ", msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
