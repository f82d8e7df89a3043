/*
 * Lists entries that each carry ids, the commenter's head url, name, time and content, plus edit
 * and choose flags that change only through their setters.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 赞我的
 */
public class PraiseRsponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single string, while userId is a separate int; this class neither splits nor combines
         * them.
         */
        private String commentAndUserId;
        private int userId;
        private String commentHeadUrl;
        private String commentUserName;
        /**
         * commentTime stays a raw string.
         */
        private String commentTime;
        private String commentContent;
        /**
         * 编辑与选中状态，只在本地使用
         */
        private boolean edit;
        /**
         * Both flags start false on each new instance.
         */
        private boolean choose;

        public String getCommentAndUserId() {
            return commentAndUserId;
        }

        public int getUserId() {
            return userId;
        }

        public String getCommentHeadUrl() {
            return commentHeadUrl;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
