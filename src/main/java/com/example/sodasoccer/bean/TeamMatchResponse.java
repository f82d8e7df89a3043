/*
 * Holds a team's identity and its list of fixtures as plain string fields, set and read only
 * through getter and setter pairs. The outer class keeps one TeaminfoBean and one list of
 * FixtureteamListBean. Both nested classes are static, with no link back to the outer object, so
 * either can be built on its own. No value is parsed, checked or converted: scores, dates and ids
 * stay strings, and a field that was never set reads as null.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TeamMatchResponse extends RBResponse {

    /**
     * Stays null until setTeaminfo is called; nothing here creates a default instance.
     */
    private TeaminfoBean teaminfo;
    /**
     * The list is kept by reference: setFixtureteamList stores the caller's list and
     * getFixtureteamList returns that same object, so changes made through either side show on the
     * other.
     */
    private List<FixtureteamListBean> fixtureteamList;

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public void setTeaminfo(TeaminfoBean teaminfo) {
        this.teaminfo = teaminfo;
    }

    public List<FixtureteamListBean> getFixtureteamList() {
        return fixtureteamList;
    }

    public void setFixtureteamList(List<FixtureteamListBean> fixtureteamList) {
        this.fixtureteamList = fixtureteamList;
    }

    public static class TeaminfoBean {

        private String teamName;
        private String teamId;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * Fixture record for one match. Several fields keep a capitalised name (AwayName, HomeId,
     * HomeScore and others), while their getters and setters use the usual lower-case bean form.
     * Anything that reads fields by reflection sees the capitalised spelling, not the accessor
     * name, so renaming a field changes that spelling even when the accessors stay the same.
     */
    public static class FixtureteamListBean {

        private String time;
        private String AwayName;
        private String date;
        /**
         * Scores are strings, so an absent score is just null or whatever text was stored. Compare
         * or sort them only after converting, since as text "10" sorts before "9".
         */
        private String AwayScore;
        private String AwayHalfScore;
        private String AwayId;
        private String stage;
        private String videoUrl;
        private String HomeId;

        private String HomeName;
        private String HomeHalfScore;
        private String AwayLogo;
        private String matchId;
        private String compName;
        private String matchdate;
        private String compSeason;

        private String HomeScore;
        private String HomeLogo;
        private String period;
        private String round;
        private String compId;
        private String periodId;

        public String getAwayScore() {
            return AwayScore;
        }

        public void setAwayScore(String awayScore) {
            // No this. is needed because the parameter awayScore and the field AwayScore differ in
            // case. Renaming the parameter to AwayScore would make this line assign the parameter
            // to itself and leave the field unchanged. The same holds for the three setters below
            // that use this pattern.
            AwayScore = awayScore;
        }

        public String getHomeHalfScore() {
            return HomeHalfScore;
        }

        public void setHomeHalfScore(String homeHalfScore) {
            HomeHalfScore = homeHalfScore;
        }

        public String getAwayHalfScore() {
            return AwayHalfScore;
        }

        public void setAwayHalfScore(String awayHalfScore) {
            AwayHalfScore = awayHalfScore;
        }

        public String getHomeScore() {
            return HomeScore;
        }

        public void setHomeScore(String homeScore) {
            HomeScore = homeScore;
        }

        public String getAwayId() {
            return AwayId;
        }

        /**
         * Here the parameter has exactly the field's name, so this. is what reaches the field.
         */
        public void setAwayId(String AwayId) {
            this.AwayId = AwayId;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }



        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }




        public String getHomeId() {
            return HomeId;
        }

        public void setHomeId(String HomeId) {
            this.HomeId = HomeId;
        }



        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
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

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHomeName() {
            return HomeName;
        }

        public void setHomeName(String HomeName) {
            this.HomeName = HomeName;
        }

        public String getAwayName() {
            return AwayName;
        }

        public void setAwayName(String AwayName) {
            this.AwayName = AwayName;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getAwayLogo() {
            return AwayLogo;
        }

        public void setAwayLogo(String AwayLogo) {
            this.AwayLogo = AwayLogo;
        }

        public String getHomeLogo() {
            return HomeLogo;
        }

        public void setHomeLogo(String HomeLogo) {
            this.HomeLogo = HomeLogo;
        }


        public String getMatchdate() {
            return matchdate;
        }

        public void setMatchdate(String matchdate) {
            this.matchdate = matchdate;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }
    }
}
