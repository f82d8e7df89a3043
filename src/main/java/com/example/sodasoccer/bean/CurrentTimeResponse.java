/*
 * Wraps the server's current day. Unlike most responses here, both data and the day have setters,
 * so the bean can also be filled by hand.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 服务器当前日期
 */
public class CurrentTimeResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * currentDay : 2016-06-20
         */
        private String currentDay;

        public String getCurrentDay() {
            return currentDay;
        }

        public void setCurrentDay(String currentDay) {
            this.currentDay = currentDay;
        }
    }
}
