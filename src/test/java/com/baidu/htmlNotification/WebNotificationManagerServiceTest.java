/*
 * Drives WebNotificationManagerService through its Messenger under Robolectric. A client registers
 * with a reply Messenger and asks the service to show a notification; the test then opens
 * WebContentActivity pages and checks which closes are reported back. Replies land on a
 * main-looper Handler, so each step idles that looper before reading the recorded events, which
 * are kept as {what, arg1, arg2}.
 */
package com.baidu.htmlNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebNotificationManagerServiceTest {

    /**
     * Builds a service message: what picks the request, arg1 and arg2 carry ids, and the bundle
     * names the app and the notification with isUrl set to true.
     */
    private static Message message(int what, int arg1, int arg2, String pkg, String appId) {
        Message msg = Message.obtain(null, what, arg1, arg2);
        Bundle data = new Bundle();
        data.putString("packageName", pkg);
        data.putString("appId", appId);
        data.putBoolean("isUrl", true);
        msg.setData(data);
        return msg;
    }

    /**
     * Only create runs, so the page exists but is never started or resumed.
     */
    private static ActivityController<WebContentActivity> page(String pkg, int replaceId) {
        // the page is fetched through the setting: here from a local port nobody serves
        PreferenceNames.putString(RuntimeEnvironment.getApplication(), RequestManager.KEY_SERVER_URL, "http://127.0.0.1:9");
        Intent intent = new Intent()
                .putExtra("com.android.notification.PackageName", pkg)
                .putExtra("com.android.notification.AppId", "http://news.example/n1.html")
                .putExtra("com.android.notification.ReplaceId", replaceId)
                .putExtra("com.android.notification.Url", "http://news.example/n1.html");
        return Robolectric.buildActivity(WebContentActivity.class, intent).create();
    }

    @Test
    public void pageClosesOnCancelAndReportsAUserClose() throws Exception {
        WebNotificationManagerService service = Robolectric.setupService(WebNotificationManagerService.class);
        Messenger hub = new Messenger(service.onBind(new Intent()));
        final List<int[]> events = new ArrayList<int[]>();
        // A what of 1 registers the client, and replyTo is where the service sends its events.
        Message register = message(1, 0, 0, "com.web.app", null);
        register.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(new int[]{msg.what, msg.arg1, msg.arg2});
            }
        });
        hub.send(register);
        // A what of 3 shows id 7 with 4242 in arg2. The first reply is expected to be what 5 with
        // arg2 set to 2.
        hub.send(message(3, 7, 4242, "com.web.app", "http://news.example/n1.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, events.get(0)[0]);
        assertEquals(2, events.get(0)[2]); // shown

        // the app cancels: the open page closes and reports nothing back
        ActivityController<WebContentActivity> cancelled = page("com.web.app", 7);
        // A what of 4 with 4242 in arg1 cancels, and the page opened for replace id 7 must start
        // finishing.
        hub.send(message(4, 4242, 0, "com.web.app", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get().isFinishing());
        cancelled.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the cancelled page adds no event, so the count stays at the single show
        // reply.
        assertEquals(1, events.size());

        // the user leaves the page: its close reaches the app as event 4
        ActivityController<WebContentActivity> closed = page("com.web.app", 7);
        assertFalse(closed.get().isFinishing());
        closed.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        // arg1 carries the replace id 7, and arg2 carries the close code 4.
        assertEquals(7, events.get(1)[1]);
        assertEquals(4, events.get(1)[2]);
    }
}
