package com.example.sodasoccer.bean;

/**
 * 错误响应
 */
public class ErrorResponse extends RBResponse {
}
