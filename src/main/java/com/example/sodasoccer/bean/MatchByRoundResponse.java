/*
 * Adds a single list of FixtureListBean entries to RBResponse; the getter returns that same list,
 * which is null until set.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class MatchByRoundResponse extends RBResponse {
    private List<FixtureListBean> fixtureroundList;

    public List<FixtureListBean> getFixtureroundList() {
        return fixtureroundList;
    }

    public void setFixtureroundList(List<FixtureListBean> fixtureroundList) {
        this.fixtureroundList = fixtureroundList;
    }
}
