/*
 * Fetches a page with a Volley GET and shows the returned HTML in a WebView that fills a
 * full-screen, title-less dialog. show() queues the request on the shared RequestManager queue.
 * The response and error listeners then run on Volley's delivery thread, which is the main thread
 * by default, and the dialog is built there.
 */
package com.baidu.tv.launcher.settings.notice;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.ToastUtil;

import java.nio.charset.StandardCharsets;

/**
 * Loads a notice page (e.g. the user agreement) and shows it in a full-screen dialog. A page that
 * cannot be loaded gives a toast.
 */
public class NoticeLoader {

    private final String url;

    public NoticeLoader(String url) {
        this.url = url;
    }

    public void show(final Activity activity) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String html) {
                // A response arriving after the activity began finishing is dropped, since no
                // dialog should open on a closing window.
                if (!activity.isFinishing()) {
                    showPage(activity, html);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger2.e("notice " + url + ": " + error);
                ToastUtil.show(activity, "协议加载失败，请稍后再试");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // the page is UTF-8 whatever its headers say
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Tagging with the activity lets its requests be cancelled together through the queue's
        // cancelAll(tag).
        request.setTag(activity);
        RequestManager.init(activity);
        RequestManager.getRequestQueue().add(request);
    }

    private void showPage(Activity activity, String html) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        WebView webView = new WebView(activity);
        // Using the page URL as the base makes relative links and images in the HTML resolve
        // against the notice's own address.
        webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
