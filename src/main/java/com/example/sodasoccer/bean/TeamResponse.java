/*
 * Holds a status code, a message and a list of data blocks. Each block carries two int counters, a
 * list of fixtures and a list of NewsBean items. Every member is a private field behind a getter
 * and setter pair with no checks, so values come back exactly as they were set, and lists are
 * stored by reference. The nested classes are static, so a DataBean or FixtureTeamListBean can be
 * created without an outer instance. This fixture class spells every field in lower camel case and
 * adds extra-time, penalty, cup, index, score and match-time fields that TeamMatchResponse's
 * fixture class lacks.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TeamResponse extends RBResponse {

    /**
     * statusCode is a String rather than a number, so checking it against a numeric code needs a
     * string comparison or a parse; an absent value stays null.
     */
    private String statusCode;
    private String msg;

    /**
     * Null until setData is called; the list passed in is kept as given, including an empty one.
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive ints default to 0 when never set, so a zero here cannot be told apart from a
         * value that was never supplied.
         */
        private int teamPriseNum;
        /**
         * Nothing bounds totalPage, so a zero or negative count passes through unchanged.
         */
        private int totalPage;

        private List<FixtureTeamListBean> fixtureTeamList;

        /**
         * Kept by reference like fixtureTeamList: getNews returns the same list object that
         * setNews received.
         */
        private List<NewsBean> news;

        public int getTeamPriseNum() {
            return teamPriseNum;
        }

        public void setTeamPriseNum(int teamPriseNum) {
            this.teamPriseNum = teamPriseNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<FixtureTeamListBean> getFixtureTeamList() {
            return fixtureTeamList;
        }

        public void setFixtureTeamList(List<FixtureTeamListBean> fixtureTeamList) {
            this.fixtureTeamList = fixtureTeamList;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        /**
         * Fixture row. Every value, including scores, penalties and extra-time figures, is a
         * String, so any arithmetic or ordering on them needs parsing first. A null simply means
         * the field was never set.
         */
        public static class FixtureTeamListBean {
            private String awayExtra;
            private String awayHalfScore;
            private String awayId;
            private String awayName;
            /**
             * Nothing here combines awayScore, awayExtra and awayPenalty; each one is read and
             * written on its own.
             */
            private String awayPenalty;
            private String awayScore;
            private String compId;
            private String cupGame;
            private String date;
            private String homeExtra;
            private String homeHalfScore;
            private String homeId;
            private String homeName;
            private String homePenalty;
            private String homeScore;
            /**
             * index is a String like every other field, so ordering by it is textual unless the
             * caller parses it: "10" comes before "2".
             */
            private String index;
            private String matchId;
            /**
             * matchTime, time, date and matchdate are four separate string fields; none is derived
             * from another, so each has to be set on its own.
             */
            private String matchTime;
            private String matchdate;
            private String periodId;
            private String round;
            /**
             * score sits beside homeScore and awayScore but is set independently; nothing keeps
             * the three in step.
             */
            private String score;
            private String time;
            private String compName;
            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }
            public String getCompId() {
                return compId;
            }

            public void setCompId(String compId) {
                this.compId = compId;
            }

            public String getPeriodId() {
                return periodId;
            }

            public void setPeriodId(String periodId) {
                this.periodId = periodId;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(String homeScore) {
                this.homeScore = homeScore;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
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

            public String getAwayHalfScore() {
                return awayHalfScore;
            }

            public void setAwayHalfScore(String awayHalfScore) {
                this.awayHalfScore = awayHalfScore;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHomeExtra() {
                return homeExtra;
            }

            public void setHomeExtra(String homeExtra) {
                this.homeExtra = homeExtra;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getHomeId() {
                return homeId;
            }

            public void setHomeId(String homeId) {
                this.homeId = homeId;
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

            public String getAwayName() {
                return awayName;
            }

            public void setAwayName(String awayName) {
                this.awayName = awayName;
            }

            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getHomeHalfScore() {
                return homeHalfScore;
            }

            public void setHomeHalfScore(String homeHalfScore) {
                this.homeHalfScore = homeHalfScore;
            }

            public String getAwayPenalty() {
                return awayPenalty;
            }

            public void setAwayPenalty(String awayPenalty) {
                this.awayPenalty = awayPenalty;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getMatchdate() {
                return matchdate;
            }

            public void setMatchdate(String matchdate) {
                this.matchdate = matchdate;
            }

            public String getCupGame() {
                return cupGame;
            }

            public void setCupGame(String cupGame) {
                this.cupGame = cupGame;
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
