/*
 * Success listener for the portrait request. It writes preferences and the account row, then calls
 * onLoginSuccess.
 */
package com.baidu.sapi2.tv.activity;

import android.text.TextUtils;

import com.baidu.sapi2.tv.model.PortraitResponse;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.volley.ResponseListener;

/**
 * Stores the uid and the portrait of the account just logged in, then finishes the login.
 */
class PortraitSuccessListener implements ResponseListener<PortraitResponse> {
    final LoginActivity activity;
    final String uid;
    final String bduss;

    PortraitSuccessListener(LoginActivity activity, String uid, String bduss) {
        this.activity = activity;
        this.uid = uid;
        this.bduss = bduss;
    }

    @Override
    public void onResponse(PortraitResponse response) {
        // Stored before any check, so a reply without a portrait still records the uid.
        PreferenceNames.putString(activity, "login_uid", uid);
        // A null reply or an empty portrait keeps the old user_portrait and account row, and goes
        // straight to onLoginSuccess.
        if (response != null && !TextUtils.isEmpty(response.portrait)) {
            PreferenceNames.putString(activity, "user_portrait", response.portrait);
            // 账户列表的头像
            AccountEntity act = AccountDao.getByUid(activity, uid);
            // With no saved account for this uid, only the preference is updated.
            if (act != null) {
                act.setProtrait(response.portrait);
                AccountDao.update(activity, act);
            }
        }
        activity.onLoginSuccess(bduss, uid);
    }
}
