/*
 * Comments arrive nested: data holds wrapper entries, each carrying its own comments list, and
 * neither level has setters.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 全部评论
 */
public class AllCommentsResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }
    }
}
