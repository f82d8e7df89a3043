/*
 * Adds only a status string to the base response.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

/**
 * 用户信息修改的返回，statusCode 为 "202" 时用户名已被占用
 */
public class UserInfoResponse extends RBResponse {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Empty and Serializable; it declares no fields.
     */
    public static class DataBean implements Serializable {
    }
}
