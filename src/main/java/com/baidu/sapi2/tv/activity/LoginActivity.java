/*
 * Logs in with username and password through PassportClient and handles the verification-code
 * (captcha) flow. onClick checks the inputs, sets loginInProgress and calls doLogin; the
 * PassportLoginCallback built there reports back through handleLoginCallback. That method maps
 * each result code to an error message and a focus target. On success (0) it saves the session to
 * preferences and AccountDao, then requests the portrait. Result codes 6 and 257 show the captcha
 * section and fetch an image through requestVerifyCode; handleVerifyCodeCallback decodes that
 * image. The server's captcha token is kept in verifyCode and sent with the next login attempt.
 */
package com.baidu.sapi2.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.baidu.sapi2.PassportClient;
import com.baidu.sapi2.PassportUtil;
import com.baidu.sapi2.model.LoginResponse;
import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.LayoutRes;
import com.baidu.sapi2.tv.StringRes;
import com.baidu.sapi2.tv.api.UserApi;
import com.baidu.sapi2.tv.event.LoginSuccessEvent;
import com.baidu.sapi2.tv.model.PortraitResponse;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.db.AccountDao;
import com.baidu.tv.base.db.gen.AccountEntity;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

public class LoginActivity extends AbsUIBaseActivity implements View.OnClickListener {
    private EditText accountInput;
    private EditText passwordInput;
    private EditText verifyCodeInput;
    private Button loginButton;
    private ImageView verifyCodeView = null;
    private ImageView verifyLoadingView = null;
    TextView forgetPwdText;
    TextView changeVerifyCodeText = null;
    LinearLayout verifyCodeLayout = null;
    private LinearLayout errorLayout = null;
    private TextView errorText = null;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;
    /**
     * True while a verification-image request is pending; requestVerifyCode cancels that request
     * before it starts a new one.
     */
    private boolean loading = false;

    PassportLoginCallback loginCallback = null;
    VerifyCodeCallback verifyCodeCallback = null;
    /**
     * The server's captcha token (vcodeStr). It is null whenever the captcha section is hidden.
     */
    private String verifyCode = null;

    /**
     * Set in onClick before doLogin and cleared at the start of handleLoginCallback; while it is
     * set, further login clicks are ignored.
     */
    private boolean loginInProgress = false;

    /**
     * vcodetype is passed to PassportClient unchanged; onClick passes 3. The captcha token and the
     * typed code are sent only when PassportUtil.isValid(verifyCode); otherwise both go as null.
     * The return value of login is only logged.
     */
    private void doLogin(int vcodetype) {
        String userName = accountInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();
        String vcode = verifyCodeInput.getEditableText().toString();
        String inVcode = verifyCode;
        loginCallback = new PassportLoginCallback(this, this, false);
        Logger2.d("----------" + PassportClient.getInstance()
                .login(loginCallback, vcodetype, userName, password,
                        !PassportUtil.isValid(inVcode) ? null : inVcode,
                        !PassportUtil.isValid(inVcode) ? null : vcode, false, null));
    }

    /**
     * Posts LoginSuccessEvent, then returns bduss and uid as extras with RESULT_OK;
     * AccountManagerActivity forwards that data for request 1000.
     */
    void onLoginSuccess(String bduss, String uid) {
        EventBus.getDefault().post(new LoginSuccessEvent());
        ToastUtil.show(this, StringRes.tvsapi_login_success);

        Intent data = new Intent();
        data.putExtra("bduss", bduss);
        data.putExtra("uid", uid);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Hiding the captcha also drops the stored token, so the next doLogin sends no code.
     */
    private void setVerifyCodeVisible(boolean isVisible) {
        if (isVisible) {
            verifyCodeLayout.setVisibility(View.VISIBLE);
        } else {
            verifyCode = null;
            verifyCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * isForce is only passed on to requestVerifyCode. On success the button keeps its in-progress
     * label; every other code restores the normal label.
     */
    final void handleLoginCallback(boolean isForce, int resultCode, Object object) {
        loginInProgress = false;
        if (resultCode != 0)
            loginButton.setText(getResources().getString(StringRes.tvsapi_login_button));
        hideError();
        Logger2.d("[handleLoginCallBack] " + resultCode);
        switch (resultCode) {
            case -200:
            case -105:
                showError(StringRes.tvsapi_login_err_network_fail);
                break;
            case 0: {
                // If the response is null, nothing is saved and no portrait request is made.
                LoginResponse response = (LoginResponse) object;
                if (response != null) {
                    PreferenceNames.putString(this, "login_bduss", response.bduss);
                    PreferenceNames.putString(this, "login_name", response.displayName);
                    // 写入我的账户中
                    AccountEntity act = AccountDao.getByUid(this, response.uid);
                    if (act == null) {
                        act = new AccountEntity(null, response.uid, response.bduss, response.ptoken,
                                response.stoken, response.displayName, response.userName,
                                accountInput.getText().toString(), null,
                                System.currentTimeMillis(), 0);
                        AccountDao.insert(this, act);
                    } else {
                        act.setBduss(response.bduss);
                        act.setPtoken(response.ptoken);
                        act.setStoken(response.stoken);
                        act.setDisplay_name(response.displayName);
                        act.setUser_name(response.userName);
                        act.setLogin_name(accountInput.getText().toString());
                        int count = act.getLogin_conunt();
                        act.setLogin_conunt(count + 1);
                        act.setLogin_time(System.currentTimeMillis());
                        AccountDao.update(this, act);
                    }
                    // 显示头像
                    ResponseListener<PortraitResponse> listener = new PortraitSuccessListener(this,
                            response.uid, response.bduss);
                    ErrorListener errListener = new PortraitErrorListener(this, response.bduss,
                            response.uid);
                    HashMap<String, String> args = new HashMap<>();
                    UserApi.getInstance().getPortrait(this, listener,
                            errListener, PortraitResponse.class,
                            args);
                }
                break;
            }
            case 1:
                showError(StringRes.tvsapi_login_err_username_format_error);
                accountInput.requestFocus();
                break;
            case 2:
                showError(StringRes.tvsapi_login_err_username_not_exists);
                accountInput.requestFocus();
                break;
            case 4:
                showError(StringRes.tvsapi_login_err_pwd_or_username_wrong);
                passwordInput.setText("");
                passwordInput.requestFocus();
                break;
            // Wrong code: clears the typed code, keeps the captcha section visible, and fetches a
            // new image for the returned token. That token becomes verifyCode for the next
            // attempt.
            case 6: {
                showError(StringRes.tvsapi_login_err_verifycode_wrong);
                verifyCodeInput.requestFocus();
                verifyCodeInput.setText("");
                setVerifyCodeVisible(true);
                LoginResponse lrs = (LoginResponse) object;
                if (lrs != null) {

                    Logger2.d("response.mVcodeStr:" + lrs.vcodeStr);

                    String code = lrs.vcodeStr;
                    requestVerifyCode(isForce, code);
                    verifyCode = code;
                }
                break;
            }
            case 16:
                showError(StringRes.tvsapi_login_err_cannot_login);
                break;
            // The server requires a captcha before it accepts the login; the same token and image
            // handling as case 6 follows, but the typed input is not cleared.
            case 257: {
                showError(StringRes.tvsapi_login_err_verifycode_hint);
                setVerifyCodeVisible(true);
                LoginResponse lrs = (LoginResponse) object;
                if (lrs != null) {

                    Logger2.d("response.mVcodeStr:" + lrs.vcodeStr);

                    String code = lrs.vcodeStr;
                    requestVerifyCode(isForce, code);
                    verifyCode = code;
                }
                break;
            }
            case 110024:
                showError(StringRes.tvsapi_login_err_account_not_activate);
                accountInput.requestFocus();
                break;
            // Also a wrong code, but here no new image is fetched and the stored token stays.
            case 110031:
                showError(StringRes.tvsapi_login_err_verifycode_wrong);
                verifyCodeInput.requestFocus();
                break;
            case 120013:
                showError(StringRes.tvsapi_login_err_pwd_or_username_wrong);
                passwordInput.setText("");
                passwordInput.requestFocus();
                break;
            case 400401:
                showError(StringRes.tvsapi_login_err_username_or_phone);
                accountInput.requestFocus();
                break;
            default:
                showError(StringRes.tvsapi_login_err_cannot_login);
                break;
        }
    }

    /**
     * A new image replaces any pending one. The spinner starts only when getVerifyImg returns
     * true; otherwise the loading state is left as it was.
     */
    private void requestVerifyCode(boolean isForce, String code) {
        if (loading) {
            PassportClient.getInstance().cancelRequest();
        }
        verifyCodeCallback = new VerifyCodeCallback(this, isForce);
        if (PassportClient.getInstance().getVerifyImg(verifyCodeCallback, code)) {
            setLoading(true);
        }
    }

    private void hideError() {
        errorText.setText("");
        errorLayout.setVisibility(View.GONE);
    }

    private void showError(int codeRes) {
        errorText.setText(codeRes);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * verifyLoadingView and loadingImageView look up the same view id, so the animation runs on
     * the view being shown; both fields must be bound before this is called.
     */
    private void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (isLoading) {
            verifyLoadingView.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            verifyCodeView.setVisibility(View.GONE);
        } else {
            verifyLoadingView.setVisibility(View.GONE);
            loadingAnimation.stop();
            verifyCodeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success with non-null bytes decodes the image. If decoding returns null, the old bitmap
     * stays, but the section is still shown and focus moves to the code input. Any non-zero result
     * shows a toast only.
     */
    final void handleVerifyCodeCallback(boolean isRefresh, int resultCode, Object object) {
        setLoading(false);
        Logger2.d("[handleVer  ifyCodeCallBack] " + resultCode);
        switch (resultCode) {
            case 0:
                // 获取验证码成功
                if (object != null) {
                    byte[] image = (byte[]) object;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    if (bitmap != null) {
                        verifyCodeView.setImageBitmap(bitmap);
                    }
                    setVerifyCodeVisible(true);
                    setLoading(false);
                    verifyCodeInput.requestFocus();
                }
                break;
            default:
                ToastUtil.show(this, StringRes.tvsapi_login_err_cannot_login);
                break;
        }
    }

    /**
     * Hides the soft keyboard before moving focus, so the button is not covered.
     */
    final void focusLoginButton() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }

        loginButton.setFocusable(true);
        loginButton.setFocusableInTouchMode(true);
        loginButton.requestFocus();
    }

    /**
     * The editor-action listeners on the password and code fields are added only on pads.
     */
    protected void bindViews() {
        accountInput = (EditText) findViewById(IdRes.et_account);
        passwordInput = (EditText) findViewById(IdRes.et_password);
        verifyCodeInput = (EditText) findViewById(IdRes.et_verifycode);
        if (true == DeviceUtils.checkIsPad(this)) {
            passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
            verifyCodeInput.setOnEditorActionListener(new VerifyCodeEditorActionListener(this));
        }
        verifyCodeView = (ImageView) findViewById(IdRes.iv_verifycode);
        verifyLoadingView = (ImageView) findViewById(IdRes.iv_verifycode_loading);
        // 登陆按钮
        loginButton = (Button) findViewById(IdRes.btn_login);

        verifyCodeLayout = (LinearLayout) findViewById(IdRes.verifycode_layout);

        // 忘记密码
        forgetPwdText = (TextView) findViewById(IdRes.tv_fogetpwd);

        errorLayout = (LinearLayout) findViewById(IdRes.llyt_err);
        errorText = (TextView) findViewById(IdRes.tv_err_msg);

        loadingImageView = (ImageView) findViewById(IdRes.iv_verifycode_loading);
        loadingAnimation = (AnimationDrawable) loadingImageView.getBackground();

        // 绑定焦点事件
        forgetPwdText.setOnFocusChangeListener(new ForgetPwdFocusListener(this));

        // 绑定点击事件
        forgetPwdText.setOnClickListener(this);

        // 验证码界面变换
        changeVerifyCodeText = (TextView) findViewById(IdRes.tv_verifycode_change);
        changeVerifyCodeText.setOnFocusChangeListener(new VerifyChangeFocusListener(this));
        changeVerifyCodeText.setOnClickListener(this);

        forgetPwdText.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        // Starts with the captcha hidden and the spinner stopped; this must follow the
        // loadingAnimation lookup, because setLoading uses it.
        setVerifyCodeVisible(false);
        setLoading(false);

        Bundle bundle = getIntent().getExtras();
        // A non-empty loginName extra pre-fills the account field and moves focus to the password.
        if (bundle != null && bundle.getString("loginName") != null
                && !bundle.getString("loginName").equals("")) {
            accountInput.setText(bundle.getString("loginName"));
            passwordInput.requestFocus();
        }

        QrCodeFragment qrCodeFragment = new QrCodeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(IdRes.fl_qrcode, qrCodeFragment);
        fragmentTransaction.show(qrCodeFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(LayoutRes.tvsapi_activity_login);
        bindViews();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == IdRes.btn_login) {
            if (!loginInProgress) {
                // The trim applies only to the emptiness check; doLogin reads the raw, untrimmed
                // text.
                if (accountInput.getText().toString().trim().equals("")) {
                    showError(StringRes.tvsapi_login_err_username_hint);
                    accountInput.requestFocus();
                } else if (passwordInput.getText().toString().trim().equals("")) {
                    showError(StringRes.tvsapi_login_err_pwd_hint);
                    passwordInput.requestFocus();
                } else {
                    loginInProgress = true;
                    loginButton.setText(getResources().getString(StringRes.tvsapi_login_button_doing));
                    doLogin(3);
                }
            }
        } else if (v.getId() == IdRes.tv_fogetpwd) {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            startActivity(intent);
        } else if (v.getId() == IdRes.tv_verifycode_change) {
            requestVerifyCode(false, verifyCode);
            verifyCodeInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    Handler handler = new LoginHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
