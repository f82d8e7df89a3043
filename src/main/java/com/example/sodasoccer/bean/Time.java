/*
 * Unlike the response classes, it extends nothing and has setters for both strings, so callers
 * build and fill it directly.
 */
package com.example.sodasoccer.bean;

/**
 * 日期条的一天：几号和星期几
 */
public class Time {

    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
