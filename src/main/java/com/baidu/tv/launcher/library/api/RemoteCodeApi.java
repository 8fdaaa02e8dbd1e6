/*
 * Fetches the pairing code: the caller's already URL-encoded JSON goes as the single "data"
 * parameter, and BaseApi's addGetRequest hands the RemoteCode it parses to the listener.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.remote.RemoteCode;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * The pairing code a phone helper uses to reach this device.
 */
public class RemoteCodeApi extends BaseApi {

    /** params: data (URL-encoded JSON {ip, devicename}) */
    public static final String UCODE_URL = "http://tv.example/rest/3.1/remote/ucode";

    /**
     * This instance is created when the class loads, and the private constructor keeps it the only
     * one.
     */
    private static final RemoteCodeApi sInstance = new RemoteCodeApi();

    private RemoteCodeApi() {
    }

    static RemoteCodeApi getInstance() {
        return sInstance;
    }

    public void getRemoteCode(Context context, ResponseListener<RemoteCode> listener,
            String encodedJson) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", encodedJson);
        addGetRequest(context, listener, UCODE_URL, RemoteCode.class, params);
    }
}
