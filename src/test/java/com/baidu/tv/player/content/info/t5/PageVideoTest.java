package com.baidu.tv.player.content.info.t5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PageVideoTest {

    /** The TV player: records what it is told. */
    static class RecordingWidget extends ITVVideoWidget {
        final StringBuilder calls = new StringBuilder();

        RecordingWidget(Context context) {
            super(context);
        }

        @Override public void bindControlBar(ITVControlBarWidget.ControlBarListener l) { }
        @Override public void reInit() { calls.append("reInit "); }
        @Override public ITVPlayerCore getPlayer() { return null; }
        @Override public void registerErrorListener(ITVPlayerCore.MediaErrorListener l) { }
        @Override public void registerStateChangeListener(ITVPlayerCore.MediaStateChangeListener l) { }
        @Override public void setCorePolicy(int i) { }
        @Override public void setDataSource(String path, long size) { calls.append(path).append(',').append(size).append(' '); }
        @Override public void start() { calls.append("start"); }
        @Override public void reset() { }
        @Override public void quit() { }
        @Override public void seekTo(int time) { }
        @Override public boolean isPlaying() { return false; }
        @Override public void pause() { }
        @Override public void resume() { }
        @Override public int getCurrentPosition() { return 0; }
        @Override public void setHttpParams(HashMap<String, String> params) { }
    }

    @Test
    public void pagesVideoPlaysInTheTvPlayer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWidget widget = new RecordingWidget(activity);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.setVideoPlayerFactory(new WebKitPlayerFactory(activity, widget));
        android.webkit.WebView engine = (android.webkit.WebView) webView.getWebViewWrapper().getWebView();
        ShadowWebView page = shadowOf(engine);

        // a finished page gets the hook that hands its videos to the factory's player
        page.getWebViewClient().onPageFinished(engine, "http://m.tv.sohu.com/v1.html");
        assertTrue(page.getLastEvaluatedJavascript().contains("bdVideoPlayer.play(v.currentSrc||v.src)"));

        // the page's video starts: the hook reports its source (on the page's JS thread)
        Object bridge = page.getJavascriptInterface("bdVideoPlayer");
        Method play = bridge.getClass().getMethod("play", String.class);
        play.setAccessible(true);
        play.invoke(bridge, "http://media.example/v1.mp4");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("reInit http://media.example/v1.mp4,0 start", widget.calls.toString());
    }
}
