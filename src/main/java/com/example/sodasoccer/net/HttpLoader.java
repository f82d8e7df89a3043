/*
 * Sends GET and POST requests through one shared Volley queue, parses JSON replies into RBResponse
 * subclasses and reports them to a ResponseListener under an integer request code. get and post
 * both call request, which ignores a code already in the in-flight map, builds a GsonRequest with
 * makeRBRequest and queues it through addRequest. Each request gets its own RequestListener, which
 * removes the code from the in-flight map when a reply or error arrives. On error it also tries to
 * rebuild a reply from a cache file named by the MD5 of the URL, and stored POST parameters let it
 * rebuild that same name.
 */
package com.example.sodasoccer.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.sodasoccer.bean.ErrorResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.sollavio.android.utils.ALog;
import org.sollavio.android.utils.MD5Utils;
import org.springframework.util.FileCopyUtils;

/**
 * 网络加载器
 */
public class HttpLoader {
    /**
     * Request codes with a live request. request refuses a code found here, so a code is reusable
     * only after onResponse, onErrorResponse or cancelRequest removes it.
     */
    private static final HashMap<Integer, Request> mInFlightRequests = new HashMap<Integer, Request>();
    /**
     * Built when the class loads, so App.application must already be set before HttpLoader is
     * first touched.
     */
    private static RequestQueue mRequestQueue = Volley.newRequestQueue(App.application);
    /**
     * Image loading shares the same queue as the JSON requests, with a LevelTwoLruBitmapCache for
     * bitmaps.
     */
    private static ImageLoader mImageLoader = new ImageLoader(mRequestQueue, new LevelTwoLruBitmapCache(App.application));
    /**
     * POST parameters per request code, kept so getCacheResponse can rebuild the cache file name.
     * GET entries are removed because their parameters are already in the URL.
     */
    private static Map<Integer, Map<String, String>> parammaps = new HashMap<Integer, Map<String, String>>();

    /**
     * 添加Volley请求到请求队列中
     *
     * @param request     请求
     * @param requestCode 请求code
     * @return 之前以同一code记录的请求，没有则为null
     */
    public static Request addRequest(Request<?> request, int requestCode) {
        // The code is recorded even when the request is null or not queued; a null entry still
        // reads as "not in flight" in request.
        if (mRequestQueue != null && request != null) {
            // The tag is the request code, which cancelRequest passes to cancelAll to find this
            // request.
            request.setTag(requestCode);
            mRequestQueue.add(request);
        }
        return mInFlightRequests.put(requestCode, request);
    }

    /**
     * 取消请求
     *
     * @param requestCode 请求code
     * @return the request that was removed from in flight requests.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Request cancelRequest(int requestCode) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(requestCode);
        }
        return mInFlightRequests.remove(requestCode);
    }

    /**
     * 获取ImageLoader
     *
     * @return ImageLoader
     */
    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * get类型请求参数封装
     */
    static String buildGetParam(Map<String, String> param) {
        // Builds "?k=v&k=v" from non-empty pairs in map iteration order; for example {page=2, q=a
        // b} gives "?page=2&q=a+b", since URLEncoder turns a space into "+".
        StringBuilder buffer = new StringBuilder();
        if (param != null) {
            Set<Map.Entry<String, String>> entries;
            entries = param.entrySet();
            buffer.append("?");
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs with an empty or null key or value are dropped silently.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        buffer.append(URLEncoder.encode(key, "UTF-8"))
                                .append("=")
                                .append(URLEncoder.encode(value, "UTF-8"))
                                .append("&");

                    } catch (Exception e) {
                        // A pair that fails to encode is skipped and the rest of the string is
                        // still built.
                        e.printStackTrace();
                    }
                }
            }
        }
        String str = buffer.toString();
        // Only a trailing "&" is trimmed. A null map gives "", while an empty map, or one whose
        // pairs are all skipped, leaves a lone "?".
        if (str.length() > 1 && str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Request Headers
     */
    private static Map<String, String> generateHeaders() {
        // Returns a new empty map for each request, so no extra headers are sent.
        return new HashMap<String, String>();
    }

    /**
     * get请求方式
     *
     * @param url         请求地址
     * @param params      请求参数
     * @param clazz       json解析结果实体类
     * @param requestCode 标志
     * @param listener    响应返回监听
     */
    public static void get(String url, Map<String, String> params,
                           Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener) {
        // Same as the overload below with caching turned on.
        request(Request.Method.GET, url, params, clazz, requestCode, listener, true);
    }

    /**
     * get请求方式
     *
     * @param url         请求地址
     * @param params      请求参数
     * @param clazz       json解析结果实体类
     * @param requestCode 标志
     * @param listener    响应返回监听
     * @param needcache   是否需要缓存
     */
    public static void get(String url, Map<String, String> params,
                           Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener, boolean needcache) {
        request(Request.Method.GET, url, params, clazz, requestCode, listener, needcache);
    }

    /**
     * post请求方式
     *
     * @param url         请求地址
     * @param params      请求参数
     * @param clazz       json解析结果实体类
     * @param requestCode 标志
     * @param listener    响应返回监听
     */
    public static void post(String url, Map<String, String> params,
                            Class<? extends RBResponse> clazz, int requestCode,
                            ResponseListener listener) {
        // Same as the overload below with caching turned on.
        request(Request.Method.POST, url, params, clazz, requestCode, listener, true);
    }

    /**
     * post请求方式
     *
     * @param url         请求地址
     * @param params      请求参数
     * @param clazz       json解析结果实体类
     * @param requestCode 标志
     * @param listener    响应返回监听
     * @param needcache   是否需要缓存
     */
    public static void post(String url, Map<String, String> params,
                            Class<? extends RBResponse> clazz, int requestCode,
                            ResponseListener listener, boolean needcache) {
        request(Request.Method.POST, url, params, clazz, requestCode, listener, needcache);
    }

    /**
     * 创建volley请求
     *
     * @param method      请求类型
     * @param url         请求地址
     * @param params      请求参数
     * @param clazz       json解析结果实体类
     * @param requestCode 标志
     * @param listener    响应返回监听
     * @return 创建的请求
     */
    private static GsonRequest makeRBRequest(int method, String url,
                                             Map<String, String> params, Class<? extends RBResponse> clazz,
                                             int requestCode, ResponseListener listener, boolean needcaha) {
        // One object serves as both the success and the error listener and carries the request
        // code into the callbacks.
        RequestListener requestListener = new RequestListener(requestCode, listener);
        GsonRequest<RBResponse> request = new GsonRequest<RBResponse>(method, url, params, clazz,
                requestListener, requestListener, needcaha) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return generateHeaders();
            }
        };
        // DefaultRetryPolicy uses Volley's default timeout and retry count.
        request.setRetryPolicy(new DefaultRetryPolicy());
        request.setTag(requestCode);

        return request;
    }

    /**
     * @param method      方法
     * @param url         地址
     * @param params      参数封装Map
     * @param clazz       请求解析类
     * @param requestCode 标志
     * @param listener    回调方法
     */
    private static void request(int method, String url,
                                Map<String, String> params, Class<? extends RBResponse> clazz,
                                int requestCode, ResponseListener listener, boolean needcache) {
        // Duplicate protection: a second call with the same code while the first is pending is
        // only logged and dropped, and its listener is never called.
        if (mInFlightRequests.get(requestCode) == null) {
            GsonRequest request;
            if (method == Request.Method.GET) {
                parammaps.remove(requestCode);
                // For GET the encoded query is appended to the URL and no body parameters are
                // passed.
                request = makeRBRequest(method, url + buildGetParam(params), null, clazz, requestCode, listener, needcache);
            } else {
                // For POST the parameters go in the request body and are also stored so the cache
                // fallback can derive the same file name.
                parammaps.put(requestCode, params);
                request = makeRBRequest(method, url, params, clazz, requestCode, listener, needcache);
            }
            // Logs the URL with the query appended for both methods, although only GET sends it
            // that way.
            LogUtils.e("test", url + buildGetParam(params));
            HttpLoader.addRequest(request, requestCode);
        } else {
            ALog.i("Hi guy,the request (RequestCode is " + requestCode
                    + ")  is already in-flight , So Ignore!");
        }
    }

    /**
     * Http响应返回监听
     */
    public static interface ResponseListener {
        /**
         * 监听响应结果返回失败
         *
         * @param requestCode 请求code
         * @param error       错误结果
         */
        public void onGetResponseError(int requestCode, VolleyError error);

        /**
         * 监听响应结果返回成功
         *
         * @param requestCode 请求code
         * @param response    响应结果
         */
        public void onGetResponseSuccess(int requestCode, RBResponse response);
    }

    /**
     * 私有实现Response.Listener监听与Response.ErrorListener监听
     */
    private static class RequestListener implements Response.ErrorListener, Response.Listener<RBResponse> {
        private int requestCode;
        private ResponseListener listener;

        public RequestListener(int requestCode, ResponseListener listener) {
            this.requestCode = requestCode;
            this.listener = listener;
        }

        /**
         * The code is removed from the in-flight map before the listener runs, so the listener can
         * start a new request with the same code.
         */
        @SuppressWarnings("rawtypes")
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            Request request = mInFlightRequests.remove(requestCode);
            if (listener != null) {
                listener.onGetResponseError(requestCode, error);
            }
            // The error is always reported first; if cached data is found, onResponse then also
            // delivers a success for the same code.
            ALog.w("服务器请求失败，使用本地缓存数据！");
            //若网络请求失败，则获取缓存信息
            getCacheResponse(request);

        }

        @Override
        public void onResponse(RBResponse response) {
            // A null response only clears the in-flight entry and calls no listener.
            mInFlightRequests.remove(requestCode);
            if (response != null) {
                // A reply parsed as ErrorResponse whose response field is "error" goes to the
                // error callback, with that field as the VolleyError message.
                if ("error".equals(response.getResponse()) && response instanceof ErrorResponse) {
                    ErrorResponse err = (ErrorResponse) response;
                    if (listener != null) {
                        listener.onGetResponseError(requestCode, new VolleyError(err.getResponse()));
                    }
                } else if (listener != null) {
                    listener.onGetResponseSuccess(requestCode, response);
                }
            }
        }

        /**
         * The file name is the MD5 of the request URL. For GET the query is already in the URL;
         * for POST the query built from the stored parameters is appended.
         */
        private void getCacheResponse(@SuppressWarnings("rawtypes") Request request) {
            File cache;
            try {
                Map<String, String> map = parammaps.get(requestCode);
                if (map == null) {
                    cache = new File(App.application.getCacheDir(), "" + MD5Utils.encode(request.getUrl()));
                } else {
                    cache = new File(App.application.getCacheDir(),
                            "" + MD5Utils.encode(request.getUrl() + buildGetParam(map)));
                }
                StringWriter sw = new StringWriter();
                // A missing file, a failed read or a null request throws into the catch below, so
                // the fallback then does nothing.
                FileCopyUtils.copy(new FileReader(cache), sw);
                if (request instanceof GsonRequest) {
                    GsonRequest gr = (GsonRequest) request;
                    // Parses with the request's own Gson and result class, so the cached reply has
                    // the same type a live reply would have.
                    RBResponse response = (RBResponse) gr.getGson().fromJson(sw.toString(), gr.getClazz());
                    onResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
