/*
 * Lets the user clear four kinds of local data: everything, favourites, the HTTP image cache and
 * recent history. onCreate fixes the cache directory path and an optional file path from
 * preferences. initView wires four clickable rows and posts a size-label update through handler,
 * and initData fetches the favourite list when the user is logged in. A click checks that its
 * category holds something, then sets up one shared confirmation dialog with request code 1 to 4.
 * onPositiveButtonClicked maps that code to a worker thread, and every click also posts a
 * CacheFlagResetTask 500 ms later.
 */
package com.baidu.tv.launcher.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.CustomDialogFragment;
import com.baidu.tv.comm.ui.dialog.DialogButtonListener;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoApi;
import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteListRequest;
import com.baidu.tv.volley.ResponseListener;

import java.io.File;
import java.text.DecimalFormat;

public class DeleteCacheActivity extends AbsUIBaseActivity implements View.OnClickListener, DialogButtonListener {
    private TVLinearLayout layout_all;
    private TVLinearLayout layout_stow;
    private TVLinearLayout layout_img;
    private TVLinearLayout layout_recent;

    private TVTextView all_txt;
    private TVTextView stow_txt;
    private TVTextView img_txt;
    private TVTextView recent_txt;
    private AlertDialogFactory dialogFactory;
    private CustomDialogFragment dialog;

    private String cachePath;
    File cacheFile;
    private DecimalFormat df;
    /**
     * Added to the local favourite count when deciding whether the "all" row has anything to
     * clear; nothing in this class changes it from 0.
     */
    int cacheCount = 0;
    /**
     * Guards the shared dialog: onClick only shows it while this is 0 and raises it on each show,
     * so repeated clicks cannot show it again; nothing in this class lowers it.
     */
    int dialogShowCount = 0;
    TVTextView stowNumberText;
    TVTextView imgNumberText;
    TVTextView recentNumberText;
    /**
     * When set, the favourites row offers clearing even if the local favourite table is empty;
     * this class only reads it.
     */
    boolean stowCached = false;
    Handler handler = new DeleteCacheHandler(this);
    /**
     * 缓存文件夹
     */
    private File httpCacheDir;
    ResponseListener<OperationStatusErrCode> operationListener = new CancelFavoriteCallback(this);

    private void initlayoutContent() {
        all_txt.setText(R.string.setting_cache_all);
        stow_txt.setText(R.string.setting_cache_stow);
        img_txt.setText(R.string.setting_cache_img);
        recent_txt.setText(R.string.setting_cache_recent);
        updateSizeLabels();
    }

    /**
     * Sizes are not computed here; a DeleteCacheCountUpdater is posted to handler, so the work
     * runs when the handler processes it rather than inside the caller.
     */
    final void updateSizeLabels() {
        handler.post(new DeleteCacheCountUpdater(this));
    }

    /**
     * Sends the favourite-list request, with rn 100 and pn 0, only when the user is logged in;
     * favoriteListListener receives the reply.
     */
    private void loadFavorite() {
        VideoFavoriteListRequest videoFavoriteListRequest = new VideoFavoriteListRequest();
        videoFavoriteListRequest.rn = 100;
        videoFavoriteListRequest.pn = 0;
        boolean isLogin = LoginManager.getInstance().isLogin(this);
        if (isLogin) {
            ((VideoApi) ApiFactory.getApi(25))
                    .getVideoFavoriteList(DeleteCacheActivity.this, videoFavoriteListRequest, favoriteListListener);
        }
    }

    ResponseListener<VideoFavoriteList> favoriteListListener = new FavoriteListCallback(this);

    /**
     * Builds the size suffix in full-width brackets from the recursive byte total, using df's
     * two-decimal pattern. For 1536 bytes, 1536 / 1024 = 1.5 gives "（1.50kb）"; for 3145728 bytes,
     * 3145728 / 1024 / 1024 = 3 gives "（3.00M）". Anything under 1024 bytes shows as "（0.00kb）". A
     * missing directory returns null, and so does a size of exactly 1048576, which none of the
     * three ranges matches.
     */
    final String getSizeText() {
        if (httpCacheDir.exists()) {
            float size = (float) getDirSize(httpCacheDir);

            if (size >= 1024 && size < 1048576) {// 1024-1024*1024
                return "（" + df.format(size / 1024) + "kb）";
            } else if (size > 1048576) {// 1024*1024以上
                return "（" + df.format(size / 1024 / 1024) + "M）";
            } else if (size < 1024) {// <1024
                return "（" + df.format(0) + "kb" + "）";
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first, adding up file lengths in bytes; a directory entry itself adds
     * nothing, and a path that does not exist counts as 0.
     */
    public static double getDirSize(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                double size = 0;
                for (File f : children) {
                    size += getDirSize(f);
                }
                return size;
            } else {
                double size = (double) file.length();
                return size;
            }
        } else {
            return 0.0;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadFavorite();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.setting_activity_sys_setup);
        dialogFactory = new AlertDialogFactory();
        // One dialog is built here and reused by all four rows; each click rewrites its message,
        // buttons and request code before showing it.
        dialog = AlertDialogFactory.createBuilder(DeleteCacheActivity.this, getSupportFragmentManager());
        layout_all = (TVLinearLayout) findViewById(R.id.layout_all);
        layout_stow = (TVLinearLayout) findViewById(R.id.layout_stow);
        layout_img = (TVLinearLayout) findViewById(R.id.layout_img);
        layout_recent = (TVLinearLayout) findViewById(R.id.layout_recent);

        all_txt = (TVTextView) findViewById(R.id.cache_all);
        stow_txt = (TVTextView) findViewById(R.id.cache_stow);
        img_txt = (TVTextView) findViewById(R.id.cache_dimg);
        recent_txt = (TVTextView) findViewById(R.id.cache_recent);
        stowNumberText = (TVTextView) findViewById(R.id.cache_stow_number);
        imgNumberText = (TVTextView) findViewById(R.id.cache_dimg_number);
        recentNumberText = (TVTextView) findViewById(R.id.cache_recent_number);
        // Pressing right on the "all" row keeps focus on it, and pressing down jumps straight to
        // the image row.
        layout_all.setNextFocusRightId(R.id.layout_all);
        layout_all.setNextFocusDownId(R.id.layout_img);
        layout_all.setOnClickListener(this);
        layout_stow.setOnClickListener(this);
        layout_img.setOnClickListener(this);
        layout_recent.setOnClickListener(this);
        initlayoutContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_all:
            StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "all");
            // The "all" row counts as non-empty if any source has data: the preference-named file
            // exists, the HTTP cache holds more than 1024 bytes, history has rows, or cacheCount
            // plus local favourites is non-zero. The 1024-byte threshold matches getSizeText,
            // which labels smaller caches as 0.00kb.
            if ((cacheFile != null && cacheFile.exists()) || 1024 < getDirSize(new File(cachePath))
                    || HistoryDbHelper.getCount(DeleteCacheActivity.this) != 0
                    || cacheCount + FavoriteVideoDao.findAllList(DeleteCacheActivity.this).size() != 0) {
                dialog.setMessage(R.string.setting_cache_sure);// 设置标题和内容
                dialog.setPositiveButtonText(R.string.setting_cache_yes);
                dialog.setNegativeButtonText(R.string.setting_cache_no);
                // Request code 1 tells onPositiveButtonClicked to clear everything; the other rows
                // use 2, 3 and 4.
                dialog.setRequestCode(1);
                if (dialogShowCount == 0) {
                    dialogShowCount++;
                    dialog.show();
                }
            } else {
                ToastUtil.show(DeleteCacheActivity.this, R.string.setting_cache_nocache);
            }
            break;
        case R.id.layout_stow:
            StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "stow");
            // Favourites count as present if stowCached is set or the local favourite table has
            // rows.
            if (stowCached || FavoriteVideoDao.findAllList(DeleteCacheActivity.this).size() != 0) {
                dialog.setMessage(R.string.setting_cache_sure);// 设置标题和内容
                dialog.setPositiveButtonText(R.string.setting_cache_yes);
                dialog.setNegativeButtonText(R.string.setting_cache_no);
                dialog.setRequestCode(2);
                if (dialogShowCount == 0) {
                    dialogShowCount++;
                    dialog.show();
                }
            } else {
                ToastUtil.show(DeleteCacheActivity.this, R.string.setting_cache_nocache);
            }
            break;
        case R.id.layout_img:
            StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "img");
            // Measures the cache-http folder through a path built from the package name rather
            // than cachePath, and offers clearing only above 1024 bytes.
            if (1024 < getDirSize(new File("/data/data/" + getPackageName() + "/cache/cache-http"))) {
                dialog.setMessage(R.string.setting_cache_sure);// 设置标题和内容
                dialog.setPositiveButtonText(R.string.setting_cache_yes);
                dialog.setNegativeButtonText(R.string.setting_cache_no);
                dialog.setRequestCode(3);
                if (dialogShowCount == 0) {
                    dialogShowCount++;
                    dialog.show();
                }
            } else {
                ToastUtil.show(DeleteCacheActivity.this, R.string.setting_cache_nocache);
            }
            break;
        case R.id.layout_recent:
            StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "recent");
            if (HistoryDbHelper.getCount(DeleteCacheActivity.this) != 0) {
                dialog.setMessage(R.string.setting_cache_sure);// 设置标题和内容
                dialog.setPositiveButtonText(R.string.setting_cache_yes);
                dialog.setNegativeButtonText(R.string.setting_cache_no);
                dialog.setRequestCode(4);
                if (dialogShowCount == 0) {
                    dialogShowCount++;
                    dialog.show();
                }
            } else {
                ToastUtil.show(DeleteCacheActivity.this, R.string.setting_cache_nocache);
            }
            break;
        }
        // Posted after every click, whether it led to a dialog, a toast or neither, so the task
        // runs 500 ms after each press.
        handler.postDelayed(new CacheFlagResetTask(this), 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCacheDir() returns a File, so concatenation uses its path string; httpCacheDir below
        // wraps the same path.
        cachePath = getCacheDir() + "/cache-http";// 获取本地缓存路径
        Logger2.d("mcache====" + cachePath);
        df = new DecimalFormat("##0.00");
        // The stored file name is optional; without it cacheFile stays null, which is why the
        // "all" check tests it for null first.
        String filename = PreferenceNames.getString(this, "filename", null);
        if (filename != null) {
            cacheFile = new File(filename);
        }
        httpCacheDir = new File(cachePath);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "pos");
        // Codes mirror those set in onClick; each case shows the progress bar before starting its
        // thread, and any other code does nothing.
        switch (requestCode) {
        case 1:
            showProgressBar(true);
            new ClearAllCacheThread(this).start();
            break;
        case 2:
            showProgressBar(true);
            new ClearFavoritesThread(this).start();
            break;
        case 3:
            showProgressBar(true);
            new ClearImageCacheThread(this).start();
            break;
        case 4:
            showProgressBar(true);
            new ClearDatabaseThread(this).start();
            break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int RequestCode) {
        StatisticsAgent.onEvent(DeleteCacheActivity.this, "delete", "neg");
    }

    @Override
    public void onNeutralButtonClicked(int RequestCode) {

    }

}
