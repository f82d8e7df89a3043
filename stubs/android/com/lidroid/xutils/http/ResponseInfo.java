/*
 * Stand-in for xUtils (com.lidroid.xutils, not served): the result HttpUtils.download hands to onSuccess.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
