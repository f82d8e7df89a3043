/*
 * Beans for the user's vote list: data holds DataBean entries, each with a myVote list of
 * MyVoteBean topics. A topic has a news id, title, start time and a list of OptionsBean, each with
 * option text, a count and two remark strings. Only edit and choose have setters, so the UI can
 * mark parsed topics for editing or selection without reloading.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 我的投票
 */
public class VoteResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<MyVoteBean> myVote;

        public List<MyVoteBean> getMyVote() {
            return myVote;
        }

        public static class MyVoteBean {
            private int newsId;
            private String title;
            private String starttime;
            private List<OptionsBean> options;
            /**
             * When the JSON lacks edit or choose, they stay false, because Gson leaves missing
             * fields at their Java defaults.
             */
            private boolean edit;
            private boolean choose;

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getStarttime() {
                return starttime;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public static class OptionsBean {
                private String soption;
                private int optionnum;
                /**
                 * remark1 为占比，remark2 为 "1" 时是用户所选
                 */
                private String remark1;
                /**
                 * Both remarks are Strings. The share in remark1 must be parsed before any
                 * arithmetic, and remark2 is matched as text, e.g. "1".equals(getRemark2()).
                 */
                private String remark2;

                public String getSoption() {
                    return soption;
                }

                public int getOptionnum() {
                    return optionnum;
                }

                public String getRemark1() {
                    return remark1;
                }

                public String getRemark2() {
                    return remark2;
                }
            }
        }
    }
}
