/*
 * Each data entry holds a vote with a title and options. These types are separate from the vote
 * types in NewsDetailResponse.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 投票后的结果
 */
public class UserVoteResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private VoteBean vote;

        public VoteBean getVote() {
            return vote;
        }

        /**
         * Has no issingle field; only title and options come back.
         */
        public static class VoteBean {
            private String title;
            private List<OptionsBean> options;

            public String getTitle() {
                return title;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            /**
             * Same fields as the OptionsBean in NewsDetailResponse except id, which is absent
             * here.
             */
            public static class OptionsBean {
                private String soption;
                private String remark1;
                private String remark2;
                /**
                 * optionnum is the only int field; the rest are strings.
                 */
                private int optionnum;

                public String getSoption() {
                    return soption;
                }

                public String getRemark1() {
                    return remark1;
                }

                public String getRemark2() {
                    return remark2;
                }

                public int getOptionnum() {
                    return optionnum;
                }
            }
        }
    }
}
