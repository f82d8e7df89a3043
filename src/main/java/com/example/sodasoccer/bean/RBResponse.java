/*
 * Each response class in this package extends it to share the response string field.
 */
package com.example.sodasoccer.bean;

/**
 * 所有响应的基类
 */
public class RBResponse {

    private String response;

    public String getResponse() {
        return response;
    }
}
