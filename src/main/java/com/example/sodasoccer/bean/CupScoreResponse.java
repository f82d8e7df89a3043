/*
 * Holds a standings table: a competition type string, a list of RanklistBean rows and a list of
 * group names. Unlike CollectResponse and MatchByRoundResponse, it extends no other class. Each
 * row carries its own group string beside its team and record fields. Nothing here links a row's
 * group to grouplist or checks that either list is non-null.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 通用杯赛积分榜
 */

public class CupScoreResponse {

    /**
     * Free-form text; the class neither interprets it nor chooses any behaviour from it.
     */
    private String competitionType;
    private List<RanklistBean> ranklist;
    /**
     * Group names as plain strings; it may hold duplicates or be null, since setGrouplist stores
     * whatever it is given.
     */
    private List<String> grouplist;

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<RanklistBean> ranklist) {
        this.ranklist = ranklist;
    }

    public List<String> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<String> grouplist) {
        this.grouplist = grouplist;
    }

    /**
     * A static nested row type whose values, including the numbers, are all strings, so sorting or
     * arithmetic needs parsing first.
     */
    public static class RanklistBean {

        private String teamName;
        private String matchs;
        private String concede;
        private String win;
        private String lose;
        private String teamLogo;
        /**
         * Stored on its own and not computed from goal and concede; if those change, this must be
         * set separately to stay consistent.
         */
        private String goaldiffer;
        private String score;
        private String draw;
        private String group;
        private String goal;
        private String teamId;
        /**
         * Stored as text, so a string sort misorders it: "10".compareTo("2") is negative, which
         * places rank 10 before rank 2.
         */
        private String rank;



        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getDraw() {
            return draw;
        }

        public void setDraw(String draw) {
            this.draw = draw;
        }

        public String getLose() {
            return lose;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getConcede() {
            return concede;
        }

        public void setConcede(String concede) {
            this.concede = concede;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getGoaldiffer() {
            return goaldiffer;
        }

        public void setGoaldiffer(String goaldiffer) {
            this.goaldiffer = goaldiffer;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getMatchs() {
            return matchs;
        }

        public void setMatchs(String matchs) {
            this.matchs = matchs;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }
    }
}
