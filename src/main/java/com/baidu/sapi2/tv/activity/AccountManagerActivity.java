/*
 * Lists the stored accounts as focusable tiles, adds a register tile and an embedded QR code
 * fragment, and routes the login result back to the caller. refreshAccountList reads up to
 * MAX_ACCOUNTS rows from AccountDao and rebuilds userListLayout through buildAccountItem. It adds
 * the login tile and the account tiles only when DeviceUtils.checkIsPad is true; the register tile
 * is always added last. Each tile gets click, focus and key listeners that hold this activity, its
 * index and its entity. onActivityResult passes a successful login (request 1000) back with
 * setResult and finishes; on pads, a successful request 1001 opens LoginActivity.
 */
package com.baidu.sapi2.tv.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.tv.DrawableRes;
import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.LayoutRes;
import com.baidu.sapi2.tv.StringRes;
import com.baidu.sapi2.tv.util.AnimationUtil;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.Orientation;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.List;

public class AccountManagerActivity extends AbsUIBaseActivity {
    /**
     * Returns the static instance assigned in onCreate, so it is null until the first onCreate,
     * and a later activity replaces an earlier one.
     */
    public static AccountManagerActivity getInstance() {
        return instance;
    }

    /**
     * Holds the rows loaded by the last refreshAccountList; it stays null until the first refresh,
     * which happens in initView.
     */
    List<AccountEntity> accounts = null;
    private LinearLayout userListLayout;
    private LinearLayout qrCodeLayout;
    private LinearLayout tipsLayout;
    private ImageView qrCodeView;
    /**
     * One Toast is reused, so calling showToast again changes the text of the same toast rather
     * than making a new one.
     */
    private Toast toast = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * nIdx -1 builds the login tile and -2 the register tile, and act is null for both; any other
     * nIdx is the account's position in accounts. The view tag is act, so special tiles carry a
     * null tag.
     */
    private View buildAccountItem(int nIdx, final AccountEntity act) {

        View v = LayoutInflater.from(this).inflate(LayoutRes.tvsapi_user_item, null);
        v.setTag(act);
        final TextView name = (TextView) v.findViewById(IdRes.iv_login_name);
        ImageView portrait = (ImageView) v.findViewById(IdRes.iv_portrait);

        if (nIdx == -1) {
            name.setText(getResources().getString(StringRes.tvsapi_account_manager_item_login));
            portrait.setImageResource(DrawableRes.tvsapi_user_login);
        } else if (nIdx == -2) {
            name.setText(getResources().getString(StringRes.tvsapi_account_manager_item_reg));
            portrait.setImageResource(DrawableRes.tvsapi_user_reg);
        } else {
            // 写入用户名
            name.setText(act.getDisplay_name());
            portrait.setImageResource(DrawableRes.tvsapi_user_def_portrait);

            // 下载用户头像
            String protrait = act.getProtrait();
            // Without a portrait URL the default portrait set just above stays; the URL is also
            // stored as the ImageView's tag.
            if (protrait != null) {
                ImageLoader imgLoad = ImageLoaderHolder.getImageLoader();
                portrait.setTag(protrait);
                ImageOptions options = new ImageOptions();
                options.imageView = portrait;
                options.url = protrait;
                imgLoad.get(protrait, ImageLoader.getImageListener(options));
            }
        }

        // 设置点击事件
        v.setOnClickListener(new AccountItemClickListener(this, act, nIdx));

        // 设置获取焦点监听器
        v.setOnFocusChangeListener(new AccountFocusListener(this));

        // 上下左右键监听器
        v.setOnKeyListener(new AccountKeyListener(this, nIdx, act, v));

        return v;
    }

    /**
     * focusPos is the position of the account to focus after rebuilding, or -1 to leave focus
     * alone.
     */
    void refreshAccountList(int focusPos) {

        // Returns at most MAX_ACCOUNTS (10) rows.
        accounts = AccountDao.select(this, MAX_ACCOUNTS);
        // Every tile uses the same params, 238 by 367 design units scaled by DimenUtils.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtils
                .getDimensionHorizontal(AccountManagerActivity.getInstance(), 238.0f,
                        Orientation.VERTICAL),
                DimenUtils.getDimensionVertical(AccountManagerActivity.getInstance(), 367.0f,
                        Orientation.VERTICAL));
        // With no accounts the horizontal margins are 20 units instead of 7, which spaces out the
        // few tiles that remain.
        if (accounts.size() == 0) {
            lp.setMargins(DimenUtils
                            .getDimensionHorizontal(AccountManagerActivity.getInstance(), 20.0f,
                                    Orientation.VERTICAL), // 左
                    DimenUtils
                            .getDimensionVertical(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL),  // 上
                    DimenUtils
                            .getDimensionHorizontal(AccountManagerActivity.getInstance(), 20.0f,
                                    Orientation.VERTICAL), // 右
                    DimenUtils
                            .getDimensionVertical(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL));// 下
        } else {
            lp.setMargins(DimenUtils
                            .getDimensionHorizontal(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL), // 左
                    DimenUtils
                            .getDimensionVertical(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL),  // 上
                    DimenUtils
                            .getDimensionHorizontal(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL), // 右
                    DimenUtils
                            .getDimensionVertical(AccountManagerActivity.getInstance(), 7.0f,
                                    Orientation.VERTICAL));// 下
        }
        // Clears the old tiles first, so repeated refreshes do not add duplicate children.
        userListLayout.removeAllViews();
        // Off a pad, neither the login tile nor the account tiles are added, and the list holds
        // only the register tile.
        if (DeviceUtils.checkIsPad(this)) {
            // 增加添加用户的控件
            View iv = this.buildAccountItem(-1, null);
            userListLayout.addView(iv, lp);

            for (int idx = 0; idx < accounts.size(); idx++) {
                View v = this.buildAccountItem(idx, accounts.get(idx));
                userListLayout.addView(v, lp);
            }
        }
        View ivReg = this.buildAccountItem(-2, null);
        userListLayout.addView(ivReg, lp);
        // With no accounts the QR code block is pushed right by a 100-unit left margin, the tips
        // are hidden, and child 0 gets focus: the login tile on a pad, or the register tile
        // otherwise.
        if (accounts.size() == 0) {
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llParam.setMargins(DimenUtils
                            .getDimensionHorizontal(AccountManagerActivity.getInstance(), 100.0f,
                                    Orientation.VERTICAL), // 左
                    0,  // 上
                    0, // 右
                    0);// 下
            qrCodeLayout.setLayoutParams(llParam);
            tipsLayout.setVisibility(View.GONE);
            userListLayout.getChildAt(0).requestFocus();
        } else {
            // On a pad, child 0 is the login tile, so account i sits at child i+1 and the register
            // tile at child size+1. fpValue+1 == size+2 only when focusPos == size, one past the
            // last account. For example, with 3 accounts and focusPos 3, fpValue is 4 and focus
            // goes to child 3, the last account. The null checks skip focus when that child does
            // not exist, as on non-pad devices with a single child.
            if (focusPos >= 0) {
                int fpValue = focusPos + 1;
                if (fpValue + 1 == accounts.size() + 2) {
                    if (userListLayout.getChildAt(fpValue - 1) != null) {
                        userListLayout.getChildAt(fpValue - 1).requestFocus();
                    }
                } else {

                    if (userListLayout.getChildAt(fpValue) != null) {
                        userListLayout.getChildAt(fpValue).requestFocus();
                    }
                }
            }
        }
    }

    void animateZoomIn(View v) {
        AnimatorSet set = AnimationUtil.createZoomInAnim(this);
        set.setTarget(v);
        set.start();
    }

    /**
     * Creates the toast on the first call and only swaps its text afterwards.
     */
    void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    final void animateZoomOut(View v) {
        AnimatorSet set = AnimationUtil.createZoomOutAnim(this);
        set.setTarget(v);
        set.start();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(LayoutRes.tvsapi_activity_account_mgr);

        initTitleForPad(IdRes.sub_level_title_text);

        qrCodeView = (ImageView) findViewById(IdRes.iv_qrcode);
        userListLayout = (LinearLayout) findViewById(IdRes.llyt_users);
        qrCodeLayout = (LinearLayout) findViewById(IdRes.llyt_qrcode);
        tipsLayout = (LinearLayout) findViewById(IdRes.llyt_tips);

        refreshAccountList(-1);
        Logger2.d("[AccountManager initView]");
        QrCodeFragment qrCodeFragment = new QrCodeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(IdRes.fl_qrcode, qrCodeFragment);
        fragmentTransaction.show(qrCodeFragment);
        fragmentTransaction.commit();
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d(requestCode + "  " + resultCode);
        if (resultCode == -1) {
            // Request 1000 is the LoginActivity launch; its data carries the bduss and uid extras,
            // which are handed on unchanged.
            if (requestCode == 1000) {
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 1001 && DeviceUtils.checkIsPad(this)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
        }
    }

    /**
     * Caps how many account rows refreshAccountList loads.
     */
    private static int MAX_ACCOUNTS = 10;
    static AccountManagerActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getInstance returns the most recently created instance, which refreshAccountList uses as
        // the Context for dimension scaling; it is set before super.onCreate runs initView.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.d("onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
