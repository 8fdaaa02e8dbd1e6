/*
 * Drives LoginActivity against the PassportHandler stub through the login helper. The helper fills
 * the fields, clicks login, and waits until the activity finishes or the button's idle label
 * returns. One test checks everything a successful login stores and returns. Another walks each
 * error text, including codes fed straight to handleLoginCallback and a stopped server. The last
 * runs the guard account's verify-code flow through a refresh, a wrong code and the right one.
 */
package com.baidu.sapi2.tv.activity;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.StringRes;
import com.baidu.sapi2.tv.event.LoginSuccessEvent;
import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.base.util.PreferenceNames;

import com.baidu.tv.stub.PassportHandler;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login against the sign-in stand-in: success, each error text, the verify code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final HandlerRule<PassportHandler> server = new HandlerRule<>(new PassportHandler(), PassportHandler.PATHS);

    /**
     * Counts LoginSuccessEvent posts while the test is registered on the default EventBus.
     */
    int loginEvents;

    public void onEvent(LoginSuccessEvent e) {
        loginEvents++;
    }

    @After
    public void tearDown() {
        // Keeps this instance off the process-wide bus after each test.
        EventBus.getDefault().unregister(this);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the account and password, presses login and waits for the reply. */
    private static void login(final LoginActivity a, String user, String pwd) throws Exception {
        ((EditText) a.findViewById(IdRes.et_account)).setText(user);
        ((EditText) a.findViewById(IdRes.et_password)).setText(pwd);
        final Button button = (Button) a.findViewById(IdRes.btn_login);
        button.performClick();
        final String idle = a.getString(StringRes.tvsapi_login_button);
        // A failed login ends with the button back on its idle label, and a successful one ends
        // with the activity finishing; either condition ends the wait.
        waitFor(() -> a.isFinishing() || button.getText().toString().equals(idle));
    }

    @Test
    public void loginStoresSessionAndAccountThenReturnsOk() throws Exception {
        // Registered before the login so that the success event is counted exactly once.
        EventBus.getDefault().register(this);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "tvuser", "tv123456");

        assertTrue(a.isFinishing());
        String bduss = PreferenceNames.getString(a, "login_bduss");
        // The stub resolves the stored bduss back to uid 1001, which ties the session to tvuser.
        assertEquals("1001", server.handler.uidOf(bduss));
        assertEquals("TV User", PreferenceNames.getString(a, "login_name"));
        assertEquals("1001", PreferenceNames.getString(a, "login_uid"));
        // The portrait URL stored in preferences carries the uid.
        assertTrue(PreferenceNames.getString(a, "user_portrait").contains("uid=1001"));
        AccountEntity act = AccountDao.getByUid(a, "1001");
        assertEquals("tvuser", act.getLogin_name());
        assertEquals(bduss, act.getBduss());
        assertNotNull(act.getProtrait());
        assertEquals(1, loginEvents);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent data = shadowOf(a).getResultIntent();
        assertEquals(bduss, data.getStringExtra("bduss"));
        assertEquals("1001", data.getStringExtra("uid"));
    }

    @Test
    public void eachErrorShowsItsMessage() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds an account, a password, and the string resource the error text must
        // equal. One activity serves every row, so each check reads the latest message.
        Object[][] cases = {
                {"", "x", StringRes.tvsapi_login_err_username_hint},
                {"tvuser", " ", StringRes.tvsapi_login_err_pwd_hint},
                {"bad name!", "x", StringRes.tvsapi_login_err_username_format_error},
                {"nobody", "x", StringRes.tvsapi_login_err_username_not_exists},
                {"tvuser", "wrong", StringRes.tvsapi_login_err_pwd_or_username_wrong},
                {"sleeper", "sleep123", StringRes.tvsapi_login_err_account_not_activate},
                {"locked", "locked123", StringRes.tvsapi_login_err_cannot_login},
        };
        for (Object[] c : cases) {
            login(a, (String) c[0], (String) c[1]);
            // On failure, the assertion message names the row as account/password.
            assertEquals(c[0] + "/" + c[1], a.getString((Integer) c[2]), text(a, IdRes.tv_err_msg));
        }
        // codes this server never sends, and no server at all
        int[][] codes = {
                {110031, StringRes.tvsapi_login_err_verifycode_wrong},
                {120013, StringRes.tvsapi_login_err_pwd_or_username_wrong},
                {400401, StringRes.tvsapi_login_err_username_or_phone},
                {-105, StringRes.tvsapi_login_err_network_fail},
                {12345, StringRes.tvsapi_login_err_cannot_login},
        };
        // Codes are pushed into handleLoginCallback directly. -105 maps to the network message,
        // and the unlisted 12345 falls back to the cannot-login text.
        for (int[] c : codes) {
            a.handleLoginCallback(false, c[0], null);
            assertEquals(a.getString(c[1]), text(a, IdRes.tv_err_msg));
        }
        // With the stub stopped, the same good credentials end in the network message and no bduss
        // is saved.
        server.server.stop(0);
        login(a, "tvuser", "tv123456");
        assertEquals(a.getString(StringRes.tvsapi_login_err_network_fail),
                text(a, IdRes.tv_err_msg));
        assertEquals(null, PreferenceNames.getString(a, "login_bduss"));
    }

    @Test
    public void verifyCodeIsShownRefreshedAndChecked() throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final ImageView image = (ImageView) a.findViewById(IdRes.iv_verifycode);
        // The guard account asks for a verify code: the hint text shows, the code layout opens and
        // an image loads.
        login(a, "guard", "guard123");
        assertEquals(a.getString(StringRes.tvsapi_login_err_verifycode_hint),
                text(a, IdRes.tv_err_msg));
        assertEquals(View.VISIBLE, a.findViewById(IdRes.verifycode_layout).getVisibility());
        waitFor(() -> image.getDrawable() != null && image.getVisibility() == View.VISIBLE);

        // lastImageCode is the code the stub issued most recently, so a change in it proves a new
        // image was fetched.
        final String first = server.handler.lastImageCode();
        a.findViewById(IdRes.tv_verifycode_change).performClick();
        waitFor(() -> !first.equals(server.handler.lastImageCode())
                && image.getVisibility() == View.VISIBLE);

        // a wrong code: its message and a new image
        final String refreshed = server.handler.lastImageCode();
        ((EditText) a.findViewById(IdRes.et_verifycode)).setText("0000");
        // "0000" is rejected as a wrong code, and the failure brings both its message and a fresh
        // image.
        login(a, "guard", "guard123");
        assertEquals(a.getString(StringRes.tvsapi_login_err_verifycode_wrong),
                text(a, IdRes.tv_err_msg));
        waitFor(() -> !refreshed.equals(server.handler.lastImageCode())
                && image.getVisibility() == View.VISIBLE);
        String second = server.handler.lastImageCode();

        ((EditText) a.findViewById(IdRes.et_verifycode)).setText(second);
        // Entering the code issued last lets guard in as uid 1002.
        login(a, "guard", "guard123");
        assertTrue(a.isFinishing());
        assertEquals("1002", PreferenceNames.getString(a, "login_uid"));
    }
}
