/*
 * Web client that injects the owner's mJS string into loaded pages once per load, hands non-web
 * URL schemes to Android intents and cancels loads with SSL errors. The owner.mLoadedJS flag
 * guards injection, and T5WebView clears it before each new load. For pages matching two host
 * markers the injection is delayed on the main looper instead of run at once. Whichever scheduled
 * or immediate attempt runs first sets the flag, so the others skip.
 */
package com.baidu.tv.player.content.info.t5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.baidu.webkit.sdk.SslError;
import com.baidu.webkit.sdk.SslErrorHandler;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

class MyWebViewClient extends WebViewClient {

    final T5WebView owner;

    MyWebViewClient(T5WebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.contains("letv")) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requires more than one character, so a null, empty or single-character
                    // script is never loaded; the same check guards all three injection points.
                    if (!owner.mLoadedJS && owner.mJS != null && owner.mJS.length() > 1) {
                        view.loadUrl(owner.mJS);
                        owner.mLoadedJS = true;
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.i("t5webclient", "onPageFinished url: " + url);
        if (url.contains("sohu.com")) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!owner.mLoadedJS && owner.mJS != null && owner.mJS.length() > 1) {
                        view.loadUrl(owner.mJS);
                        owner.mLoadedJS = true;
                    }
                }
            }, 4500);
            // Returning here leaves the delayed task as the only injection attempt for these
            // pages.
            return;
        }

        if (!owner.mLoadedJS && owner.mJS != null && owner.mJS.length() > 1) {
            view.loadUrl(owner.mJS);
            owner.mLoadedJS = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("t5webclient", "shouldOverrideUrlLoading url=" + url);
        // Starts true, so a null URL, a failed intent or an unknown scheme is consumed instead of
        // loaded by the view; only URLs that URLUtil accepts as valid return false and load
        // normally.
        boolean override = true;
        if (url != null) {
            if (URLUtil.isValidUrl(url)) {
                override = false;
            } else if (url.startsWith("intent:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the explicit component and selector leaves the intent implicit, so
                    // it resolves by its action and data among browsable activities.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    Log.i("t5webclient", "intent=" + intent);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), "无法解析(" + url + ")", Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), "无法播打电话(" + url + ")", Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.i("t5webclient", "不支持的协议 (" + url + ")");
            }
        }
        return override;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i("t5webclient", "onReceivedError error code: " + errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        Log.i("t5webclient", "onReceivedSslError SslErrorHandler="
            + handler + ", Error=" + error);
        // Cancelling stops the load on any certificate error; nothing here lets the user proceed
        // instead.
        handler.cancel();
    }

}
