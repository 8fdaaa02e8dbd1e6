// Stand-in for the Lua sniffer service (SourceService of the player, running the playersnf.zip
// scripts in a native Lua engine). It speaks the same Messenger protocol: a request 0x20140811
// (data: path, video, type, sid, update) gets the answer 0x20140812 (data: video, url, referer,
// ua). Without the engine no page can be parsed, so url is always empty (SnifferManager: -1).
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

public class SourceService extends Service {

    static final int MSG_SNIFF = 0x20140811;
    static final int MSG_RESULT = 0x20140812;

    private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SNIFF || msg.replyTo == null) {
                super.handleMessage(msg);
                return;
            }
            Bundle in = msg.getData();
            Bundle out = new Bundle();
            out.putString("video", in.getString("video"));
            out.putString("url", "");
            out.putString("referer", "");
            out.putString("ua", "");
            Message reply = Message.obtain(null, MSG_RESULT, 0, 0);
            reply.setData(out);
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                Log.e("SourceService", "reply failed: " + e);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }
}
