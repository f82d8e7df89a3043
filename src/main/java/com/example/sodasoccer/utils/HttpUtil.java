/*
 * Sends a form-encoded UTF-8 POST and reads the whole response body as a UTF-8 string, blocking
 * the calling thread. Any failure is logged and returns an empty string, and an opened connection
 * is disconnected in finally.
 */
package com.example.sodasoccer.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阻塞式的表单POST请求，需在子线程中调用
 */
public class HttpUtil {

    /**
     * @param url    请求地址
     * @param params 表单内容，如 a=1&b=2
     * @return 响应内容，失败时为空字符串
     */
    public static String post(String url, String params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // 5 s each for connecting and for each read, so a stalled server fails instead of
            // hanging.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(params.getBytes("UTF-8"));
            out.close();
            // getInputStream throws for HTTP error statuses, so those also end in the empty
            // string.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
