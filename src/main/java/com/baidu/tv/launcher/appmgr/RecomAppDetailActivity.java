/*
 * Loads a recommended app's detail for the id in the intent, shows it, and drives one first-action
 * button through download, install and open. initView sends the detail request; the actions check
 * appInfo and stay inert while it is null. startDownload enqueues a DownloadManager request and
 * watches it through a content observer and a completion receiver. stopWatchingDownload tears both
 * down. The activity also listens to AppDbManager's package events, so the button switches to open
 * once the package appears and switches back when it goes.
 */
package com.baidu.tv.launcher.appmgr;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.RecoAppApi;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;
import com.baidu.tv.volley.toolbox.ImageLoader;

/**
 * Detail of a recommended app (extra "ID"; "app_from_flag" 1 when opened from home): poster,
 * icon, name and an intro that expands past two lines. The first action downloads the APK with
 * DownloadManager (progress on progressButton), installs it, and opens the app once installed.
 */
public class RecomAppDetailActivity extends AbsProgressBaseActivity implements View.OnClickListener,
        PackageChangeListener {

    /** downloadState: nothing downloaded, downloading, file ready to install. */
    static final int STATE_NONE = 0;
    /**
     * STATE_DOWNLOADING has no branch in onClick, so a click while a download runs starts nothing.
     */
    static final int STATE_DOWNLOADING = 2;
    static final int STATE_DOWNLOADED = 3;

    /**
     * The download provider's URI for this app's own downloads. Changes under it wake
     * downloadObserver, which is registered with descendants so that per-download rows count too.
     */
    private static final String DOWNLOADS_URI = "content://downloads/my_downloads";

    RecoAppInfo appInfo;
    TextView introText;
    View introExpandCollapse;
    View firstActionView;
    View secondActionView;
    View thirdActionView;
    ScrollView scrollView;
    View scrollContent;
    ProgressButton progressButton;
    AppDownloadInfo downloadInfo;
    /**
     * Kept only in memory: startDownload and onDownloadComplete set it, and refreshActions and
     * onClick read it.
     */
    int downloadState = STATE_NONE;

    private int appId;
    private int fromFlag;
    private ImageView posterView;
    private ImageView iconView;
    private TextView nameView;
    private TextView versionView;
    private boolean introExpanded;
    private AppDbManager appDbManager;
    private RecomAppDownloadObserver downloadObserver;
    private BroadcastReceiver completeReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        appId = getIntent().getIntExtra("ID", 0);
        fromFlag = getIntent().getIntExtra("app_from_flag", 0);
        // The same application-wide manager whose observer set this activity joins in initView and
        // leaves in onDestroy.
        appDbManager = AppDbManager.getInstance(getApplicationContext());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appmgr_detail);
        scrollView = (ScrollView) findViewById(R.id.app_detail_scroll);
        scrollContent = findViewById(R.id.app_detail_scroll_content);
        posterView = (ImageView) findViewById(R.id.app_detail_poster);
        iconView = (ImageView) findViewById(R.id.app_detail_icon);
        nameView = (TextView) findViewById(R.id.app_detail_name);
        versionView = (TextView) findViewById(R.id.app_detail_version);
        introText = (TextView) findViewById(R.id.app_detail_intro);
        introExpandCollapse = findViewById(R.id.app_detail_intro_expandcollapse);
        firstActionView = findViewById(R.id.app_detail_action_main);
        secondActionView = findViewById(R.id.app_detail_action_more);
        thirdActionView = findViewById(R.id.app_detail_action_close);
        progressButton = (ProgressButton) findViewById(R.id.app_detail_progress);
        introExpandCollapse.setOnClickListener(this);
        firstActionView.setOnClickListener(this);
        secondActionView.setOnClickListener(this);
        thirdActionView.setOnClickListener(new RecomAppDetailCloseListener(this));
        appDbManager.registerPackageObserver(this);
        StatisticsAgent.onEvent(this, "App_detail", fromFlag == 1 ? "home" : "list");
        // Content stays hidden while the detail request runs.
        setContentShown(false);
        RecoAppApi api = (RecoAppApi) ApiFactory.getApi(31);
        api.getRecoAppDetail(this, appId, new RecomAppDetailResponseCallback(this));
    }

    static void bindInfo(RecomAppDetailActivity activity, RecoAppInfo info) {
        activity.nameView.setText(info.getName());
        activity.versionView.setText(activity.getString(R.string.appmgr_detail_version,
                info.getVersion(), info.getSize()));
        ImageLoaderHolder.getImageLoader().get(info.getIcon(), ImageLoader.getImageListener(
                activity.iconView, R.drawable.ic_loading, R.drawable.ic_loading_failed));
        activity.introText.setText(info.getIntro());
        // refreshActions reads appInfo rather than info, so the label reflects install state only
        // if appInfo already holds this app.
        activity.refreshActions();
        // The intro's line count is known only after layout.
        activity.introText.post(new RecomAppDetailIntroRunnable(activity, info));
    }

    static void loadPoster(RecomAppDetailActivity activity, String url) {
        ImageLoaderHolder.getImageLoader().get(url,
                ImageLoader.getImageListener(activity.posterView, 0, R.drawable.ic_loading_failed));
    }

    /** VISIBLE shows the download progress in place of the first action; GONE the reverse. */
    static void setDownloadVisibility(RecomAppDetailActivity activity, int visibility) {
        // Focus is read before the swap, because hiding the focused view drops its focus. The view
        // being shown then takes focus, so remote-control navigation is not left with nothing
        // focused.
        boolean focused = activity.firstActionView.hasFocus() || activity.progressButton.hasFocus();
        activity.progressButton.setVisibility(visibility);
        activity.firstActionView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (focused) {
            (visibility == View.VISIBLE ? activity.progressButton : activity.firstActionView).requestFocus();
        }
    }

    int getDownloadProgress() {
        float total = downloadInfo.getTotalSize();
        // Computed in float: for example, 512 of 2048 bytes gives 25. An unknown or zero total
        // gives 0 instead of dividing by it.
        return total <= 0 ? 0 : (int) (downloadInfo.getCurrentSize() * 100 / total);
    }

    private boolean isInstalled() {
        // Installed means the package manager knows a label for the package name. Before any
        // detail is loaded this is false.
        return appInfo != null && appDbManager.getInstallAppName(appInfo.getPackage_name()) != null;
    }

    /** The first action reads open, install or download. */
    void refreshActions() {
        // Installed wins over a finished download, so a package installed by other means reads
        // open even with a file ready.
        int text = isInstalled() ? R.string.appmgr_action_open
                : downloadState == STATE_DOWNLOADED ? R.string.appmgr_action_install
                : R.string.appmgr_action_download;
        ((TextView) firstActionView).setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v == introExpandCollapse) {
            toggleIntro();
        } else if (v == secondActionView) {
            startActivity(new Intent(this, RecomAppListActivity.class));
        } else if (v == firstActionView && appInfo != null) {
            if (isInstalled()) {
                appDbManager.openApp(appInfo.getPackage_name());
            } else if (downloadState == STATE_DOWNLOADED) {
                install();
            } else if (downloadState == STATE_NONE) {
                startDownload();
            }
        }
    }

    private void toggleIntro() {
        introExpanded = !introExpanded;
        // Collapsed shows two lines; expanded lifts the limit.
        introText.setMaxLines(introExpanded ? Integer.MAX_VALUE : 2);
        ((TextView) introExpandCollapse).setText(introExpanded ? R.string.appmgr_intro_collapse
                : R.string.appmgr_intro_expand);
        if (introExpanded) {
            // The scroll is posted so it runs after the re-layout that the new line limit
            // triggers. Collapsing scrolls back to the top at once.
            scrollView.post(new RecomAppDetailScrollRunnable(this));
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void startDownload() {
        String url = appInfo.getApk_url();
        // With no APK URL the button does nothing and the state stays STATE_NONE.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The APK is fetched outside Volley, so the server_url setting is applied here.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(RequestManager.rewriteUrl(url)));
        request.setTitle(appInfo.getName());
        request.setMimeType("application/vnd.android.package-archive");
        // The file lands in this app's external Downloads folder, named after the package with an
        // .apk suffix.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS,
                appInfo.getPackage_name() + ".apk");
        // The id returned by enqueue is what DownloadCompleteReceiver matches broadcasts against.
        downloadInfo = new AppDownloadInfo(dm, dm.enqueue(request));
        downloadState = STATE_DOWNLOADING;
        progressButton.setProgress(0, false);
        progressButton.setProgressTextWaiting(true);
        setDownloadVisibility(this, View.VISIBLE);
        downloadObserver = new RecomAppDownloadObserver(this);
        getContentResolver().registerContentObserver(Uri.parse(DOWNLOADS_URI), true, downloadObserver);
        completeReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 a receiver registered at run time must declare whether other apps may send
        // to it. The completion broadcast comes from the download provider rather than this app,
        // so the receiver is registered exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(completeReceiver, filter);
        }
        StatisticsAgent.onEvent(this, "App_detail", "download");
    }

    private void onDownloadComplete() {
        // The watchers are removed first, so nothing refreshes the progress bar once the outcome
        // is known.
        stopWatchingDownload();
        // Rereads the download before its status is tested.
        downloadInfo.refreshData();
        setDownloadVisibility(this, View.GONE);
        if (downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
            downloadState = STATE_DOWNLOADED;
            refreshActions();
            // A successful download goes straight to the installer. The label has already switched
            // to install, so dismissing the installer leaves a retry on the button.
            install();
        } else {
            Logger2.e("download " + downloadInfo.getId() + " failed, status " + downloadInfo.getStatus());
            // Any other final status resets to STATE_NONE, so the next click starts a fresh
            // download.
            downloadState = STATE_NONE;
            refreshActions();
        }
    }

    private void install() {
        String local = downloadInfo == null ? null : downloadInfo.getLocalUri();
        if (local != null) {
            // The local URI is turned into a file path, and AppDbManager.installApk(String) builds
            // the URI that suits the Android version from it.
            appDbManager.installApk(Uri.parse(local).getPath());
        }
    }

    private void stopWatchingDownload() {
        // Each field is nulled after unregistering, so the later call from onDestroy does nothing.
        // Unregistering a receiver that is not registered throws.
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
    }

    @Override
    public void onPackageAdded(PackageInfo packageInfo, boolean replacing) {
        // Only this app's package matters here; a replacing install also refreshes, and that does
        // no harm since the label is recomputed.
        if (appInfo != null && packageInfo != null
                && TextUtils.equals(packageInfo.packageName, appInfo.getPackage_name())) {
            refreshActions();
        }
    }

    @Override
    public void onPackageRemoved(String packageName, boolean replacing) {
        if (appInfo != null && TextUtils.equals(packageName, appInfo.getPackage_name())) {
            refreshActions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopWatchingDownload();
        // The manager is application-wide and keeps its observers in a set. Without this call the
        // destroyed activity would go on receiving package events.
        appDbManager.unregisterPackageObserver(this);
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DOWNLOAD_COMPLETE also arrives for other downloads, so only the id saved by
            // startDownload counts. A missing extra gives -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadInfo != null && id == downloadInfo.getId()) {
                onDownloadComplete();
            }
        }
    }
}
