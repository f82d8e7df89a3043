package com.example.sodasoccer.bean;

/**
 * 响应基类
 */
public class BaseResponse extends RBResponse {
}
