/*
 * Holds one match entry as a flat set of string fields. These cover names, ids and logos for both
 * teams, half and full scores, extra-time and penalty values, competition, round, period, dates,
 * stadium, and three flag-like strings: live, isrecommend and tworecommend. Nothing is computed or
 * checked; every field is null until its setter runs, and each getter returns the stored value as
 * is. It has the same match fields as CollectResponse.CollectData apart from videoUrl and
 * isFavorite, plus date, live, isrecommend and tworecommend.
 */
package com.example.sodasoccer.bean;

public class HotFixtureListBean {
    private String awayHalfScore; // 客队半场得分
    private String awayName; // 客队名称
    private String awayId;
    private String awayLogo; // 客队队标
    private String compName; // 比赛名称
    private String compId;
    /**
     * date, matchdate, time and matchTime are four independent strings; none is parsed from or
     * kept in step with another.
     */
    private String date; // 比赛日期
    private String round; // 第几轮
    private String homeName;
    private String homeId;
    /**
     * The half-time score sits beside homeScore with no link between them; one can be set while
     * the other stays null.
     */
    private String homeHalfScore;
    /**
     * Extra-time and penalty values are held apart from homeScore; nothing here folds them into a
     * total.
     */
    private String homeExtra;
    private String homePenalty;
    private String periodId;
    /**
     * cupGame is plain text too, and nothing in this class branches on it.
     */
    private String cupGame;
    private String time;
    private String matchTime;
    /**
     * Kept as a String, not a boolean, so any check must compare text; a null here means it was
     * never set.
     */
    private String isrecommend;
    private String homeLogo; // 主队队标
    private String period; // 第几节
    /**
     * Separate from isrecommend; setting one leaves the other unchanged.
     */
    private String tworecommend;
    /**
     * Also a String; the values it may hold are not defined in this class.
     */
    private String live;
    private String matchId; // 比赛id
    private String compSeason; //赛季
    private String stadName; //体育馆的名字
    /**
     * Scores are text, so comparing them as strings misorders them: "3".compareTo("12") is
     * positive and would rank 3 above 12.
     */
    private String homeScore; // 主队得分
    private String awayExtra;
    private String awayPenalty;
    /**
     * matchdate is distinct from matchTime; the two names differ only in a few letters, so pick
     * the right accessor.
     */
    private String matchdate;
    private String awayScore; //客队得分

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
        // Like every setter here, this assigns through this. because the parameter shares the
        // field's name.
        this.time = time;
    }

    public String getHomePenalty() {
        return homePenalty;
    }

    public void setHomePenalty(String homePenalty) {
        this.homePenalty = homePenalty;
    }

    public String getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(String homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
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

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    /**
     * Stores the text unchanged; no check limits it to particular values.
     */
    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(String awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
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

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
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

    public String getTworecommend() {
        return tworecommend;
    }

    public void setTworecommend(String tworecommend) {
        this.tworecommend = tworecommend;
    }
}
