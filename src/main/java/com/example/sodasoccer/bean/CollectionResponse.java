/*
 * Carries saved news items under data. Each item pairs server fields with two flags, edit and
 * choose, that change only through their setters.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 我的收藏（新闻）
 */
public class CollectionResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only edit and choose have setters; every other field is read-only to callers.
     */
    public static class DataBean {
        /**
         * 新闻id
         */
        private int id;
        private String title;
        private String publishdate;
        private String coverurl;
        private int commentNum;
        /**
         * Both flags default to false on each new instance until a setter changes them.
         */
        private boolean edit;
        private boolean choose;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public int getCommentNum() {
            return commentNum;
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
