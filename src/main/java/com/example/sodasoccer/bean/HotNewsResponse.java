/*
 * Bundles three lists in each data entry along with the page count: news items as NewsBean,
 * matches as HotFixtureListBean, and carousel entries as ViwePagerBean holding title, texturl and
 * imageurl strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 热点模块：轮播图、热门比赛和新闻列表（分页）
 */
public class HotNewsResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        /**
         * NewsBean here is the top-level class in this package, not the nested one in
         * TagNewResponse.
         */
        private List<NewsBean> news;
        private List<HotFixtureListBean> fixtureTeamList;
        private List<ViwePagerBean> viwePager;

        public int getTotalPage() {
            return totalPage;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public List<HotFixtureListBean> getFixtureTeamList() {
            return fixtureTeamList;
        }

        public List<ViwePagerBean> getViwePager() {
            return viwePager;
        }

        /**
         * Each carousel entry is three plain strings with getters only.
         */
        public static class ViwePagerBean {
            private String title;
            private String texturl;
            private String imageurl;

            public String getTitle() {
                return title;
            }

            public String getTexturl() {
                return texturl;
            }

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
