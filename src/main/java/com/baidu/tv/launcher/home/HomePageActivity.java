/*
 * Hosts the launcher's home screen. It builds the tab pager from home data that the splash screen
 * hands over, or fetches that data again through the home API, and tracks the fetch in loadState
 * so that only one request runs at a time. On start it configures the client updater and runs an
 * update check when one is due, and it may show the remote-pairing QR dialog. After a login event
 * it offers to move favorites saved while logged out into the account: it fetches the server list
 * first and uploads the local items only if the combined total stays within 100.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.ClientUpdateCallback;
import com.baidu.tv.base.BaseActivity;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.ObjectUtils;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.launcher.BaseLauncherActivity;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.CustomDialogFragment;
import com.baidu.tv.comm.ui.dialog.DialogButtonListener;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.HomeApi;
import com.baidu.tv.launcher.library.api.VideoApi;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.model.video.FavoriteListParam;
import com.baidu.tv.launcher.library.model.video.FavoriteVideoItem;
import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HomePageActivity extends BaseLauncherActivity implements DialogButtonListener {

    /**
     * Starts as FAILED so that the first ensureContentContainer call issues a request; QUERYING
     * blocks further requests until setHomeLoadState records the outcome.
     */
    private LoadState loadState = LoadState.FAILED;

    private HomeApi homeApi;

    private ClientUpdateCallback updateCallback = new ClientUpdateListener(this);


    /**
     * Reads the bundled homepage/homepage.json asset into a string in chunks of 4096 chars, and
     * returns null after logging the stack trace if opening or reading throws.
     */
    private static String readAssetText(Context context) {
        StringWriter writer = new StringWriter();
        InputStream is = null;
        try {
            is = context.getAssets().open("homepage/homepage.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] buff = new char[1024 * 4];
            int len;
            while ((len = isr.read(buff)) != -1) {
                writer.write(buff, 0, len);
            }
            return writer.toString();
        } catch (IOException e) {
            Logger2.e(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Package-level static entry points that forward to private instance methods, so other classes
     * in this package can reach them.
     */
    static void showHome(HomePageActivity activity, Home home) {
        activity.updateHomeView(home);
    }

    static void finishFavoritesSave(HomePageActivity activity, OperationStatusErrCode code) {
        activity.onFavoritesSaved(code);
    }

    static void syncLocalFavorites(HomePageActivity activity, VideoFavoriteList list) {
        activity.syncFavorites(list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Skips rebuilding when the current adapter already holds data equal to the normalized form of
     * the new data; otherwise a new HomePagerAdapter replaces the old one.
     */
    private void updateHomeView(Home data) {
        if (adapter != null && (adapter instanceof HomePagerAdapter)) {
            HomePagerAdapter hpa = (HomePagerAdapter) adapter;
            if (ObjectUtils.isEquals(hpa.getHome(), hpa.normalizeHome(data))) {
                Logger2.d("initView() adapter.getHome().equals(homeData)");
                return;
            }
        }
        Logger2.d("initView() update");
        setPagerAdapter(new HomePagerAdapter(this, getSupportFragmentManager(), data));
    }

    /**
     * Load all info for home page
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepage_activity_main);
        homeApi = (HomeApi) ApiFactory.getApi(20);

        // add notification bar
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_notification_bar_container,
                        new NotificationBarFragment()).commitAllowingStateLoss();

        // Keeps up to four pages on either side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        pager.setOffscreenPageLimit(4);
        pagerIndicator.setNextFocusRightId(R.id.img_search_box);

        showStartHome();
        setupClientUpdate();
        // The phone-helper pairing code, when the splash config says this TV has no remote control.
        if (!PreferenceNames.getBoolean(this, "com.baidu.tv.launcher.KEY_HAS_REMOTE_CONTROL", true)) {
            QrCodeDialog.getInstance(this).show(getSupportFragmentManager(), BaseActivity.REMOTE_DIALOG_TAG);
        }
    }

    /**
     * 判断启动方式
     */
    private void showStartHome() {
        // The splash screen attaches this extra only when its home data has at least one tab, so a
        // missing or tabless value falls back to a fresh request.
        Home home = getIntent().getParcelableExtra("com.baidu.tv.launcher.EXTRA_HOME_DATA");
        if (home != null && home.getTabs() != null && home.getTabs().size() > 0) {
            updateHomeView(home);
            setHomeLoadState(true);
        } else {
            setHomeLoadState(false);
            // Setting FAILED first is what lets ensureContentContainer issue the request.
            ensureContentContainer();// retry request homepage
        }
    }

    private void setupClientUpdate() {
        // Reads osname and typeid from the versionupdate.prop asset and the channel from
        // preferences; if the asset cannot be read, these values stay null and are still passed to
        // the updater.
        Properties prop = new Properties();
        InputStream is = null;
        String typeId = null;
        String osname = null;
        String from = null;
        try {
            is = getAssets().open("versionupdate.prop");
            prop.load(is);
            osname = (String) prop.get("osname");
            typeId = (String) prop.get("typeid");
            from = PreferenceNames.getString(this, "channel");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ClientUpdater updateManager = ClientUpdater.getInstance(getApplicationContext());
        updateManager.setOsName(osname);
        updateManager.setTypeId(typeId);
        updateManager.setFrom(from);

        updateManager.setIgnore(PreferenceNames.getString(this, "ignore",
                null));

        // The check runs only when the current time is past the stored value; with the default of
        // 0 it always runs.
        long interval = PreferenceNames.getLong(this, "intervalHour", 0);
        Logger2.d("interval  = " + interval + ", System.currentTimeMillis() = "
                + System.currentTimeMillis());
        if( System.currentTimeMillis() > interval ) {
            updateManager.checkUpdate(updateCallback);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {// requestCode为了确定请求的资源
        // resultCode 为了区分不同返回码，data中携带需要一并返回的数据。
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(String.format("RequestCode:[%d].Get Recode : [%d]", requestCode, resultCode ));
        // Result code 1 from request 10 closes the home screen as well.
        if (requestCode == 10 && resultCode == 1) {
            this.finish();
        }
    }

    @Override
    protected void onChangedToTV() {
        super.onChangedToTV();
        // Forcing FAILED makes the next call request the home page again, even after an earlier
        // success.
        setHomeLoadState(false);// refresh
        ensureContentContainer();
    }

    /**
     * Requests the home page again unless a request is running or has already succeeded
     */
    synchronized void ensureContentContainer() {
        if (loadState == LoadState.FAILED) {
            loadState = LoadState.QUERYING;
            // Request
            homeApi.getHomePage(this, new HomePageResponseListener(this),
                    new HomeErrorListener(this, this));
        }
    }

    /**
     * Besides setting loadState, stores the success time in preferences under the home-data key,
     * or 0 on failure; synchronized together with ensureContentContainer so the state check and
     * its updates do not interleave.
     */
    synchronized void setHomeLoadState(boolean isQuerySucces) {
        if (isQuerySucces) {
            loadState = LoadState.SUCCEEDED;
            // save date
            PreferenceNames.putLong(getBaseContext(), "com.baidu.tv.launcher.EXTRA_HOME_DATA",
                    System.currentTimeMillis());// save query date
        } else {
            loadState = LoadState.FAILED;
            PreferenceNames.putLong(getBaseContext(), "com.baidu.tv.launcher.EXTRA_HOME_DATA", 0l);// zero
        }
    }

    public void onClickSearch(View v) {
        Intent i = new Intent();
        // Pads and other devices open different search activities, chosen by intent action.
        if (DeviceUtils.checkIsPad(this)) {
            i.setAction("search.pad.onlinesearchforpadactivity");
        } else {
            i.setAction("search.online.onlinesearch");
        }
        startActivity(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.d("onPause ...");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.d("onSaveInstanceState ...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.d("onStop ...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /****
     * Start ONEvent *
     ****/

    public void onEventMainThread(com.baidu.sapi2.tv.event.LoginSuccessEvent event) {
        Logger2.d("onEventMainThread LoginEvent...");
        showKeepFavoritesDialog();
    }

    private void showKeepFavoritesDialog() {
        Logger2.d("updateFavoriteVideo:count = " + FavoriteVideoDao.getCount(this));
        // With no local favorites there is nothing to keep, so no dialog is shown.
        if (FavoriteVideoDao.getCount(this) > 0 ) {
            CustomDialogFragment builder = AlertDialogFactory
                    .createBuilder(this, getSupportFragmentManager());
            builder.setMessage("是否保留未登录状态的收藏记录？");
            builder.setPositiveButtonText("确定");
            builder.setNegativeButtonText("取消");
            builder.showAllowingStateLoss();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Fetches the first 100 favorites on the account (start 0, count 100) so their total can
        // be checked against the limit before local ones are uploaded.
        VideoApi api_2 = (VideoApi) ApiFactory.getApi(25);
        FavoriteListListener fLis = new FavoriteListListener(this);
        FavoriteListParam param = new FavoriteListParam();
        param.start = 0;
        param.count = 100;
        api_2.getVideoFavoriteList(this, param, fLis);
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Local favorites are removed after the upload reports back, so the keep prompt does not
     * appear again on the next login.
     */
    private void onFavoritesSaved(OperationStatusErrCode data) {
        ToastUtil.show(HomePageActivity.this, "保存收藏记录成功");
        FavoriteVideoDao.deleteAll(this);
    }

    private void syncFavorites(VideoFavoriteList data) {
        OperationResultListener lsn = new OperationResultListener(this);
        List<VideoListItem> localFavorites = FavoriteVideoDao.findAllList(this);
        List<FavoriteVideoItem> param = new ArrayList<FavoriteVideoItem>();
        int total = data.getTotal();
        int listSize = localFavorites.size();
        // The account total plus the local count must not exceed 100. With 60 on the account and
        // 50 local (110), nothing is sent and a toast explains the limit; with 60 and 40 (100),
        // all 40 are uploaded.
        if( total + listSize > 100 ) {
            ToastUtil.show(this, "未同步成功，‘我的收藏’最多收藏100个资源，请先取消一些收藏后重新登录", Toast.LENGTH_LONG);
        } else {
            for (int i = 0; i < listSize; i++) {
                FavoriteVideoItem item = new FavoriteVideoItem();
                // Only the sid of each local favorite is sent.
                item.sid = localFavorites.get(i).getSid();
                param.add(item);
            }
            VideoApi api_2 = (VideoApi) ApiFactory.getApi(25);
            api_2.addFavoriteVideo(this, param, lsn);
        }
    }

    /****
     * END ONEvent *
     ****/

    /**
     * Parse homepage.json
     */
    public static Home readAssetsJson2Pager(Context context) {
        // The asset text is parsed by fastjson into a Home.
        String json = readAssetText(context);
        return JSON.parseObject(json, Home.class);
    }
}
