/*
 * Shows the version and changelog of a client update passed in by intent, then downloads the
 * package on a worker thread and hands the file to the installer. startDownload guards against
 * repeat taps and runs download off the main thread. Progress and the result come back through a
 * main-looper handler to onDownloadFinished. Cancel and ignore store preferences, a next-check
 * time and a skipped version. Every exit, back included, goes through decline. isForced and
 * decline are protected and may be overridden.
 */
package com.baidu.tv.launcher.settings.update;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.clientupdate.model.ClientUpdateInfo;
import com.baidu.clientupdate.model.UpdateInfo;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a found client update ("clientInfo", and "recommandInfo" when the settings tile asks) and
 * on request downloads the new package and hands it to the installer. "Later" puts the next check
 * at start a day off; "ignore" skips this version in later checks.
 */
public class SettingUpdateActivity extends AbsUIBaseActivity implements View.OnClickListener {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long LATER_DELAY = 24L * 60 * 60 * 1000;

    protected ClientUpdateInfo clientInfo;
    private UpdateInfo recommendInfo;
    private TextView progressText;
    private Button downloadButton;
    private boolean downloading;
    /**
     * Bound to the main looper so the worker thread can post view updates to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initData(Bundle savedInstanceState) {
        clientInfo = (ClientUpdateInfo) getIntent().getSerializableExtra("clientInfo");
        recommendInfo = (UpdateInfo) getIntent().getSerializableExtra("recommandInfo");
        // The layout is set here rather than in initView, which only looks up views.
        setContentView(R.layout.setting_update_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView title = (TextView) findViewById(R.id.tv_update_title);
        TextView changelog = (TextView) findViewById(R.id.tv_update_changelog);
        progressText = (TextView) findViewById(R.id.tv_update_progress);
        downloadButton = (Button) findViewById(R.id.btn_update_download);
        Button ignoreButton = (Button) findViewById(R.id.btn_update_ignore);
        // Missing info shows an empty version and changelog instead of failing.
        String version = clientInfo == null ? "" : clientInfo.version;
        title.setText(getString(R.string.update_title, version));
        StringBuilder notes = new StringBuilder(clientInfo == null || clientInfo.changelog == null ? "" : clientInfo.changelog);
        if (recommendInfo != null && !TextUtils.isEmpty(recommendInfo.name)) {
            notes.append('\n').append(getString(R.string.update_recommend, recommendInfo.name));
        }
        changelog.setText(notes);
        downloadButton.setOnClickListener(this);
        findViewById(R.id.btn_update_cancel).setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        // Ignore is offered only for updates that are not forced.
        ignoreButton.setVisibility(isForced() ? View.GONE : View.VISIBLE);
        downloadButton.requestFocus();
    }

    /** A forced update cannot be put off or ignored. */
    protected boolean isForced() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update_download) {
            startDownload();
        } else if (id == R.id.btn_update_cancel) {
            if (!isForced()) {
                // The stored value is an absolute time, now plus one day, not a count of hours as
                // the key suggests.
                PreferenceNames.putLong(this, "intervalHour", System.currentTimeMillis() + LATER_DELAY);
            }
            decline();
        } else if (id == R.id.btn_update_ignore) {
            // The version is saved even when isForced is true; a missing clientInfo stores null.
            PreferenceNames.putString(this, "ignore", clientInfo == null ? null : clientInfo.version);
            decline();
        }
    }

    /** The user does not update now. */
    protected void decline() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a decline but records no delay, unlike cancel.
        decline();
    }

    private void startDownload() {
        // The flag and the disabled button keep a second tap from starting a parallel download.
        if (downloading || clientInfo == null || TextUtils.isEmpty(clientInfo.downloadUrl)) {
            return;
        }
        downloading = true;
        downloadButton.setEnabled(false);
        progressText.setText(getString(R.string.update_progress, 0));
        final String url = RequestManager.rewriteUrl(clientInfo.downloadUrl);
        // The file name is the last segment of the original URL, not the rewritten one, placed in
        // an update folder under the cache directory.
        final File file = new File(getCacheDir(), "update/" + Uri.parse(clientInfo.downloadUrl).getLastPathSegment());
        new Thread("update-download") {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result goes back to the main thread, where views may be touched.
                        onDownloadFinished(ok, file);
                    }
                });
            }
        }.start();
    }

    /** Fetches url into file, posting the percentage as it goes. */
    boolean download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            // Creates the update folder on first use.
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger2.e("update download: HTTP " + conn.getResponseCode());
                return false;
            }
            // This is -1 when the server sends no length, which turns off the progress updates
            // below.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, 4096 of 16384 bytes gives 25. One runnable is posted for
                        // each chunk read.
                        final int percent = (int) (done * 100 / total);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText(getString(R.string.update_progress, percent));
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            // Any failure, from the network or the file, is logged and reported as false, so
            // onDownloadFinished shows the failure toast.
            Logger2.e("update download: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    void onDownloadFinished(boolean ok, File file) {
        // The button is re-enabled on both outcomes so the user can retry.
        downloading = false;
        downloadButton.setEnabled(true);
        if (!ok) {
            progressText.setText("");
            ToastUtil.show(this, getString(R.string.update_download_failed));
            return;
        }
        // the cache screen deletes the package once it is marked finished
        PreferenceNames.putString(this, "filename", file.getAbsolutePath());
        PreferenceNames.putBoolean(this, "com.baidu.clientupdate.download.STATUS_FINISH", true);
        // installApk(String) picks a file or content URI by Android version; the screen closes
        // right after the handoff.
        AppDbManager.getInstance(this).installApk(file.getAbsolutePath());
        finish();
    }
}
