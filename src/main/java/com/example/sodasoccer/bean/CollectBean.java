/*
 * Holds one match as a flat set of string fields, plus an int id and an int selection flag whose
 * two named values are defined here. Every field starts null or zero except type, which starts as
 * TYPE_NOCHECKED. Each getter returns exactly what its setter last stored, with no checks or
 * conversion. Its match fields largely match those of CollectResponse.CollectData, but it adds
 * date, live, id and type and lacks the half-time scores, videoUrl and isFavorite.
 */
package com.example.sodasoccer.bean;

public class CollectBean {
    /**
     * These are the two values type is meant to hold; setType does not enforce them, so any other
     * int is stored as given.
     */
    public static final int TYPE_NOCHECKED = 0; // 未选中
    public static final int TYPE_CHECKED = 1; // 已选中
    /**
     * A plain int, so it reads 0 until setId is called; nothing here assigns it or checks that it
     * is unique.
     */
    private int id;
    /**
     * Initialized here, so a freshly built bean is already unchecked without any call to setType.
     */
    private int type = TYPE_NOCHECKED; // 是否选中 默认是未选中 已选中是1

    private String compId;
    private String date;
    private String round;
    private String stadName;
    private String homeExtra;
    /**
     * matchTime, matchdate, time and date are four separate strings; setting one never updates the
     * others.
     */
    private String matchTime;
    private String period;
    private String homeName;
    private String compName;
    private String periodId;
    /**
     * Kept as text, so ordering needs parsing first: "10".compareTo("9") is negative, which would
     * put 10 below 9.
     */
    private String homeScore; // 主队得分
    private String awayName;
    private String matchId;
    private String cupGame;
    private String homeLogo; // 主队队标
    private String homeId;
    /**
     * Penalty and extra-time values are stored apart from homeScore and awayScore; nothing here
     * adds them into a total.
     */
    private String homePenalty;
    private String awayExtra;
    private String awayPenalty;
    private String live;
    private String matchdate;
    private String time;
    private String awayId;
    private String compSeason;
    private String awayLogo; // 客队队标
    private String awayScore;

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        // Like every setter here, this assigns through this. because the parameter has the field's
        // name; without it the parameter would be assigned to itself.
        this.live = live;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the value unchecked; callers toggling selection should pass TYPE_CHECKED or
     * TYPE_NOCHECKED rather than a bare 1 or 0, so the meaning stays tied to the constants.
     */
    public void setType(int type) {
        this.type = type;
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
