/*
 * Tracks a video's subtitle choices and the URL of the external subtitle currently chosen.
 * selectedSubtitle creates a SubtitleDownloader lazily on first use. It either enqueues a download
 * and shows a toast, or, when the downloader already holds the file, posts a DownloadStateEvent
 * with the local path on the default EventBus. deleteAllFile later removes each listed subtitle
 * through that same downloader. postUpdate publishes the manager itself on the bus.
 */
package com.baidu.tv.player.ui.menu;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.launcher.SubtitleDownloader;
import com.baidu.tv.launcher.DownloadRequest;
import com.baidu.tv.launcher.DownloadState;
import com.baidu.tv.launcher.DownloadStateEvent;
import com.baidu.tv.player.R;
import com.baidu.tv.player.model.PanVideoSubtitle;

import java.util.ArrayList;
import java.util.List;

public class ExternalSubtitleManager {
    /**
     * The constructor replaces null with an empty list, so this field is non-null after
     * construction.
     */
    private List<PanVideoSubtitle> subtitleList;
    private List<String> usedList;
    private SubtitleDownloader mDownloadManager;
    private String mCurSubtitleUrl;

    public ExternalSubtitleManager(List<PanVideoSubtitle> subList) {
        subtitleList = subList == null ? new ArrayList<PanVideoSubtitle>() : subList;
    }

    public ExternalSubtitleManager() {
        this(null);
    }

    public List<PanVideoSubtitle> getSubtitleList() {
        return subtitleList;
    }

    public String getCurSubtitleUrl() {
        return mCurSubtitleUrl;
    }

    public int size() {
        return subtitleList == null ? 0 : subtitleList.size();
    }

    /**
     * The list is created on the first add, and duplicates are kept.
     */
    public void addUseSubtitle(String subtitlePath) {
        if (usedList == null) {
            usedList = new ArrayList<String>();
        }
        usedList.add(subtitlePath);
    }

    public void selectedSubtitle(final Context context, PanVideoSubtitle subtitle) {
        // A missing context, a missing subtitle or a non-external type clears the current URL to
        // an empty string and starts no download.
        if (context == null || subtitle == null || subtitle.getType() != PanVideoSubtitle.SubtitleType.EXTERNAL) { // default关闭字幕
            mCurSubtitleUrl = "";
            return;
        }
        String url = subtitle.getUrl();
        if (TextUtils.isEmpty(url)) {
        	mCurSubtitleUrl = "";
            return;
        }
        // Choosing the URL that is already current does nothing, so it is not enqueued or posted
        // again. For example, selecting the same subtitle twice makes the second call return here.
        if (url.equals(mCurSubtitleUrl)) {
        	return;
        }
        // The URL is recorded before the state check, so a repeat selection while the download is
        // still pending returns early above.
        mCurSubtitleUrl = url;
        if (mDownloadManager == null) {
            mDownloadManager = new SubtitleDownloader(context);
        }
        DownloadState state = mDownloadManager.getDownloadStateByUrl(url);

        // With no recorded state or status 16, a new request named after the subtitle title is
        // enqueued. Status 8 reposts the existing local path. Any other status does nothing.
        if (state == null || state.status == 16) { // 重新下载
            DownloadRequest dr = new DownloadRequest();
            dr.setFilename(subtitle.getTitle());
            dr.setUrl(url);
            mDownloadManager.enqueue(dr);
            ToastUtil.show(context, String.format(context.getResources().getString(
                    R.string.subtitle_download), subtitle.getTitle()));
        } else if (state.status == 8) { // 已经下载了
            EventBus.getDefault().post(
                    new DownloadStateEvent(state.url, state.localPath));
        }
    }

    public void deleteAllFile() {
        // If selectedSubtitle never created the downloader, there is nothing to delete.
        if (mDownloadManager != null) {
            for (PanVideoSubtitle subtitle : subtitleList) {
                if (subtitle != null) {
                    mDownloadManager.delete(subtitle.getUrl());
                }
            }
        }
    }

    public void postUpdate() {
        if (subtitleList == null || subtitleList.isEmpty()) {
            return;
        }
        // Posts this manager itself through EventBus.getDefault(). An empty list posts nothing.
        EventBus.getDefault().post(this);
    }
}
