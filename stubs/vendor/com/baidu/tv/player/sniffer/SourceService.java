// Stand-in for the Lua sniffer service (SourceService of the player, running the playersnf.zip
// scripts in a native Lua engine). It speaks the same Messenger protocol: a request 0x20140811
// (data: path, video, type, sid, update) gets the answer 0x20140812 (data: video, url, referer,
// ua). Instead of the site scripts it fetches the page (through the server_url setting, with the
// engine's helper AndroidLuaAssist) and answers its first <video src>; no video: url is empty
// (SnifferManager: -1).
package com.baidu.tv.player.sniffer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.tv.base.RequestManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SourceService extends Service {

    static final int MSG_SNIFF = 0x20140811;
    static final int MSG_RESULT = 0x20140812;

    private static final Pattern VIDEO_SRC = Pattern.compile("(?i)<video\\b[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)");

    private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SNIFF || msg.replyTo == null) {
                super.handleMessage(msg);
                return;
            }
            final String video = msg.getData().getString("video");
            final Messenger replyTo = msg.replyTo;
            RequestManager.init(SourceService.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String page = new AndroidLuaAssist(SourceService.this).request(RequestManager.rewriteUrl(video),
                            "GET", null, null);
                    Matcher src = VIDEO_SRC.matcher(page);
                    boolean found = src.find();
                    Bundle out = new Bundle();
                    out.putString("video", video);
                    out.putString("url", found ? src.group(1) : "");
                    out.putString("referer", found ? video : "");
                    out.putString("ua", "");
                    Message reply = Message.obtain(null, MSG_RESULT, 0, 0);
                    reply.setData(out);
                    try {
                        replyTo.send(reply);
                    } catch (RemoteException e) {
                        Log.e("SourceService", "reply failed: " + e);
                    }
                }
            }).start();
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }
}
