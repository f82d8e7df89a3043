/*
 * Ranking table: ranklist holds team rows and grouplist holds group names. Each row's group string
 * is what links it to a group, so a grouped table is built by matching the two with equals.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 积分榜: 联赛一张表, 杯赛按 grouplist 分组
 */
public class ScoreResponse extends RBResponse {

    private List<RanklistBean> ranklist;
    /**
     * Plain strings kept in the order they arrive, which sets the group order.
     */
    private List<String> grouplist;

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    public List<String> getGrouplist() {
        return grouplist;
    }

    public static class RanklistBean {
        /**
         * Every column, including rank, matchs, goal and score, is a string, so numeric sorting or
         * sums need parsing first.
         */
        private String rank;
        private String teamId;
        private String teamName;
        private String teamLogo;
        private String matchs;
        private String win;
        private String draw;
        private String lose;
        private String goal;
        private String concede;
        private String score;
        /**
         * promotion and change are strings whose values this class does not interpret.
         */
        private String promotion;
        private String change;
        /**
         * Compare it with equals against grouplist entries, since both are strings.
         */
        private String group;

        public String getRank() {
            return rank;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getMatchs() {
            return matchs;
        }

        public String getWin() {
            return win;
        }

        public String getDraw() {
            return draw;
        }

        public String getLose() {
            return lose;
        }

        public String getGoal() {
            return goal;
        }

        public String getConcede() {
            return concede;
        }

        public String getScore() {
            return score;
        }

        public String getPromotion() {
            return promotion;
        }

        public String getChange() {
            return change;
        }

        public String getGroup() {
            return group;
        }
    }
}
