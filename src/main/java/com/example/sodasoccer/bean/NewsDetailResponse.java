/*
 * Describes one opened article. Each data entry holds the article header and its comments under
 * newsandcomment, the comment total, the praise state, the collection and isvote flags, a vote
 * with its options, tags and related articles. Counts and ids are ints, while collection, isvote
 * and the vote's issingle are strings, so callers compare or parse them as text. All fields are
 * read through getters only.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 新闻详情：正文信息、评论、投票、标签和相关新闻
 */
public class NewsDetailResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private NewsandcommentBean newsandcomment;
        /**
         * A separate total, so nothing in this class ties it to the number of comments carried in
         * newsandcomment.
         */
        private int commentNum;
        /**
         * 0 已赞，1 已踩，2 都没有
         */
        private int praise;
        /**
         * collection and isvote are strings, unlike praise, and this class does not interpret
         * their values.
         */
        private String collection;
        private String isvote;
        private VoteBean vote;
        private List<TagsBean> tags;
        private List<RelateNewsBean> relateNews;

        public NewsandcommentBean getNewsandcomment() {
            return newsandcomment;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getPraise() {
            return praise;
        }

        public String getCollection() {
            return collection;
        }

        public String getIsvote() {
            return isvote;
        }

        public VoteBean getVote() {
            return vote;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<RelateNewsBean> getRelateNews() {
            return relateNews;
        }

        /**
         * Groups the comment list with the article header in one object.
         */
        public static class NewsandcommentBean {
            private List<CommentsBean> comments;
            private DetailNewBean detailNew;

            public List<CommentsBean> getComments() {
                return comments;
            }

            public DetailNewBean getDetailNew() {
                return detailNew;
            }

            /**
             * Header fields for the article: praisenum and stepnum are ints, and title, date,
             * author, organ and cover are strings.
             */
            public static class DetailNewBean {
                private String title;
                private String publishdate;
                private String author;
                private String organ;
                private String coverurl;
                private int praisenum;
                private int stepnum;

                public String getTitle() {
                    return title;
                }

                public String getPublishdate() {
                    return publishdate;
                }

                public String getAuthor() {
                    return author;
                }

                public String getOrgan() {
                    return organ;
                }

                public String getCoverurl() {
                    return coverurl;
                }

                public int getPraisenum() {
                    return praisenum;
                }

                public int getStepnum() {
                    return stepnum;
                }
            }
        }

        public static class VoteBean {
            private String title;
            /**
             * "1" 单选，否则为最多可选的项数
             */
            private String issingle;
            private List<OptionsBean> options;

            public String getTitle() {
                return title;
            }

            public String getIssingle() {
                return issingle;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            /**
             * Each option has an int id and an int optionnum; soption, remark1 and remark2 are
             * strings whose meaning is not fixed here.
             */
            public static class OptionsBean {
                private int id;
                private String soption;
                private String remark1;
                private String remark2;
                private int optionnum;

                public int getId() {
                    return id;
                }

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

        /**
         * Each tag carries tagname and distag, and this class does not relate the two.
         */
        public static class TagsBean {
            private String tagname;
            private String distag;

            public String getTagname() {
                return tagname;
            }

            public String getDistag() {
                return distag;
            }
        }

        /**
         * Related articles carry only id, commentNum and title, so this entry offers no cover or
         * date.
         */
        public static class RelateNewsBean {
            private int id;
            private int commentNum;
            private String title;

            public int getId() {
                return id;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
