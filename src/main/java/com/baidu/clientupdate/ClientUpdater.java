/*
 * Builds a GET query from the fields set on the shared instance plus the app's own version, queues
 * it on the app's request queue, and turns the reply into callback calls. checkUpdate reads the
 * fields when it is called, so the setters must run first. onReply reads the body twice: once with
 * org.json to test the error code, and once with fastjson to fill the model classes.
 */
package com.baidu.clientupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.clientupdate.model.ClientUpdateInfo;
import com.baidu.clientupdate.model.UpdateInfo;
import com.baidu.clientupdate.model.UpdateResult;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check of the maker's update service: asks the update server, on the app's request
 * queue (so the server_url setting applies), whether a newer client exists for this os name, type
 * and channel, leaving out the version the user chose to ignore.
 */
public class ClientUpdater {

    static final String CHECK_URL = "http://update.example/clientupdate/check";

    private static ClientUpdater instance;

    private final Context context;
    private String osName;
    private String typeId;
    private String from;
    private String ignore;

    private ClientUpdater(Context context) {
        // The application context outlives any activity, so the process-wide instance does not
        // keep a screen alive. The given context is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is kept. Later calls get the same instance whatever context
     * they pass, and setter values carry over between callers.
     */
    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater(context);
        }
        return instance;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public void checkUpdate(final ClientUpdateCallback callback) {
        Uri.Builder url = Uri.parse(CHECK_URL).buildUpon();
        // A null or empty field adds no parameter. For example, osName "tv" with the others unset
        // gives check?osname=tv, followed by the version pair.
        appendParam(url, "osname", osName);
        appendParam(url, "typeid", typeId);
        appendParam(url, "from", from);
        appendParam(url, "ignore", ignore);
        try {
            // The version pair is appended only when the package lookup succeeds. On
            // NameNotFoundException the check still goes out without it.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appendParam(url, "versioncode", String.valueOf(pi.versionCode));
            appendParam(url, "versionname", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e("checkUpdate: " + e);
        }
        RequestManager.getRequestQueue().add(new StringRequest(Request.Method.GET, url.build().toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        onReply(body, callback);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures that Volley reports as a VolleyError come here as {"error":
                        // text of the error}.
                        callback.onException(describe(String.valueOf(error)));
                    }
                }));
    }

    private static void appendParam(Uri.Builder url, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            url.appendQueryParameter(name, value);
        }
    }

    /** Reply: {"error_code":0, "clientupdate":{...}, "recommend":{...}, "result":{...}}. */
    static void onReply(String body, ClientUpdateCallback callback) {
        JSONObject reply;
        try {
            // A body that is not a JSON object goes to onException, and no other callback method
            // fires.
            reply = new JSONObject(body);
        } catch (JSONException e) {
            callback.onException(describe("bad reply: " + e.getMessage()));
            return;
        }
        // onFetched runs for every body that parses, always before onError or onCompleted.
        callback.onFetched(reply);
        // A missing error_code counts as 0, which means success. Any other value ends the check
        // with onError, carrying the whole reply.
        if (reply.optInt("error_code", 0) != 0) {
            callback.onError(reply);
            return;
        }
        // fastjson re-reads the same body to bind the nested objects onto the public fields of the
        // model classes.
        com.alibaba.fastjson.JSONObject parsed = JSON.parseObject(body);
        ClientUpdateInfo clientInfo = parsed.getObject("clientupdate", ClientUpdateInfo.class);
        // An absent or null clientupdate key is reported through onError even though error_code
        // was 0.
        if (clientInfo == null) {
            callback.onError(reply);
            return;
        }
        callback.onCompleted(clientInfo, parsed.getObject("recommend", UpdateInfo.class),
                parsed.getObject("result", UpdateResult.class));
    }

    /**
     * Wraps a message as {"error": message} so that onException always receives a JSONObject.
     */
    private static JSONObject describe(String message) {
        JSONObject o = new JSONObject();
        try {
            o.put("error", message);
        } catch (JSONException e) {
            // a String value always goes in
        }
        return o;
    }
}
