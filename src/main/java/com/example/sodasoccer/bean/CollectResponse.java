/*
 * Models a response that carries one date string and a list of match entries. Each entry is a
 * CollectData with team names, ids, logos, half and full scores, extra-time and penalty values,
 * and an int favorite flag. The outer class adds only date and data to whatever BaseResponse
 * holds. The getters hand back the stored references, so a caller that changes the returned list
 * changes the response's own list. CollectData is static, so entries can be built and filled
 * without any CollectResponse instance.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class CollectResponse extends BaseResponse {
    /**
     * One date for the whole response, separate from the matchdate and time fields inside each
     * entry; nothing here keeps them in step.
     */
    private String date;
    /**
     * Null until setData runs; callers iterating it must handle both null and an empty list, since
     * nothing here substitutes either.
     */
    private List<CollectData> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the field itself rather than a copy, so adding or removing entries through the
     * result alters this response.
     */
    public List<CollectData> getData() {
        return data;
    }

    public void setData(List<CollectData> data) {
        this.data = data;
    }

    /**
     * As a static nested class it holds no reference to an enclosing CollectResponse, and it can
     * outlive that response.
     */
    public static class CollectData {
        /**
         * Half-time scores are kept apart from homeScore and awayScore; the two pairs are never
         * reconciled here.
         */
        private String awayHalfScore; // 客队半场得分
        private String homeHalfScore; // 主队半场得分
        private String homeName; // 主队名称
        private String compName; // 比赛名称
        private String awayName; // 客队名称
        private String awayLogo; // 客队队标
        private String periodId;
        private String round; // 第几轮
        private String cupGame;
        private String compId; // 比赛id
        private String awayId; // 客队id
        private String homeId; // 主队id
        private String period; // 第几节
        /**
         * matchdate, time and matchTime are three independent strings; none is parsed from or
         * derived from another.
         */
        private String matchdate; // 比赛时间
        private String time; // 比赛开赛时间
        private String matchTime;
        private String homeLogo; // 主队队标
        private String stadName;
        private String matchId; // 比赛id
        private String compSeason; // 赛季
        private String homeExtra;
        /**
         * Penalty and extra-time strings sit beside the main scores; nothing here adds them into
         * homeScore or awayScore.
         */
        private String homePenalty;
        private String awayPenalty;
        private String awayExtra;
        /**
         * Full-time scores are stored as text; a null here means the value was never set, not a
         * score of zero.
         */
        private String homeScore; // 主队全场得分
        private String awayScore; // 客队全场得分
        /**
         * An int with no named constants in this class; an entry whose flag was never set reads 0.
         */
        private int isFavorite; // 是否选中

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Declared after its accessors, which makes no difference in Java; like the other strings
         * it is null until set.
         */
        private String videoUrl;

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

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getHomeExtra() {
            return homeExtra;
        }

        public void setHomeExtra(String homeExtra) {
            this.homeExtra = homeExtra;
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

        public int getIsFavorite() {
            return isFavorite;
        }

        /**
         * Stores any int it is given; no check limits the flag to particular values.
         */
        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }
    }

}
