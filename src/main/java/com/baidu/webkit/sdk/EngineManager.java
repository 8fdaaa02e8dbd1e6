/*
 * Base engine-management API in which every operation reports failure or nothing. Listeners are
 * called back synchronously on the caller's thread, before the method returns. Installs report
 * code 3 with a null library path, version checks report a null UpdateInfo, and queries return
 * false or null. The overloads with signature and header options, and both upgrade variants, all
 * end in the two-argument installAsync. A subclass that overrides only that method therefore
 * changes all four.
 */
package com.baidu.webkit.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Installs, upgrades and removes the zeus engine core. This base is the answer when the engine
 * cannot be changed in this process: nothing is installed (result 3) and no version is known;
 * EngineManagerZeus does the work.
 */
public class EngineManager {
    /** onInstalled codes for a download that failed or whose update info could not be read. */
    public static final int DOWNLOAD_ERR_GENERIC = 100;
    public static final int DOWNLOAD_ERR_CANT_GET_UPDATE_INFO = 101;

    /**
     * The code every install and diff upgrade here reports; it differs from 0, the installed code.
     */
    private static final int INSTALL_FAILED = 3;

    public interface OnEngineListener {
        /** Before a download or patch starts; false stops it. */
        boolean onPrepare();

        /** Before files are replaced: 0 go on, 1 another install runs, 2 refuse. */
        int onPreInstall();

        /** Result code (0 installed) and the engine's library path when installed. */
        void onInstalled(int code, String libPath);

        /**
         * The base checkNewVersionAsync always passes null here.
         */
        void onHasNewVersion(UpdateInfo info);
    }

    /** What the server offers at an engine URL. */
    public static class UpdateInfo {
        public final String mUrl;
        public final long mSize;
        public final long mLastModified;

        public UpdateInfo(String url, long size, long lastModified) {
            mUrl = url;
            mSize = size;
            mLastModified = lastModified;
        }
    }

    /** A download of the engine that was interrupted and can be resumed. */
    public static class DownloadMetaData {
        public final String mUrl;
        public final String mPath;
        public final long mTotalSize;
        public final long mDownloadedSize;

        public DownloadMetaData(String url, String path, long totalSize, long downloadedSize) {
            mUrl = url;
            mPath = path;
            mTotalSize = totalSize;
            mDownloadedSize = downloadedSize;
        }
    }

    protected final Context mAppContext;

    public EngineManager(Context context) {
        mAppContext = context;
    }

    /**
     * Always false in this base, which can install nothing.
     */
    public boolean available() {
        return false;
    }

    /**
     * listener must be non-null; it is called once, at once, without any network access.
     */
    public void checkNewVersionAsync(String url, OnEngineListener listener) {
        listener.onHasNewVersion(null);
    }

    public void installAsync(String url, OnEngineListener listener) {
        listener.onInstalled(INSTALL_FAILED, null);
    }

    public void installAsync(String url, OnEngineListener listener, boolean checkSignature,
            Map<String, String> requestHeaders) {
        // checkSignature and requestHeaders are ignored here.
        installAsync(url, listener);
    }

    public void upgradeAsync(String url, OnEngineListener listener) {
        installAsync(url, listener);
    }

    public void upgradeAsync(String url, OnEngineListener listener, boolean checkSignature,
            Map<String, String> requestHeaders) {
        installAsync(url, listener);
    }

    /**
     * Neither path is read; the diff upgrade fails at once with code 3.
     */
    public void upgradeInDiffAsync(String localBackupEnginePath, String localPatchFile, OnEngineListener listener) {
        listener.onInstalled(INSTALL_FAILED, null);
    }

    /**
     * No interrupted download is kept here, so there is never anything to resume.
     */
    public DownloadMetaData getDownloadMetaData() {
        return null;
    }

    public void remove() {
    }

    public String getEngineVersionCode() {
        return null;
    }

    public String getEngineVersionName() {
        return null;
    }
}
