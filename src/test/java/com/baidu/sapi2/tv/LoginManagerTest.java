/*
 * Seeds a logged-in session in preferences and calls LoginManager.logout. It then checks that the
 * string keys read null, the quota longs read 0, and exactly one LogoutEvent reaches EventBus
 * subscribers.
 */
package com.baidu.sapi2.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.sapi2.tv.event.LogoutEvent;
import com.baidu.tv.base.util.PreferenceNames;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Incremented by onEvent, which EventBus finds by that method name once the test registers.
     */
    int logoutEvents;

    public void onEvent(LogoutEvent e) {
        logoutEvents++;
    }

    @After
    public void tearDown() {
        // The default bus is process-wide, so the test object is unregistered to keep it out of
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void logoutClearsTheSessionAndTellsSubscribers() {
        Context ctx = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // Every session string gets a value so that isLogin is true before logout.
        for (String key : new String[] {"login_bduss", "login_name", "user_portrait",
                "login_bdstoken", "login_uid"}) {
            PreferenceNames.putString(ctx, key, "v");
        }
        PreferenceNames.putLong(ctx, "user_quota", 5L);
        PreferenceNames.putLong(ctx, "user_quota_used", 3L);
        assertTrue(LoginManager.getInstance().isLogin(ctx));

        LoginManager.getInstance().logout(ctx);

        assertFalse(LoginManager.getInstance().isLogin(ctx));
        for (String key : new String[] {"login_bduss", "login_name", "user_portrait",
                "login_bdstoken", "login_uid"}) {
            assertNull(key, PreferenceNames.getString(ctx, key));
        }
        // 0 here is what getLong returns after logout, whether the keys were reset to 0 or
        // removed.
        assertEquals(0L, PreferenceNames.getLong(ctx, "user_quota"));
        assertEquals(0L, PreferenceNames.getLong(ctx, "user_quota_used"));
        assertEquals(1, logoutEvents);
    }
}
