/*
 * Stand-in for xUtils (com.lidroid.xutils, not served): the failure HttpUtils.download reports.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
