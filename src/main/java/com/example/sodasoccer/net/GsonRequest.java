/*
 * A Volley request that sends params as form fields and parses the body into the given RBResponse
 * subclass with Gson. Parsing runs in parseNetworkResponse, and deliverResponse hands the typed
 * object to the listener. With needCache set, the raw JSON text is also saved in the cache
 * directory under a name built from the url and params. Any exception while decoding, parsing or
 * writing turns the response into a ParseError.
 */
package com.example.sodasoccer.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.google.gson.Gson;

import org.sollavio.android.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 用Gson解析响应的请求，needCache时把响应写入缓存文件，网络失败时HttpLoader读回
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson mGson = new Gson();
    private final Map<String, String> mParams;
    private final Class<? extends RBResponse> mClazz;
    private final Response.Listener<T> mListener;
    private final boolean mNeedCache;

    public GsonRequest(int method, String url, Map<String, String> params, Class<? extends RBResponse> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener, boolean needCache) {
        super(method, url, errorListener);
        mParams = params;
        mClazz = clazz;
        mListener = listener;
        mNeedCache = needCache;
    }

    public Gson getGson() {
        return mGson;
    }

    public Class getClazz() {
        return mClazz;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // This cast is unchecked: nothing ties clazz to T, so a mismatch shows up only where
            // the listener uses the result.
            T result = (T) mGson.fromJson(json, mClazz);
            if (mNeedCache) {
                // The file name is MD5Utils.encode of the url, with
                // HttpLoader.buildGetParam(params) appended when params exist. Any reader must
                // build the same string to find the file.
                String name = mParams == null ? getUrl() : getUrl() + HttpLoader.buildGetParam(mParams);
                FileOutputStream out = new FileOutputStream(new File(App.application.getCacheDir(), MD5Utils.encode(name)));
                out.write(json.getBytes("UTF-8"));
                out.close();
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
