/*
 * Singleton that wraps BaseApi request helpers for three user endpoints. The login-status GET uses
 * a URL from the caller, the portrait GET uses a fixed address, and the QR-code registration POST
 * has no error listener. Each method passes its listener, response class and query arguments on to
 * addGetRequest or addPostRequest.
 */
package com.baidu.sapi2.tv.api;

import android.content.Context;

import com.baidu.sapi2.tv.model.LoginStatusResponse;
import com.baidu.sapi2.tv.model.PortraitResponse;
import com.baidu.sapi2.tv.model.QrCodeResponse;
import com.baidu.tv.BaseApi;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

public class UserApi extends BaseApi {

    private static UserApi sInstance = new UserApi();

    private UserApi() {
    }

    /**
     * The instance is created eagerly, so the null check only re-creates it if the field has been
     * cleared.
     */
    public static UserApi getInstance() {
        if (sInstance == null) {
            sInstance = new UserApi();
        }
        return sInstance;
    }

    /**
     * 检查登录状态
     *
     * @param url 请求地址
     */
    public void getLoginStatus(Context cxt, ResponseListener<LoginStatusResponse> listener,
            ErrorListener errorListener,
            Class<LoginStatusResponse> clazz,
            HashMap<String, String> args, String url) {
        addGetRequest(cxt, listener, errorListener, url, clazz, args);
    }

    /**
     * 获取Portrait
     */
    public void getPortrait(Context cxt, ResponseListener<PortraitResponse> listener,
            ErrorListener errorListener,
            Class<PortraitResponse> clazz,
            HashMap<String, String> args) {
        String url = "https://tv.baidu.com/rest/2.0/user/getportrait";
        addGetRequest(cxt, listener, errorListener, url, clazz, args);
    }

    /**
     * 取二维码
     */
    public void getQRCode(Context cxt, ResponseListener<QrCodeResponse> listener,
            Class<QrCodeResponse> clazz, HashMap<String, String> args) {
        String url = "https://tv.baidu.com/rest/3.1/tv/register";
        addPostRequest(cxt, listener, url, clazz, args);
    }
}
