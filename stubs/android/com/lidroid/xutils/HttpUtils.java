/*
 * Stand-in for xUtils (com.lidroid.xutils, not served): HttpUtils.download fetches a URL into a file with
 * HttpURLConnection on a worker thread and reports progress, success or failure to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing and never calls an onStart step, unlike xUtils, whose download returns an
     * HttpHandler and calls the callback's onStart before loading.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new HttpException("HTTP " + conn.getResponseCode());
                    }
                    final long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long current = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        final long done = current;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoading(total, done, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()),
                                    e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
