/*
 * Manages the stored login session through preference keys: isLogin and getUid read it,
 * clearLoginData and logout reset the same seven keys, and login opens a sign-in screen chosen by
 * device type. One shared instance comes from getInstance. logout differs from clearLoginData only
 * in then calling ViewAttrsApplier's logout and posting a LogoutEvent on the default EventBus.
 */
package com.baidu.sapi2.tv;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.sapi2.ViewAttrsApplier;
import com.baidu.sapi2.tv.activity.AccountManagerActivity;
import com.baidu.sapi2.tv.activity.LoginActivityForPad;
import com.baidu.sapi2.tv.activity.UnifiedLoginActivity;
import com.baidu.sapi2.tv.event.LogoutEvent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.device.DeviceUtils;

public class LoginManager {

    private static LoginManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }

        return instance;
    }

    public void clearLoginData(Context context) {
        PreferenceNames.putString(context, "login_bduss", null);
        PreferenceNames.putString(context, "login_name", null);
        PreferenceNames.putString(context, "user_portrait", null);
        // The quota counters go through putLong, so they are reset to 0 rather than null.
        PreferenceNames.putLong(context, "user_quota", 0L);
        PreferenceNames.putLong(context, "user_quota_used", 0L);
        PreferenceNames.putString(context, "login_bdstoken", null);
        PreferenceNames.putString(context, "login_uid", null);
    }

    public String getUid(Context context) {
        return PreferenceNames.getString(context, "login_uid", null);
    }

    public boolean isLogin(Context context) {
        String bduss = PreferenceNames.getString(context, "login_bduss");

        // Logged in exactly when the stored bduss is non-empty; a null or empty value counts as
        // logged out.
        if (!TextUtils.isEmpty(bduss)) {
            return true;
        } else {
            return false;
        }
    }

    public void login(Activity activity) {
        // The caller's onActivityResult receives request code 1000 for this launch.
        login(activity, 1000);
    }

    public void login(Activity activity, int requestCode) {
        Intent intent = null;

        // The pad check runs first, so a device passing both checks gets LoginActivityForPad;
        // other devices failing the box check get AccountManagerActivity.
        if (DeviceUtils.checkIsPad(activity)) {
            intent = new Intent(activity, LoginActivityForPad.class);
        } else {
            if (DeviceUtils.checkMaiLeBox(activity)) {
                intent = new Intent(activity, UnifiedLoginActivity.class);
            } else {
                intent = new Intent(activity, AccountManagerActivity.class);
            }
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public void logout(Context context) {
        PreferenceNames.putString(context, "login_bduss", null);
        PreferenceNames.putString(context, "login_name", null);
        PreferenceNames.putString(context, "user_portrait", null);
        PreferenceNames.putLong(context, "user_quota", 0L);
        PreferenceNames.putLong(context, "user_quota_used", 0L);
        PreferenceNames.putString(context, "login_bdstoken", null);
        PreferenceNames.putString(context, "login_uid", null);

        // The keys are written before these two calls, so anything reacting to the LogoutEvent
        // runs after the reset.
        ViewAttrsApplier.getInstance().logout();
        EventBus.getDefault().post(new LogoutEvent());
    }
}
