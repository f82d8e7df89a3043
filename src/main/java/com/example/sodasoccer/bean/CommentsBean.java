/*
 * Holds one comment: user id, name and image link, the text and its time, counts, a list of
 * related users, sourceType and weiboId. It implements Serializable, so every field, including
 * each element of relate_user, must itself be serializable, or writing the object fails with
 * NotSerializableException.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape; adding,
 * removing or retyping a field changes it, and copies serialized earlier then fail to read back.
 */
public class CommentsBean implements Serializable{
    private int stepCount;
    private int userId;
    private String userName;
    private String rootId;
    private String comment;
    private String headImgUrl;
    private String ctype;
    /**
     * Counts and ids are ints, so an unset bean reads 0 for them, not null.
     */
    private int praistCount;
    private int commentId;
    private String commentTime;
    /**
     * Null until set; the getter returns the same list object, so changes made through it affect
     * this bean.
     */
    private List<RelateUserBean> relate_user;
    /**
     * The only field with a non-null default: a new bean reports "1" until setSourceType replaces
     * it.
     */
    private String sourceType = "1";

    private String weiboId;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPraistCount() {
        return praistCount;
    }

    public void setPraistCount(int praistCount) {
        this.praistCount = praistCount;
    }

    public List<RelateUserBean> getRelate_user() {
        return relate_user;
    }

    public void setRelate_user(List<RelateUserBean> relate_user) {
        this.relate_user = relate_user;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }
}
