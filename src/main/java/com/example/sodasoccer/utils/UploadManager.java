/*
 * Sends a multipart HTTP POST built from a list of typed parameters and reports the outcome
 * through a listener. upload runs an AsyncTask: onPreUpload fires on the main thread,
 * doInBackground builds one part per PostParam and executes the request, and onPostExecute decides
 * the result. A 200 response has its body read on a separate new thread, which then calls
 * onUploadSuccessed. A missing response or any other status calls onUploadFailed. PostParam holds
 * one value of one of four kinds and turns it into a ContentBody only when the request is built.
 */
package com.example.sodasoccer.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class UploadManager {

    /**
     * Encodes the whole bitmap as JPEG at quality 100 into memory and returns the bytes.
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        return bos.toByteArray();
    }

    public static void upload(final UploadListener listener, final String url, final List<PostParam> postParams) {
        new AsyncTask<Void, Void, HttpResponse>() {

            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onPreUpload();
                }
            }

            @Override
            protected void onPostExecute(HttpResponse result) {
                if (listener != null) {
                    // A null result means doInBackground hit an exception, which is treated the
                    // same as a non-200 status.
                    if (result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        final HttpEntity httpEntity = result.getEntity();
                        // A 200 response with no entity calls neither success nor failure.
                        if (httpEntity != null) {
                            // The body stream is read on a new worker thread, so onUploadSuccessed
                            // runs on that thread, not the main thread.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        BufferedReader reader =
                                                new BufferedReader(new InputStreamReader(httpEntity.getContent(), "UTF-8"), 8192);
                                        StringBuilder entityStringBuilder = new StringBuilder();
                                        String line = null;
                                        // readLine drops line breaks, so a body of "a\nb" is
                                        // passed on as "ab".
                                        while ((line = reader.readLine()) != null) {
                                            entityStringBuilder.append(line);
                                        }
                                        listener.onUploadSuccessed(entityStringBuilder.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    } else {
                        listener.onUploadFailed();
                    }
                }
            }

            @Override
            protected HttpResponse doInBackground(Void... params) {
                HttpResponse response = null;
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpContext localContext = new BasicHttpContext();
                    HttpPost httpPost = new HttpPost(url);
                    MultipartEntity multiPartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    for (PostParam postParam : postParams) {
                        // Parts are added in list order, and each body is built here on the
                        // background thread, so bitmaps are compressed off the main thread.
                        multiPartEntity.addPart(postParam.getKey(), postParam.getContentBody());
                    }

                    httpPost.setEntity(multiPartEntity);
                    // Any exception in building or sending leaves response null, which
                    // onPostExecute reports as a failure.
                    response = httpclient.execute(httpPost, localContext);
                } catch (Exception e) {
                }
                return response;
            }
        }.execute();
    }

    public interface UploadListener {
        void onPreUpload();

        void onUploadSuccessed(String result);

        void onUploadFailed();
    }

    /**
     * Holds a key and one value, and the constructor used picks the type that getContentBody
     * switches on.
     */
    public static class PostParam {

        public final static int TYPE＿STRING = 0;
        public final static int TYPE_BITMAP = 1;
        public final static int TYPE_BYTE = 2;
        /**
         * These constants are only compared in getContentBody's switch.
         */
        public final static int TYPE_FILE = 4;

        private int type = TYPE＿STRING;
        private String key;
        private Bitmap bitmap;
        private byte[] bytes;
        private String string;
        private File file;

        public PostParam(String key, Bitmap value) {
            this.key = key;
            this.type = TYPE_BITMAP;
            this.bitmap = value;
        }

        public PostParam(String key, String value) {
            this.key = key;
            this.type = TYPE＿STRING;
            this.string = value;
        }

        public PostParam(String key, byte[] value) {
            this.key = key;
            this.type = TYPE_BYTE;
            this.bytes = value;
        }

        public PostParam(String key, File value) {
            this.key = key;
            this.type = TYPE_FILE;
            this.file = value;
        }

        public String getKey() {
            return key;
        }

        /**
         * Builds a new body on each call. Bitmap and byte values are both sent under the file name
         * "temp.jpg". An exception is printed and null is returned, as it is for a type matching
         * no case.
         */
        public ContentBody getContentBody() {
            try {
                switch (type) {
                    case TYPE_BITMAP:
                        return new ByteArrayBody(compressBitmapToBytes(bitmap), "temp.jpg");
                    case TYPE_BYTE:
                        return new ByteArrayBody(bytes, "temp.jpg");
                    case TYPE_FILE:
                        return new FileBody(file.getAbsoluteFile());
                    case TYPE＿STRING:
                        return new StringBody(string);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
