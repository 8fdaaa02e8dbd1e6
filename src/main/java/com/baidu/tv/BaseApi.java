/*
 * Builds Volley requests for the app's API classes and adds them to the shared queue from
 * RequestManager. GET parameters go into the URL and POST parameters into the form body. Both
 * carry the stored login cookie, read at the moment the request is built. Parsing runs on Volley's
 * worker thread; the listener, the error path and the closing LoadFinishedEvent run when Volley
 * delivers the result.
 */
package com.baidu.tv;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.LoadFinishedEvent;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API classes: sends a request on the app's queue and parses the JSON answer with
 * fastjson into the caller's class (a String class gets the body as it is).
 * <p>
 * GET parameters are appended to the URL as given; callers encode values that need it. A body
 * with a non-zero root "error_code", an HTTP error status, a network failure or a body that does
 * not parse goes to the ErrorListener; without one, the VolleyError is posted on
 * EventBus.getDefault(). Either way a {@link LoadFinishedEvent} is posted afterwards.
 */
public class BaseApi {

    protected <T> void addGetRequest(Context ctx, ResponseListener<T> listener, String url,
            Class<T> clazz, HashMap<String, String> params) {
        // With no error listener, this request's failures are posted on the EventBus.
        addGetRequest(ctx, listener, null, url, clazz, params);
    }

    protected <T> void addGetRequest(Context ctx, ResponseListener<T> listener,
            ErrorListener errorListener, String url, Class<T> clazz,
            HashMap<String, String> params) {
        // GET sends no body: the parameters live in the URL, and the request's params stay null.
        add(ctx, new ApiRequest<T>(Request.Method.GET, appendParams(url, params), null, clazz,
                listener, errorListener, bduss(ctx)));
    }

    protected <T> void addPostRequest(Context ctx, ResponseListener<T> listener, String url,
            Class<T> clazz, HashMap<String, String> params) {
        // POST always passes a null error listener, so its failures always reach the EventBus. Its
        // params become the form body through getParams.
        add(ctx, new ApiRequest<T>(Request.Method.POST, url, params, clazz, listener, null,
                bduss(ctx)));
    }

    private static void add(Context ctx, Request<?> request) {
        // init runs on every add, but it returns at once when the queue already exists for the
        // same application.
        RequestManager.init(ctx);
        RequestManager.getRequestQueue().add(request);
    }

    private static String bduss(Context ctx) {
        // Read anew for each request, so a login or logout affects only requests built afterwards;
        // an empty value means no cookie.
        return PreferenceNames.getString(ctx, "login_bduss");
    }

    private static String appendParams(String url, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Uses '&' when the URL already has a query: "a?x=1" plus {k=v, n=null} gives
        // "a?x=1&k=v&n=", with pairs in HashMap order.
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=')
                    .append(e.getValue() == null ? "" : e.getValue());
            sep = '&';
        }
        return sb.toString();
    }

    private static class ApiRequest<T> extends Request<T> {
        private final Map<String, String> params;
        private final Class<T> clazz;
        private final ResponseListener<T> listener;
        private final ErrorListener errorListener;
        private final String bduss;

        ApiRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                ResponseListener<T> listener, ErrorListener errorListener, String bduss) {
            // Volley's own error listener is null because deliverError below is overridden and
            // routes errors itself.
            super(method, url, null);
            this.params = params;
            this.clazz = clazz;
            this.listener = listener;
            this.errorListener = errorListener;
            this.bduss = bduss;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<String, String>();
            // the signed-in account, for the account-bound APIs
            if (!TextUtils.isEmpty(bduss)) {
                headers.put("Cookie", "BDUSS=" + bduss);
            }
            return headers;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from Content-Type, with UTF-8 used when the header names none.
                String body = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // The text checks skip the extra parse for bodies that are not objects or never
                // mention error_code. {"error_code":7} becomes a ServerError, while
                // {"error_code":0} goes on to normal parsing.
                if (body.trim().startsWith("{") && body.contains("\"error_code\"")
                        && JSON.parseObject(body).getLongValue("error_code") != 0) {
                    return com.android.volley.Response.error(new ServerError(response));
                }
                // The String case still passes the error_code check above, so a body with a
                // non-zero code never comes back raw.
                T result = clazz == String.class ? (T) body : JSON.parseObject(body, clazz);
                if (result == null) {
                    // fastjson gives null for a body such as an empty one, and that is reported as
                    // a parse failure rather than delivered.
                    return com.android.volley.Response.error(new ParseError(response));
                }
                return com.android.volley.Response.success(result,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any exception, including bad JSON or an unsupported charset, becomes a
                // ParseError that carries the cause.
                return com.android.volley.Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            if (listener != null) {
                listener.onResponse(response);
            }
            // Posted after the listener returns, and also when there is no listener.
            EventBus.getDefault().post(new LoadFinishedEvent());
        }

        @Override
        public void deliverError(com.android.volley.VolleyError error) {
            // Volley's error is converted into the app's own VolleyError type before any listener
            // sees it.
            VolleyError e = VolleyError.from(error);
            if (errorListener != null) {
                errorListener.onErrorResponse(e);
            } else {
                EventBus.getDefault().post(e);
            }
            EventBus.getDefault().post(new LoadFinishedEvent());
        }
    }
}
