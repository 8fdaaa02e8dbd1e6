/*
 * Builds commands with CommandFactory from JSON as the phone helper sends it, and checks what
 * executing them starts or shows. A push command nests three layers: the item's JSON is
 * URL-encoded into the "data" field of param, and param is quoted as a JSON string inside the
 * command. A running player process is simulated through the shadow ActivityManager's process
 * list, to check the delayed second start. Unsupported sites and unreadable items produce only a
 * toast.
 */
package com.baidu.tv.player.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tv.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;

/** The phone helper's push: iqiyi/sohu/letv items start the player, once more if it was running. */
@RunWith(RobolectricTestRunner.class)
public class CommandFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * For example, push(site) yields
     * {"action":"helper_push","param":"{\"data\":\"%7B%22type%22...\"}"}: the item is readable
     * again only after unquoting param, parsing it and URL-decoding data.
     */
    private static String push(String site) throws Exception {
        String item = "{\"type\":1,\"sid\":\"t02\",\"ep\":5,\"site\":\"" + site
                + "\",\"pos\":300,\"poster\":\"http://img.example/t02.png\",\"title\":\"红楼梦\"}";
        String param = "{\"data\":\"" + URLEncoder.encode(item, "utf-8") + "\"}";
        return "{\"action\":\"helper_push\",\"param\":" + org.json.JSONObject.quote(param) + "}";
    }

    @Test
    public void helperPushStartsThePlayerWithTheItemAndAgainAfterARunningOne() throws Exception {
        ShadowApplication shadow = shadowOf(app);
        CommandFactory.createCommand(push("iqiyi")).execute(app);
        // The intent started from the application context is taken from the shadow's record of
        // started activities.
        Intent play = shadow.getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("play_type", -1));
        assertEquals("t02", play.getStringExtra("sid"));
        assertEquals(5, play.getIntExtra("ep", 0));
        assertEquals("iqiyi", play.getStringExtra("site"));
        // The item's "pos" arrives as a long extra named position, and "poster" arrives as "thum".
        assertEquals(300L, play.getLongExtra("position", 0));
        assertEquals("http://img.example/t02.png", play.getStringExtra("thum"));
        assertEquals("红楼梦", play.getStringExtra("title"));
        // The flags must be exactly these two. NEW_TASK is required because the start comes from a
        // non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK, play.getFlags());

        // a running :player is told first (it closes on the new intent), the play follows in 3 s
        ActivityManager.RunningAppProcessInfo player = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":player", 4242, null);
        // A process named after the package plus ":player" in the running list makes the command
        // treat the player as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(player));
        CommandFactory.createCommand(push("sohu")).execute(app);
        assertEquals("sohu", shadow.getNextStartedActivity().getStringExtra("site"));
        // Only one start happens right away, and the second is posted.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s of the main looper's time, the same intent is started again.
        assertEquals("sohu", shadow.getNextStartedActivity().getStringExtra("site"));

        // A site outside the supported ones starts nothing and shows a toast instead.
        CommandFactory.createCommand(push("youku")).execute(app);
        assertNull(shadow.getNextStartedActivity());
        assertEquals("暂时不支持该网站的视频!", ShadowToast.getTextOfLatestToast());
        // An action with no command behind it yields null, so a caller must check before calling
        // execute.
        assertNull(CommandFactory.createCommand("{\"action\":\"msg2tv\",\"param\":\"{}\"}"));
    }

    @Test
    public void aCutShortPushOnlyTellsTheUser() throws Exception {
        // The item JSON is cut off in the middle of a string, so parsing fails. The command then
        // starts nothing and only shows the failure toast.
        String param = "{\"data\":\"" + URLEncoder.encode("{\"type\":1,\"sid\":\"t02", "utf-8") + "\"}";
        CommandFactory.createCommand("{\"action\":\"helper_push\",\"param\":" + org.json.JSONObject.quote(param) + "}").execute(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("推送失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
    }
}
