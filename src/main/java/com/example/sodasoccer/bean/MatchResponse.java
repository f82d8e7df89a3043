/*
 * Holds a match-list reply as plain mutable beans: the top level carries a status code, a message
 * and a list of DataBean, each DataBean carries two lists, and each HotGameBean carries one
 * fixture's teams, scores, competition and timing. No method here computes anything; every getter
 * returns its field as stored and every setter overwrites it, so whatever fills these objects
 * decides their content. Lists are handed out by reference, so a caller that edits a returned list
 * edits the bean's own list. Every scalar field except isFavorite is a String, so numeric values
 * such as scores must be parsed before arithmetic or ordering.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 头部返回
 */
public class MatchResponse extends RBResponse {


    /**
     * Kept as text, not a number, so callers compare it as a String; it is null until set.
     */
    private String statusCode;
    private String msg;
    /**
     * Null until setData runs; a null list and an empty list are different states, so code that
     * iterates it must check for null first.
     */
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One block of the data array, pairing a list of pager entries with a list of hot games; the
     * two lists are independent and may differ in length or be null.
     */
    public static class DataBean {

        private List<Bean> viwePager;
        /**
         * Each element describes one fixture; the order is whatever the list was given in, since
         * nothing here sorts it.
         */
        private List<HotGameBean> hotGame;


        public List<Bean> getViwePager() {
            return viwePager;
        }


        public void setViwePager(List<Bean> viwePager) {
            this.viwePager = viwePager;
        }


        public List<HotGameBean> getHotGame() {
            return hotGame;
        }

        public void setHotGame(List<HotGameBean> hotGame) {
            this.hotGame = hotGame;
        }


        public static class Bean {
        }


        /**
         * One fixture row: home and away fields come in matching pairs (Id, Name, Logo, Score,
         * Extra, Penalty), so code that handles one side usually needs the mirror field for the
         * other.
         */
        public static class HotGameBean {
            /**
             * awayExtra : 2
             * awayId : 50001211
             * awayLogo : /172.16.5.56/upload/logo/3d74063a024e2591.png
             * awayName : 哈拉苏
             * awayPenalty : 以下
             * awayScore : 3
             * compId : f6bca2d55b1f65f1
             * compName : 中超
             * compSeason : 6
             * cupGame : 1
             * date : 2016-06-20
             * homeExtra : 以下
             * homeId : 50001205
             * homeLogo : /172.16.5.56/upload/logo/8fc7f869a6c9e4b3.png
             * homeName : 以下
             * homePenalty : 2
             * homeScore : 1
             * period : 0
             * periodId : 0
             * round : 5
             * stadName : 比赛圣诞节
             * time : 00"
             * matchId : 13123
             * matchdate : 2016-6-20
             * matchTime : 12:12
             */

            private String awayExtra;
            private String awayId;
            private String awayLogo;
            private String awayName;
            /**
             * Penalty and extra values are separate String fields from the score; nothing here
             * adds them into awayScore or homeScore.
             */
            private String awayPenalty;
            /**
             * Scores are Strings, so comparing homeScore and awayScore with compareTo orders them
             * as text and "10" sorts before "9"; parse with Integer.parseInt first, which throws
             * NumberFormatException on a non-numeric value.
             */
            private String awayScore;
            /**
             * Identifies the competition as an opaque String; compName travels alongside it and
             * nothing keeps the two consistent.
             */
            private String compId;
            private String compName;
            private String compSeason;
            private String cupGame;
            /**
             * date, matchdate, matchTime and time are four independent Strings; setting one never
             * updates the others, so a caller that changes the kickoff must set every one it
             * reads.
             */
            private String date;
            private String homeExtra;
            private String homeId;
            private String homeLogo;
            private String homeName;
            private String homePenalty;
            private String homeScore;
            private String period;
            private String periodId;
            private String round;
            private String stadName;
            private String time;
            private String matchId;
            private String matchdate;
            private String matchTime;
            /**
             * A String like the rest, null until set; its content is not interpreted anywhere
             * here.
             */
            private String live;
            /**
             * The only int field, so it reads 0 until set and cannot be null; there is no way to
             * tell a value never supplied from an explicit 0.
             */
            private int isFavorite;

            public String getLive() {
                return live;
            }

            public void setLive(String live) {
                this.live = live;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            /**
             * Overwrites the flag in place and leaves the row's other fields untouched, so every
             * holder of this same object sees the change on its next read.
             */
            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getCompId() {
                return compId;
            }

            public void setCompId(String compId) {
                this.compId = compId;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getPeriodId() {
                return periodId;
            }

            public void setPeriodId(String periodId) {
                this.periodId = periodId;
            }

            public String getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(String homeScore) {
                this.homeScore = homeScore;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public String getAwayId() {
                return awayId;
            }

            public void setAwayId(String awayId) {
                this.awayId = awayId;
            }

            public String getRound() {
                return round;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public String getStadName() {
                return stadName;
            }

            public void setStadName(String stadName) {
                this.stadName = stadName;
            }

            public String getHomeExtra() {
                return homeExtra;
            }

            public void setHomeExtra(String homeExtra) {
                this.homeExtra = homeExtra;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHomeId() {
                return homeId;
            }

            public void setHomeId(String homeId) {
                this.homeId = homeId;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getHomePenalty() {
                return homePenalty;
            }

            public void setHomePenalty(String homePenalty) {
                this.homePenalty = homePenalty;
            }

            public String getAwayExtra() {
                return awayExtra;
            }

            public void setAwayExtra(String awayExtra) {
                this.awayExtra = awayExtra;
            }

            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getAwayName() {
                return awayName;
            }

            public void setAwayName(String awayName) {
                this.awayName = awayName;
            }

            public String getAwayPenalty() {
                return awayPenalty;
            }

            public void setAwayPenalty(String awayPenalty) {
                this.awayPenalty = awayPenalty;
            }

            public String getMatchdate() {
                return matchdate;
            }

            public void setMatchdate(String matchdate) {
                this.matchdate = matchdate;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getCupGame() {
                return cupGame;
            }

            public void setCupGame(String cupGame) {
                this.cupGame = cupGame;
            }

            public String getCompSeason() {
                return compSeason;
            }

            public void setCompSeason(String compSeason) {
                this.compSeason = compSeason;
            }

            public String getAwayScore() {
                return awayScore;
            }

            public void setAwayScore(String awayScore) {
                this.awayScore = awayScore;
            }
        }
    }
}
