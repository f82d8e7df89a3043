/*
 * Top-level ranklist of player rows. Every value, including rank and total, is a string, so
 * sorting or arithmetic needs parsing.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 助攻榜
 */
public class HelperResponse extends RBResponse {

    private List<RanklistBean> ranklist;

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    /**
     * Has the same fields as ShcoerResponse.RanklistBean except penalty, yet the two are separate
     * types and cannot be swapped.
     */
    public static class RanklistBean {
        private String rank;
        private String playerId;
        private String playerName;
        private String teamName;
        private String total;

        public String getRank() {
            return rank;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTotal() {
            return total;
        }
    }
}
