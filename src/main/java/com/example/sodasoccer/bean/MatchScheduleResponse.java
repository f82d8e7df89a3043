/*
 * Wraps a fixture schedule reply: the response holds one FixtureroundListBean, which pairs the
 * current round with a list of fixtures. Getters return the stored objects as they are and setters
 * replace them, with no checks.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 赛事日程表--------头部返回
 */
public class MatchScheduleResponse extends RBResponse {


    /**
     * fixtureroundList : {"fixtureList":[...],"curRound":"3"}
     */

    private FixtureroundListBean fixtureroundList;

    public FixtureroundListBean getFixtureroundList() {
        return fixtureroundList;
    }

    public void setFixtureroundList(FixtureroundListBean fixtureroundList) {
        this.fixtureroundList = fixtureroundList;
    }


    public static class FixtureroundListBean {
        /**
         * fixtureList : [{"awayScore":"1","homeExtra":"0","homePenalty":"以下","matchdate":"2016-6-20","period":"0","periodId":"0","round":"3","awayLogo":"/172.16.5.56/upload/logo/4e06f63d9106cab7.png","awayExtra":"3","matchId":"17854","awayId":"100080","homeScore":"0","homeId":"660","awayName":"客队","stadName":"比赛场地","time":"04\"","compId":"f6bca2d55b1f65f1","cupGame":"1","compSeason":"6","awayPenalty":"以下","matchTime":"00:00"},...]
         * curRound : 3
         */


        private String curRound;
        /**
         * curRound is a separate String, so nothing here filters this list to that round or checks
         * that any element belongs to it.
         */
        private List<FixtureListBean> fixtureList;

        public String getCurRound() {
            return curRound;
        }

        public void setCurRound(String curRound) {
            this.curRound = curRound;
        }

        public List<FixtureListBean> getFixtureList() {
            return fixtureList;
        }

        public void setFixtureList(List<FixtureListBean> fixtureList) {
            this.fixtureList = fixtureList;
        }
    }
}
