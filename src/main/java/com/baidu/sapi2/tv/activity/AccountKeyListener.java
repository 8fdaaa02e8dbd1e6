/*
 * Key listener on one account tile. On the menu key it deletes the saved account from the database
 * and redraws the list.
 */
package com.baidu.sapi2.tv.activity;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.sapi2.tv.StringRes;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;

/**
 * The menu key on a saved account deletes it (see the del_tips text) and rebuilds the list with
 * the focus at the same place.
 */
class AccountKeyListener implements View.OnKeyListener {
    final AccountManagerActivity activity;
    final int index;
    final AccountEntity account;
    final View view;

    AccountKeyListener(AccountManagerActivity activity, int index, AccountEntity account,
            View view) {
        this.activity = activity;
        this.index = index;
        this.account = account;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys, and the login or register tiles (negative index), return false so normal key
        // handling goes on.
        if (keyCode != KeyEvent.KEYCODE_MENU || index < 0 || account == null) {
            return false;
        }
        // Deletion happens on key up only, while both down and up are consumed, so one press
        // deletes once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            AccountDao.delete(activity, account);
            activity.showToast(activity.getString(StringRes.tvsapi_account_manager_already_del));
            activity.refreshAccountList(index);
        }
        return true;
    }
}
