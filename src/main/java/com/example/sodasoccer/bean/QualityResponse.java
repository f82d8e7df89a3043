/*
 * Same shape as TagNewResponse's data, a totalPage count with a news list, but its items are the
 * top-level NewsBean.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 某个模块的新闻列表（分页）
 */
public class QualityResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        private List<NewsBean> news;

        public int getTotalPage() {
            return totalPage;
        }

        public List<NewsBean> getNews() {
            return news;
        }
    }
}
