/*
 * Gson-shaped beans for the video list response. data holds DataBean entries, and each entry has a
 * totalPage count and a list of DkVideoBean items. Each item carries an id, title, location, title
 * image and video url, all read through getters only.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * DK视频列表
 */
public class ViedeoResponse extends RBResponse {

    /**
     * GsonRequest fills this field by reflection. Renaming a field breaks its match with the JSON
     * key of the same name.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        private List<DkVideoBean> dkVideo;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DkVideoBean> getDkVideo() {
            return dkVideo;
        }

        public static class DkVideoBean {
            private String id;
            private String title;
            private String location;
            private String titleimage;
            private String videourl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLocation() {
                return location;
            }

            public String getTitleimage() {
                return titleimage;
            }

            public String getVideourl() {
                return videourl;
            }
        }
    }
}
