/*
 * Checks that a page loaded in the SDK WebView hands its autoplaying video to the player made by
 * WebKitPlayerFactory. RecordingWidget logs the factory's calls as one string. The test loads a
 * page from a StubServer and runs the main looper until that string ends with start. It then
 * compares the whole sequence, so a missing, extra or reordered call fails.
 */
package com.baidu.tv.player.content.info.t5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.StubServer;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PageVideoTest {

    /** The TV player: records what it is told. */
    static class RecordingWidget extends ITVVideoWidget {
        /**
         * A space-separated log of reInit, setDataSource and start; all other calls are ignored.
         */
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
        /**
         * Logged as path,size; the expected log has a size of 0.
         */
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
        StubServer server = StubServer.start(0);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Set on the activity's context before the page loads, so its requests go to the local
            // server.
            PreferenceNames.putString(activity, RequestManager.KEY_SERVER_URL, server.baseUrl());
            RecordingWidget widget = new RecordingWidget(activity);
            WebView webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient());
            webView.setVideoPlayerFactory(new WebKitPlayerFactory(activity, widget));
            // the page's autoplaying video is handed to the factory's player once the page has loaded
            webView.loadUrl("http://media.example/play/qiyi/t02/1");
            // A real-time deadline of 10 s. The load finishes off the main thread, so the loop
            // sleeps 20 ms, then runs posted main-looper work, until start is logged or time runs
            // out.
            long end = System.currentTimeMillis() + 10000;
            while (!widget.calls.toString().endsWith("start") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // If the deadline passes first, this comparison shows whatever calls were logged.
            assertEquals("reInit http://media.example/stream/qiyi/t02/1.mp4,0 start", widget.calls.toString());
        } finally {
            // Stopped in finally so a failed assertion still releases the server.
            server.stop();
        }
    }
}
