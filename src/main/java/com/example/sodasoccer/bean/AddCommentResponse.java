/*
 * Extends the base response with a status string, which callers compare as text.
 */
package com.example.sodasoccer.bean;

/**
 * 发表评论的结果，statusCode "200" 成功，"202" 账号被冻结
 */
public class AddCommentResponse extends RBResponse {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
