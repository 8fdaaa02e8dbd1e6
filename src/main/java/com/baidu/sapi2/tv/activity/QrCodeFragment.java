/*
 * Drives the QR login on the fragment's handler thread. requestQrCode fetches a code; onQrCode
 * takes the reply, draws it and starts polling. pollLoginStatus and onLoginStatus then loop every
 * two seconds, and onQrLoginSuccess stores the session. sign is the shared state: it is non-null
 * only while a drawn code is being polled, and each status answer carries the sign it was asked
 * for. started is true between onStart and onStop and gates every step, so nothing advances while
 * the fragment is stopped.
 */
package com.baidu.sapi2.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.LayoutRes;
import com.baidu.sapi2.tv.StringRes;
import com.baidu.sapi2.tv.api.UserApi;
import com.baidu.sapi2.tv.event.LoginSuccessEvent;
import com.baidu.sapi2.tv.model.LoginStatusResponse;
import com.baidu.sapi2.tv.model.QrCodeResponse;
import com.baidu.sapi2.tv.utils.QrCodeUtil;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.google.zxing.WriterException;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * QR code login: shows the code from tv/register and polls its login state until the phone
 * confirms (the session is then stored and the host screen returns RESULT_OK) or the code
 * expires (then a click on it fetches a new one).
 */
public class QrCodeFragment extends Fragment implements View.OnClickListener {
    /**
     * Delay in milliseconds from one answer, or a fresh code, to the next query, so queries never
     * overlap.
     */
    static final long POLL_INTERVAL = 2000;
    static final int QRCODE_SIZE = 300;

    private ImageView qrCodeView;
    private View refreshLayout;
    private TextView refreshText;
    private final Handler handler = new Handler();
    /**
     * One runnable instance, so removeCallbacks can cancel whichever tick is pending.
     */
    private final Runnable pollRunnable = new LoginStatusPollRunnable(this);
    /**
     * Null while no drawn code is being polled. It is set only in onQrCode and cleared on refresh,
     * success or expiry.
     */
    private String sign;
    private String statusUrl;
    private boolean started = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.tvsapi_fragment_qrcode, container, false);
        qrCodeView = (ImageView) v.findViewById(IdRes.iv_qrcode);
        refreshLayout = v.findViewById(IdRes.rlyt_qrcode);
        refreshText = (TextView) v.findViewById(IdRes.tv_qrcode_refresh);
        refreshLayout.setOnClickListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start fetches a fresh code instead of resuming the old one.
        started = true;
        requestQrCode();
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // Cancels the pending tick. A query already in flight is dropped on arrival by the started
        // check.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onClick(View v) {
        requestQrCode();
    }

    void requestQrCode() {
        // The pending tick is cancelled and sign cleared first. Answers for the previous code are
        // then ignored, and only the new code can start a poll chain.
        handler.removeCallbacks(pollRunnable);
        sign = null;
        refreshText.setText(StringRes.tvsapi_QR_loading);
        refreshLayout.setVisibility(View.VISIBLE);
        UserApi.getInstance().getQRCode(getActivity(), new QrCodeResponseListener(this),
                QrCodeResponse.class, new HashMap<String, String>());
    }

    void onQrCode(QrCodeResponse response) {
        if (!started) {
            return;
        }
        // A failed request, a nonzero errno or a missing code leaves the refresh prompt up so a
        // click can retry.
        if (response == null || response.errno != 0 || response.qrcode == null) {
            showRefresh();
            return;
        }
        try {
            Bitmap bmp = QrCodeUtil.setupQRCode(response.qrcode, QRCODE_SIZE, QRCODE_SIZE);
            qrCodeView.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
            showRefresh();
            return;
        }
        refreshLayout.setVisibility(View.GONE);
        // sign must be set before the first tick, because pollLoginStatus returns at once while it
        // is null.
        sign = response.sign;
        statusUrl = response.status_url;
        handler.postDelayed(pollRunnable, POLL_INTERVAL);
    }

    void pollLoginStatus() {
        if (!started || sign == null) {
            return;
        }
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("sign", sign);
        LoginStatusListener listener = new LoginStatusListener(this, sign);
        UserApi.getInstance().getLoginStatus(getActivity(), listener, listener,
                LoginStatusResponse.class, args, statusUrl);
    }

    /**
     * A reply for an older code is dropped; a failed query is tried again at the next tick.
     */
    void onLoginStatus(String forSign, LoginStatusResponse response) {
        // For example, code A is polled, then the user refreshes and code B's sign is set. A's
        // late answer carries forSign A, fails the equals check and is dropped, so only B's chain
        // continues.
        if (!started || sign == null || !sign.equals(forSign)) {
            return;
        }
        if (response != null && response.status == LoginStatusResponse.STATUS_CONFIRMED) {
            sign = null;
            onQrLoginSuccess(response);
        } else if (response != null && response.status == LoginStatusResponse.STATUS_EXPIRED) {
            sign = null;
            showRefresh();
        } else {
            // Any other status, or a failed query (null), schedules the next tick. Each answer
            // schedules at most one, which keeps a single query in flight.
            handler.postDelayed(pollRunnable, POLL_INTERVAL);
        }
    }

    private void showRefresh() {
        refreshText.setText(StringRes.tvsapi_QR_refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // Focus moves to the refresh prompt so a click there fetches a new code at once.
        refreshLayout.requestFocus();
    }

    /**
     * Stores the session as the password login does, then closes the host screen with the
     * bduss and uid.
     */
    private void onQrLoginSuccess(LoginStatusResponse r) {
        Activity activity = getActivity();
        Logger2.d("[QrCodeFragment] login uid=" + r.uid);
        PreferenceNames.putString(activity, "login_bduss", r.bduss);
        PreferenceNames.putString(activity, "login_name", r.displayname);
        PreferenceNames.putString(activity, "login_uid", r.uid);
        PreferenceNames.putString(activity, "user_portrait", r.portrait);
        AccountEntity act = AccountDao.getByUid(activity, r.uid);
        // A first login with this uid inserts a row with login count 0. A known uid gets its
        // tokens, names and portrait replaced, its count raised by one and its time set to now.
        if (act == null) {
            act = new AccountEntity(null, r.uid, r.bduss, r.ptoken, r.stoken, r.displayname,
                    r.username, r.username, r.portrait, System.currentTimeMillis(), 0);
            AccountDao.insert(activity, act);
        } else {
            act.setBduss(r.bduss);
            act.setPtoken(r.ptoken);
            act.setStoken(r.stoken);
            act.setDisplay_name(r.displayname);
            act.setUser_name(r.username);
            act.setProtrait(r.portrait);
            act.setLogin_conunt(act.getLogin_conunt() + 1);
            act.setLogin_time(System.currentTimeMillis());
            AccountDao.update(activity, act);
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
        ToastUtil.show(activity, StringRes.tvsapi_login_success);

        Intent data = new Intent();
        data.putExtra("bduss", r.bduss);
        data.putExtra("uid", r.uid);
        // RESULT_OK, with bduss and uid, goes back to the activity that started the host screen.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
