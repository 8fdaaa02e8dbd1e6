/*
 * Click listener for one tile of the account list. index tells the kind of tile, and the request
 * code tells the activity which screen answered.
 */
package com.baidu.sapi2.tv.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.tv.base.db.gen.AccountEntity;

/**
 * Login tile (-1): the login screen; register tile (-2): the register screen (request 1001);
 * an account: the login screen with its login name filled in.
 */
class AccountItemClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;
    final AccountEntity account;
    final int index;

    AccountItemClickListener(AccountManagerActivity activity, AccountEntity account, int index) {
        this.activity = activity;
        this.account = account;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The register screen gets no account data, whatever account the tile holds.
        if (index == -2) {
            activity.startActivityForResult(new Intent(activity, RegActivity.class), 1001);
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // Index -1, or a tile without an account, opens an empty login form. Only a saved account
        // fills loginName; all of these use request 1000.
        if (index >= 0 && account != null) {
            intent.putExtra("loginName", account.getLogin_name());
        }
        activity.startActivityForResult(intent, 1000);
    }
}
