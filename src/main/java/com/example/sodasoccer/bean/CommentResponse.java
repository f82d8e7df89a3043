/*
 * Holds the user's own comments. data contains wrapper entries, each with a comments list whose
 * entries carry a comment, its newsId, that news item's title and cover, and edit and choose
 * flags.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 我的评论
 */
public class CommentResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Nested two levels deep, so code outside this class names it
         * CommentResponse.DataBean.CommentsBean unless it is imported.
         */
        public static class CommentsBean {
            private int commentId;
            private int newsId;
            private String commentContent;
            /**
             * commentTime is kept as an unparsed string.
             */
            private String commentTime;
            private String newsTitle;
            private String coverUrl;
            /**
             * edit and choose are the only fields with setters, and both start false on each new
             * instance.
             */
            private boolean edit;
            private boolean choose;

            public int getCommentId() {
                return commentId;
            }

            public int getNewsId() {
                return newsId;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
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
}
