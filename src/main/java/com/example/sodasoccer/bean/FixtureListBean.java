/*
 * Holds one fixture as a flat set of string fields: team ids, names, logos, half and full scores,
 * competition data, round, stage, dates and a video link. Each getter returns exactly what its
 * setter stored, with no defaults, checks or conversion. Home and away fields are named with a
 * capital letter while the rest are not. Every accessor still follows the usual get/set form, so
 * callers see one style for all fields.
 */
package com.example.sodasoccer.bean;

public class FixtureListBean {
    /**
     * These capitalized names are what any field-based mapping sees; renaming them to lower case
     * changes that name even though the accessors stay the same.
     */
    private String AwayHalfScore;
    private String AwayId;
    private String AwayLogo;
    private String AwayName;
    private String AwayScore;
    /**
     * Half-time scores are kept apart from HomeScore and AwayScore; nothing here derives one pair
     * from the other.
     */
    private String HomeHalfScore;
    private String HomeId;
    private String HomeLogo;
    private String HomeName;
    private String HomeScore;
    private String compId;
    private String compName;
    private String compSeason;
    /**
     * date, matchdate and time are separate strings; setting one never updates the others.
     */
    private String date;
    private String matchId;
    private String matchdate;
    private String period;
    private String periodId;
    private String round;
    /**
     * Present here but absent from CollectResponse.CollectData and HotFixtureListBean, neither of
     * which has a stage field.
     */
    private String stage;
    private String time;
    /**
     * Null until set, like every other field here.
     */
    private String videoUrl;

    public String getAwayId() {
        return AwayId;
    }

    public void setAwayId(String AwayId) {
        // The parameter has the same name as the field, so this. is what makes the assignment
        // reach the field; without it the parameter would be assigned to itself and the field
        // would stay null.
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

    public String getAwayScore() {
        return AwayScore;
    }

    public void setAwayScore(String AwayScore) {
        this.AwayScore = AwayScore;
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

    public String getAwayHalfScore() {
        return AwayHalfScore;
    }

    public void setAwayHalfScore(String AwayHalfScore) {
        this.AwayHalfScore = AwayHalfScore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomeHalfScore() {
        return HomeHalfScore;
    }

    public void setHomeHalfScore(String HomeHalfScore) {
        this.HomeHalfScore = HomeHalfScore;
    }

    public String getHomeScore() {
        return HomeScore;
    }

    public void setHomeScore(String HomeScore) {
        this.HomeScore = HomeScore;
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
