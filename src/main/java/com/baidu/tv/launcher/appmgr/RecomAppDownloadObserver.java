/*
 * ContentObserver whose onChange reloads the activity's download record, shows a waiting label
 * while no bytes have arrived or the progress otherwise, and hides the download views once the
 * sizes match and downloadState is 2.
 */
package com.baidu.tv.launcher.appmgr;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

import com.baidu.tv.base.Logger2;

public class RecomAppDownloadObserver extends ContentObserver {

    final RecomAppDetailActivity activity;

    public RecomAppDownloadObserver(RecomAppDetailActivity activity) {
        // The Handler binds to the constructing thread's Looper, so onChange runs on that thread;
        // construct on a thread with a Looper.
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.downloadInfo.refreshData();
        float currentSize = activity.downloadInfo.getCurrentSize();
        float totalSize = activity.downloadInfo.getTotalSize();
        Logger2.d("curSize = " + currentSize + "," + "totalSize = " + totalSize + ", id = " + activity.downloadInfo.getId());

        // Zero bytes received shows the waiting text instead of a 0% bar.
        if (currentSize == 0) {
            activity.progressButton.setProgressTextWaiting(true);
        } else {
            activity.progressButton.setProgressTextWaiting(false);
            activity.progressButton.setProgress(activity.getDownloadProgress(), true);
        }
        // Exact float equality; the views hide only when both sizes match and the state is 2.
        if (currentSize == totalSize && activity.downloadState == 2) {
            RecomAppDetailActivity.setDownloadVisibility(activity, View.GONE);
        }
    }

}
