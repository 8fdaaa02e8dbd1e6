/*
 * Chrome client that moves a page's custom view into a FullscreenHolder laid over the activity's
 * decor view, then forces the window fullscreen and landscape. It stores the prior orientation and
 * the engine callback on the owning T5WebView, and that class's exitFullscreen undoes all of it
 * when the page hides the view. Geolocation prompts are answered without asking the user.
 */
package com.baidu.tv.player.content.info.t5;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.GeolocationPermissions.Callback;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebChromeClient.CustomViewCallback;
import com.baidu.webkit.sdk.WebView;

class MyWebChromeClient extends WebChromeClient {

    final T5WebView owner;

    MyWebChromeClient(T5WebView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (owner.mActivity == null) {
            return;
        }

        // Only one custom view is shown at a time: a second request is refused at once by
        // reporting it hidden, and the current view stays in place.
        if (owner.mFullscreenContainer != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (owner.mActivity.getWindow() == null) {
            return;
        }

        FrameLayout decor = (FrameLayout) owner.mActivity.getWindow().getDecorView();
        if (decor != null) {
            owner.mFullscreenContainer = new FullscreenHolder(owner, owner.mActivity);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            owner.mFullscreenContainer.addView(view, params);
            decor.addView(owner.mFullscreenContainer, params);
            owner.mFullscreenContainer.requestFocus();
        }

        owner.setFullscreen(owner.mActivity, true);
        // Saved before the switch so exitFullscreen can restore the orientation the activity had.
        owner.mOriginalOrientation = owner.mActivity.getRequestedOrientation();
        owner.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        owner.mCustomViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        owner.exitFullscreen();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   Callback callback) {
        Log.i("t5webclient",
                "onGeolocationPermissionsShowPrompt origin=" + origin
                        + ", callback=" + callback);
        if (callback != null) {
            // Grants every origin and asks the engine to keep that choice, so no prompt is ever
            // shown.
            callback.invoke(origin, true, true);
        }
    }

}
