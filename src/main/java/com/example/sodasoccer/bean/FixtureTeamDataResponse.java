/*
 * Its fixtureTeamList uses HotFixtureListBean, the same element type as the fixtureTeamList in
 * HotNewsResponse.DataBean.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 热门比赛的最新状态
 */
public class FixtureTeamDataResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<HotFixtureListBean> fixtureTeamList;

        public List<HotFixtureListBean> getFixtureTeamList() {
            return fixtureTeamList;
        }
    }
}
