/*
 * One news list entry with an id, title, date, links, counters and a list of module names; only
 * getters are exposed.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 新闻列表的一条新闻
 */
public class NewsBean {

    private int id;
    private String title;
    private String publishdate;
    private String coverurl;
    private String titleurl;
    /**
     * An int here but a String in TagNewResponse.DataBean.NewsBean, so the two entry types are not
     * interchangeable.
     */
    private int remark1;
    /**
     * Kept as a string, not a boolean.
     */
    private String istop;
    private int commentNum;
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

    public String getCoverurl() {
        return coverurl;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public int getRemark1() {
        return remark1;
    }

    public String getIstop() {
        return istop;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public static class ModulesBean {
        private String modulename;

        public String getModulename() {
            return modulename;
        }
    }
}
