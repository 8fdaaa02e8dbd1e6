/*
 * Checks that PreferenceNames and PrefsHelper read and write one shared preferences file, the one
 * named by PreferenceNames.PREFS_NAME. Values written through either helper, or read through raw
 * SharedPreferences, therefore agree.
 */
package com.baidu.tv.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceNamesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Values written through one caller path are read through the others. */
    @Test
    public void oneFileForEveryCaller() {
        // LoginActivity writes the name; the home tiles read it.
        PreferenceNames.putString(context, "login_name", "tv_user");
        assertEquals("tv_user", PreferenceNames.getString(context, "login_name"));
        // The no-remind flag goes through PrefsHelper, the cache flag through PreferenceNames.
        PrefsHelper.putBoolean(context, "NO_REMIND_PREFERENCE_KEY", false);
        // The default of true must not win. Reading false proves that PrefsHelper wrote into the
        // same file.
        assertFalse(PreferenceNames.getBoolean(context, "NO_REMIND_PREFERENCE_KEY", true));
        // Play settings: unset reads -1; the player reads the file by its name.
        assertEquals(-1, PreferenceNames.getInt(context, "player_mode"));
        PreferenceNames.putInt(context, "player_mode", 10);
        // Mode 0 is MODE_PRIVATE. The raw read returns 10 only if putInt stored the value in the
        // file named by PREFS_NAME.
        assertEquals(10, context.getSharedPreferences(PreferenceNames.PREFS_NAME, 0)
                .getInt("player_mode", -1));
    }
}
