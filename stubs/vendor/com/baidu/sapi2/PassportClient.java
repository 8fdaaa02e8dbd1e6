// Stand-in for the passport SDK's client (the SDK itself can't be had): signs in against
// passport.baidu.com through the app's request queue (so the "server_url" setting applies).
package com.baidu.sapi2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.baidu.sapi2.model.LoginResponse;
import com.baidu.tv.base.RequestManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Results go to the callback on the main thread: the server's errno with a LoginResponse for a
 * login, 0 with the image bytes for a verify image, -200 when the request fails.
 */
public class PassportClient {
    static final String LOGIN_URL = "https://passport.baidu.com/v2/api/login";
    static final String VERIFY_IMG_URL = "https://passport.baidu.com/cgi-bin/genimage";
    public static final int RESULT_NETWORK_FAIL = -200;

    private static PassportClient instance;

    public static synchronized PassportClient getInstance() {
        if (instance == null) {
            instance = new PassportClient();
        }
        return instance;
    }

    /**
     * Sends a login; vcodeStr/vcode are the verify image's token and the typed code, or null.
     * The last two arguments (a forced login flag and an extra) are not used by this stand-in.
     */
    public boolean login(final PassportCallback callback, int vcodeType, String userName,
            String password, String vcodeStr, String vcode, boolean isForce, Object extra) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", password);
        params.put("vcodetype", String.valueOf(vcodeType));
        if (vcodeStr != null) {
            params.put("vcodestr", vcodeStr);
            params.put("verifycode", vcode == null ? "" : vcode);
        }
        StringRequest request = new StringRequest(Request.Method.POST, LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        onLoginReply(callback, body);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onResult(RESULT_NETWORK_FAIL, null);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        add(callback, request);
        return true;
    }

    /** Fetches the verify image of vcodeStr; false (nothing sent) without a valid token. */
    public boolean getVerifyImg(final PassportCallback callback, String vcodeStr) {
        if (!PassportUtil.isValid(vcodeStr)) {
            return false;
        }
        String url;
        try {
            url = VERIFY_IMG_URL + "?vcodestr=" + URLEncoder.encode(vcodeStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        add(callback, new Request<byte[]>(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onResult(RESULT_NETWORK_FAIL, null);
            }
        }) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] image) {
                callback.onResult(0, image);
            }
        });
        return true;
    }

    /** Drops the replies of every request still running. */
    public void cancelRequest() {
        RequestManager.getRequestQueue().cancelAll(this);
    }

    private void add(PassportCallback callback, Request<?> request) {
        RequestManager.init(callback.getContext());
        request.setTag(this);
        request.setShouldCache(false);
        RequestManager.getRequestQueue().add(request);
    }

    private static void onLoginReply(PassportCallback callback, String body) {
        JSONObject json;
        try {
            json = JSON.parseObject(body);
        } catch (Exception e) {
            json = null;
        }
        if (json == null || !json.containsKey("errno")) {
            callback.onResult(RESULT_NETWORK_FAIL, null);
            return;
        }
        LoginResponse r = new LoginResponse();
        r.bduss = json.getString("bduss");
        r.uid = json.getString("uid");
        r.displayName = json.getString("displayname");
        r.userName = json.getString("username");
        r.ptoken = json.getString("ptoken");
        r.stoken = json.getString("stoken");
        r.vcodeStr = json.getString("vcodestr");
        int errno = json.getIntValue("errno");
        if (errno == 0) {
            ViewAttrsApplier.getInstance().setSession(r);
        }
        callback.onResult(errno, r);
    }
}
