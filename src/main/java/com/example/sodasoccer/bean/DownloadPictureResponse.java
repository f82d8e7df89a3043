/*
 * Paged wallpaper list: each data entry carries an int totalPage next to its wparpers list of url,
 * title and downnumber strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 壁纸列表
 */
public class DownloadPictureResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so it can be compared directly with a page number.
         */
        private int totalPage;
        private List<WparpersBean> wparpers;

        public int getTotalPage() {
            return totalPage;
        }

        public List<WparpersBean> getWparpers() {
            return wparpers;
        }

        public static class WparpersBean {
            private String url;
            private String title;
            /**
             * Kept as a string, so any numeric use needs parsing first.
             */
            private String downnumber;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getDownnumber() {
                return downnumber;
            }
        }
    }
}
