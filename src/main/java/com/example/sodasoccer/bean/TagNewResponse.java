/*
 * Same paged layout as QualityResponse, a totalPage plus a news list, but its items use nested
 * types declared here instead of the top-level NewsBean.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 标签、作者相关的新闻列表
 */
public class TagNewResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        private List<NewsBean> news;

        /**
         * An int, so it can be compared directly with a page number.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        /**
         * Mirrors the top-level NewsBean field for field except remark1, which is a String here
         * rather than an int, so the two classes cannot be swapped.
         */
        public static class NewsBean {
            private int id;
            private String title;
            private String publishdate;
            private int commentNum;
            private String coverurl;
            private String istop;
            private String remark1;
            private String titleurl;
            /**
             * Each item lists its modules by name only.
             */
            private List<ModulesBean> modules;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getCoverurl() {
                return coverurl;
            }

            public String getIstop() {
                return istop;
            }

            public String getRemark1() {
                return remark1;
            }

            public String getTitleurl() {
                return titleurl;
            }

            public List<ModulesBean> getModules() {
                return modules;
            }

            /**
             * Separate from NewsBean.ModulesBean despite having the same single modulename field.
             */
            public static class ModulesBean {
                private String modulename;

                public String getModulename() {
                    return modulename;
                }
            }
        }
    }
}
