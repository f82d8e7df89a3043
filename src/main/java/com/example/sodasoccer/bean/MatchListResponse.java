/*
 * Lists competitions, each giving its id, name, type and round data as strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 赛事列表: round 是总轮数, roundlist 是杯赛各轮的名称(逗号分隔, 联赛为空)
 */
public class MatchListResponse extends RBResponse {

    private List<CompetitionlistBean> competitionlist;

    public List<CompetitionlistBean> getCompetitionlist() {
        return competitionlist;
    }

    public static class CompetitionlistBean {
        private String compId;
        private String compName;
        /**
         * round is a string, so parse it before using it as a count.
         */
        private String round;
        /**
         * String.split on an empty string returns one empty element, not zero, so test for
         * emptiness before splitting.
         */
        private String roundlist;
        private String competitionType;

        public String getCompId() {
            return compId;
        }

        public String getCompName() {
            return compName;
        }

        public String getRound() {
            return round;
        }

        public String getRoundlist() {
            return roundlist;
        }

        public String getCompetitionType() {
            return competitionType;
        }
    }
}
