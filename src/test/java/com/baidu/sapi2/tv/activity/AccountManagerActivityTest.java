/*
 * Exercises AccountManagerActivity against a PassportHandler stub served by HandlerRule. The pad
 * test stores two accounts in AccountDao and deletes one with the MENU key. It then logs in with
 * the other account through LoginActivity and feeds that activity's result back. The TV test reads
 * the QR code the activity draws and plays the phone by calling the decoded link on the stub with
 * credentials. It then waits for the activity to finish with the new session stored.
 */
package com.baidu.sapi2.tv.activity;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.StringRes;
import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.PassportHandler;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/** The account manager: saved accounts (pads), logging in with one, deleting one; QR login. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {
    /**
     * The rule serves the listed passport paths and exposes ctx, url(), and the handler that maps
     * each issued bduss to a uid.
     */
    @Rule
    public final HandlerRule<PassportHandler> server = new HandlerRule<>(new PassportHandler(), PassportHandler.PATHS);

    /**
     * Uids 1001 and 1003 get the bduss "b"+uid. The time orders the tiles, so the account with
     * time 2000 is shown before the one with 1000.
     */
    private static AccountEntity account(String uid, String loginName, long time) {
        return new AccountEntity(null, uid, "b" + uid, null, null, "Name " + uid, loginName,
                loginName, null, time, 0);
    }

    @Test
    @Config(qualifiers = "large")
    public void padListsAccountsLogsInWithOneAndDeletesOne() throws Exception {
        // With the large qualifier and a touchscreen, the activity builds the llyt_users tiles
        // that this test counts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
        AccountDao.insert(server.ctx, account("1001", "tvuser", 2000));
        AccountDao.insert(server.ctx, account("1003", "sleeper", 1000));
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class)
                .setup().get();
        LinearLayout users = (LinearLayout) a.findViewById(IdRes.llyt_users);
        // login tile, the two accounts (latest first), register tile
        assertEquals(4, users.getChildCount());

        // MENU on the second account deletes it
        assertTrue(users.getChildAt(2).requestFocus());
        // Child 2 is the second account, sleeper (uid 1003, time 1000). Focusing it makes the MENU
        // press apply to it, and both down and up are sent. The delete leaves one stored account
        // and three tiles.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(1, AccountDao.select(a, 10).size());
        assertEquals(null, AccountDao.getByUid(a, "1003"));
        assertEquals(3, users.getChildCount());
        assertEquals(a.getString(StringRes.tvsapi_account_manager_already_del),
                ShadowToast.getTextOfLatestToast());

        // After the delete, child 1 is the tvuser account. Clicking it starts LoginActivity for a
        // result with request code 1000 and the login name.
        users.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals("tvuser", started.intent.getStringExtra("loginName"));
        // The started intent already names the account, so only the password is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent)
                .setup().get();
        ((EditText) login.findViewById(IdRes.et_password)).setText("tv123456");
        login.findViewById(IdRes.btn_login).performClick();
        waitFor(login::isFinishing);
        // Robolectric does not pass results between activities, so LoginActivity's result is
        // handed back by hand. An OK result for uid 1001 then finishes the manager.
        shadowOf(a).receiveResult(started.intent, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1001", shadowOf(a).getResultIntent().getStringExtra("uid"));

    }

    /**
     * The TV qualifiers select the layout that holds the QR fragment fl_qrcode.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
    public void qrLoginCompletesWhenThePhoneConfirms() throws Exception {
        AccountManagerActivity a = Robolectric.buildActivity(AccountManagerActivity.class)
                .setup().get();
        final View fragment = a.findViewById(IdRes.fl_qrcode);
        final ImageView qr = (ImageView) fragment.findViewById(IdRes.iv_qrcode);
        // The code is ready once its image is a bitmap and rlyt_qrcode is gone.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
                && fragment.findViewById(IdRes.rlyt_qrcode).getVisibility() == View.GONE);
        // the whole code shows on the TV screen
        Rect shown = new Rect();
        assertTrue(qr.getGlobalVisibleRect(shown));
        // A visible rect as tall as the view means no part of the code is cut off.
        assertEquals(qr.getHeight(), shown.height());

        // the phone reads the code and signs in there
        Bitmap bmp = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // PURE_BARCODE lets the reader treat the bitmap as the code alone, which fits an image
        // that holds only the code.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        String confirm = content.replace("https://", server.url() + "/")
                + "&username=tvuser&password=tv123456";
        HttpURLConnection c = (HttpURLConnection) new URL(confirm).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
        }

        // The activity notices the phone's confirmation on its own and finishes. The stored bduss,
        // the uid, the account row and the result extra must all agree.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String bduss = PreferenceNames.getString(a, "login_bduss");
        assertEquals("1001", server.handler.uidOf(bduss));
        assertEquals("1001", PreferenceNames.getString(a, "login_uid"));
        assertEquals(bduss, AccountDao.getByUid(a, "1001").getBduss());
        Intent data = shadowOf(a).getResultIntent();
        assertEquals(bduss, data.getStringExtra("bduss"));
    }
}
