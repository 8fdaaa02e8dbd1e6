/*
 * Manages installing, patching, checking and removing a downloaded web engine through one
 * process-wide instance built from the application context. Install and upgrade requests first
 * pass tryChangeZeusEngine, which does one of three things: it hands the request to the base
 * EngineManager, it reports that an install is already running, or it sets mIsInstalling. After
 * mIsInstalling is set, the download or patch runs asynchronously and must end with
 * onInstallCompleted to clear the flag. Diff upgrades unzip a patch archive, apply each entry to
 * the engine files, then call checkEngineInstallResult to load and unload the engine before
 * reporting a result code. Version queries also load the engine briefly and fall back to the base
 * class.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.webkit.sdk.EngineManager;
import com.baidu.webkit.sdk.internal.BSDiffUtils;
import com.baidu.webkit.sdk.internal.FileUtils;
import com.baidu.webkit.sdk.internal.ZipUtils;

import java.io.File;
import java.util.Map;

public class EngineManagerZeus extends EngineManager {
    private static final String TAG = "EngineManagerZeus";
    /**
     * Results of tryChangeZeusEngine, also compared against listener.onPreInstall. RET_OK means
     * the caller now holds the installing flag. RET_RUNNING means an install was already in
     * progress. RET_FAILED means the engine cannot be changed here.
     */
    private static final int RET_OK = 0;
    private static final int RET_RUNNING = 1;
    private static final int RET_FAILED = 2;
    /**
     * Created lazily inside the class-locked getInstance and never replaced afterwards.
     */
    private static EngineManagerZeus sInstance = null;

    /**
     * Appended to the app files directory; emptied before each diff upgrade and removed after it.
     */
    private static final String PATCH_FOLDER = "/baidu/zeus/patch/";
    private static final String DIFF_FILE_SUBFIX = ".diff";

    Context mContext;

    /**
     * Set by tryChangeZeusEngine and cleared only by onInstallCompleted; while it is true, new
     * installs get code 8 and remove() does nothing.
     */
    private boolean mIsInstalling = false;

    private EngineManagerZeus(Context context) {
        super(context);
        if (context != null) {
            // The application context is kept rather than the caller's context; with a null
            // context mContext stays null.
            mContext = context.getApplicationContext();
        }
    }

    public synchronized static EngineManagerZeus getInstance(Context context) {
        // The first non-null context creates the instance and later contexts are ignored; a first
        // call with null returns null.
        if (sInstance == null && context != null) {
            sInstance = new EngineManagerZeus(context);
        }
        return sInstance;
    }

    @Override
    public synchronized boolean available() {
        // The engine is unloaded straight after a successful load, so this check leaves nothing
        // loaded and only reports whether loading worked.
        boolean ret = WebKitInitZeus.initWebKit(mContext, true);
        if (ret) {
            WebKitInitZeus.destroyWebKit(mContext);
        }
        return ret;
    }

    private AbsZeusEngineInstaller createInstaller(String url, OnEngineListener listener,
                                                   boolean checkSignature, Map<String, String>requestHeaders) {
        AbsZeusEngineInstaller installer = null;
        if (url.startsWith("http://")) {
            installer = new ZeusEngineInstallerHttp(
                    mContext, url, this, listener, checkSignature, requestHeaders);
        } else if (url.startsWith("file://")) {
            // The file installer is not given the request headers.
            installer = new ZeusEngineInstallerFile(
                    mContext, url, this, listener, checkSignature);
        }
        return installer;
    }

    /**
     * Checks whether the newly installed engine can be loaded.
     */
    public synchronized boolean checkEngineInstallResult() {
        // The engine-changed flag is captured before the trial load so the final line can put it
        // back and the check does not count as an engine switch.
        boolean singleState = WebKitInitZeus.isZeusEngineChanged();

        // Reset before the trial load, as remove() also does after deleting the engine files.
        ReflectUtilsZeus.reset();
        boolean ret = WebKitInitZeus.initWebKit(mContext, false);
        if (ret) {
            WebKitInitZeus.destroyWebKit(mContext);
        }
        // restore the engine-changed flag from the state before the check
        WebKitInitZeus.setZeusEngineChanged(singleState);
        return ret;
    }

    private void doUpgradeInDiffAsync(final String localBackupEnginePath,
            final String localPatchFile, final OnEngineListener listener) {
        // Each diff upgrade gets its own thread, which the posted task quits when it finishes.
        final HandlerThread thread = new HandlerThread("ZeusInstallerDiff");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 3 is reported when onPrepare declines, the same value installZeusInDiff
                // returns when onPreInstall reports RET_FAILED.
                int ret = 3;
                if (listener.onPrepare())
                    ret = installZeusInDiff(localBackupEnginePath, localPatchFile, listener);
                if (ret == 0) {
                    // Only a zero result passes the download directory path to the listener; every
                    // other result passes null.
                    listener.onInstalled(ret, UtilsZeus.getDownloadLibPath(mContext));
                } else {
                    listener.onInstalled(ret, null);
                }
                // Releases the flag taken by tryChangeZeusEngine before this thread started, on
                // success and failure alike.
                onInstallCompleted();
                thread.quit();
            }
        });
    }

    /**
     * Runs on the worker thread without the instance lock and returns 0 on success or an error
     * code. It calls onPreInstall, prepares the download and patch directories, unzips the patch,
     * applies every entry, then verifies the result by a trial load.
     */
    final int installZeusInDiff(String localBackupEnginePath,
                                String localPatchFile,
                                OnEngineListener listener) {
        boolean ret = false;
        boolean needClean = false;
        String patchDir = null;
        // Stays 13 when the download directory or files directory is unavailable.
        int errCode = 13;

        // onPreInstall returning RET_RUNNING maps to 2 and RET_FAILED to 3; both skip all file
        // work, and any other value proceeds.
        int code = listener.onPreInstall();
        if (code == RET_RUNNING) {
            errCode = 2;
        } else if (code == RET_FAILED) {
            errCode = 3;
        } else {

        String downloadDir = UtilsZeus.getDownloadLibPath(mContext);

        if (downloadDir == null) {
            errCode = 13;
        } else {
            FileUtils.tryMkDirs(downloadDir);

            File filesDir = mContext.getFilesDir();
            if (filesDir == null) {
                errCode = 13;
            } else {
                patchDir = filesDir.getAbsolutePath() + PATCH_FOLDER;
                FileUtils.tryMkDirs(patchDir);
                // Emptied so entries left from an earlier run are not applied again.
                FileUtils.cleanDir(patchDir);
                // is install ? localBackupEnginePath maybe null
                String sourceDir = downloadDir;
                // With a backup path, patches apply to the backup copy and the results are copied
                // into the download directory; without one, files are patched in place. For
                // example, "/x" gives sourceDir "/x/".
                if (localBackupEnginePath != null) {
                    sourceDir = localBackupEnginePath + "/";
                }
                ZipUtils zu = ZipUtils.getInstance();
                // using file patch mode
                ret = zu.unZip(mContext, localPatchFile, patchDir, false);
                if (!ret) {
                    errCode = 11;
                } else {
                    File destFile = new File(patchDir);
                    String[] entries = destFile.list();
                    // An empty or unlistable patch directory returns 6 and leaves needClean false,
                    // so the download directory is not cleared.
                    if (entries != null && entries.length > 0) {
                        UtilsZeus.removeDexOptFile(mContext);
                        // if is upgrade, clean the downloadLibPath directory,
                        // otherwise delete the zeus.ver file
                        if (localBackupEnginePath != null) {
                            // An upgrade empties the download directory because every processed
                            // file is copied back into it from the backup location further down.
                            FileUtils.cleanDir(downloadDir);
                        } else {
                            UtilsZeus.removeVerFile(mContext);
                        }
                        ret = true;
                        // begin apply patch
                        String fileName;
                        // Entries come in File.list order, which is unspecified; the first failure
                        // stops the loop with earlier entries already applied, and the cleanup
                        // after the loop then clears the download directory.
                        for (String entry : entries) {
                            fileName = patchDir + entry;
                            if (fileName.endsWith(DIFF_FILE_SUBFIX)) {
                                // For example, entry "a.so.diff" becomes "a.so": sourceDir+"a.so"
                                // is patched into "a.so.tmp", which is then renamed over it.
                                entry = entry.substring(0, entry.length()
                                        - DIFF_FILE_SUBFIX.length());
                                // source file
                                destFile = new File(sourceDir + entry);
                                // target file
                                File tempFile = new File(destFile.getAbsolutePath() + ".tmp");
                                int retCode = BSDiffUtils.patch(destFile.getAbsolutePath(),
                                        tempFile.getAbsolutePath(), fileName);
                                // A patch result of 0 renames the temp file over the source, 1
                                // deletes the source, and -1 fails with 12. Any other value leaves
                                // ret unchanged, and the loop goes on.
                                if (retCode == 0) {
                                    ret = tempFile.renameTo(destFile);
                                    if (!ret) {
                                        errCode = 4;
                                    }
                                } else if (retCode == 1) {
                                    ret = FileUtils.remove(destFile.getAbsolutePath());
                                    if (!ret) {
                                        errCode = 4;
                                    }
                                } else if (retCode == -1) {
                                    ret = false;
                                    errCode = 12;
                                }
                                if (!ret) {
                                    break;
                                }
                            } else {
                                // 直接覆盖
                                destFile = new File(sourceDir + entry);
                                FileUtils.copyFile(fileName, destFile.getAbsolutePath());
                                ret = FileUtils.copyFile(fileName, destFile.getAbsolutePath());
                                if (!ret) {
                                    errCode = 13;
                                    break;
                                }
                            }
                            // to make sure the patch file can be used to copy, we need set it read
                            FileUtils.setReadable(destFile, true, false);
                            // copy the patch file to download dir
                            if (localBackupEnginePath != null) {
                                // The result of this copy is not checked.
                                FileUtils.copyFile(destFile.getAbsolutePath(), downloadDir + entry);
                            }
                        }

                        // Set once patching has been attempted, so any nonzero result below causes
                        // the download directory to be cleared.
                        needClean = true;
                        if (ret == false) {
                            // keep the error code set when the loop stopped
                        } else if (!checkEngineInstallResult()) {
                            errCode = 7;
                        } else {
                            errCode = 0;
                        }
                    } else {
                        errCode = 6;
                    }
                }
            }
        }

        // 删除patch目录；安装失败时清空download_lib目录
        FileUtils.remove(patchDir);

        // Only runs after files were touched; failures before patching leave the download
        // directory as it was.
        if (needClean && errCode != 0) {
            FileUtils.cleanDir(downloadDir);
        }

        }// else for RET_OK

        return errCode;
    }

    @Override
    public void checkNewVersionAsync(String url, OnEngineListener listener) {
        // Always checks the signature and sends no request headers.
        boolean checkSignature = true;
        AbsZeusEngineInstaller installer =
                createInstaller(url, listener, checkSignature, null);
        if (installer != null) {
            installer.checkNewVersionAsync();
        }
    }

    private int tryChangeZeusEngine(OnEngineListener listener) {
        // Try making a change to Zeus engine, including install/upgrade/remove
        // if the platform supports singleton mode and no private engine is
        // ever loaded in current process.
        if (!WebKitInitZeus.isPlatformSupported()
                || WebKitInitZeus.isZeusEngineChanged()
                || UtilsZeus.privateZeusEngineLoaded(mContext)) {
            return RET_FAILED;
        }
        if (mIsInstalling) {
            // The listener gets code 8 here, so callers only need to return.
            listener.onInstalled(8, null);
            return RET_RUNNING;
        } else {
            // Routine to install/upgrade need to reset this flag to false when
            // it finishes or fails.
            mIsInstalling = true;
        }
        return RET_OK;
    }

    @Override
    public synchronized void installAsync(String url, OnEngineListener listener) {
        boolean checkSignature = true;
        installAsync(url, listener, checkSignature, null);
    }

    @Override
    public synchronized void installAsync(String url, OnEngineListener listener,
            boolean checkSignature, Map<String, String>requestHeaders) {
        // A null listener is ignored silently. A null URL is rejected before the installing flag
        // is taken, so nothing needs releasing.
        if (listener == null) {
            return;
        }
        if (url == null) {
            listener.onInstalled(13, null);
            return;
        }
        int code = tryChangeZeusEngine(listener);
        if (code == RET_RUNNING) {
            return;
        } else if (code == RET_FAILED) {
            // The base class receives only the URL and listener; checkSignature and requestHeaders
            // are dropped.
            super.installAsync(url, listener);
            return;
        }
        AbsZeusEngineInstaller installer =
                createInstaller(url, listener, checkSignature, requestHeaders);
        if (installer == null) {
            // The flag is released before the listener is told, so a new install started from the
            // callback is not rejected with 8.
            onInstallCompleted();
            listener.onInstalled(13, null);
        } else {
            installer.downloadAsync();
        }
    }

    @Override
    public synchronized void upgradeAsync(String url, OnEngineListener listener) {
        boolean checkSignature = true;
        upgradeAsync(url, listener, checkSignature, null);
    }

    @Override
    public synchronized void upgradeAsync(String url, OnEngineListener listener,
            boolean checkSignature, Map<String, String>requestHeaders) {
        // An upgrade goes through exactly the same path as an install.
        installAsync(url, listener, checkSignature, requestHeaders);
    }

    @Override
    public void upgradeInDiffAsync(String localBackupEnginePath, String localPatchFile,
            OnEngineListener listener) {
        if (listener == null) {
            return;
        }
        // A missing patch file returns 10 before the installing flag is taken.
        if (localPatchFile == null) {
            listener.onInstalled(10, null);
            return;
        }
        int code = tryChangeZeusEngine(listener);
        if (code == RET_RUNNING) {
            return;
        } else if (code == RET_FAILED) {
            super.upgradeInDiffAsync(localBackupEnginePath, localPatchFile, listener);
            return;
        }
        doUpgradeInDiffAsync(localBackupEnginePath, localPatchFile, listener);
    }

    /**
     * Must be called exactly once for every RET_OK from tryChangeZeusEngine, or every later
     * install gets code 8.
     */
    public synchronized void onInstallCompleted() {
        mIsInstalling = false;
    }

    @Override
    public EngineManager.DownloadMetaData getDownloadMetaData() {
        // Reads back the metadata the HTTP installer stored; this method does not take the
        // instance lock.
        return ZeusEngineInstallerHttp.restoreDownloadMetaFile(mContext);
    }

    @Override
    public synchronized void remove() {
        // Silently does nothing while an install is running or a private engine is loaded in this
        // process.
        if (!mIsInstalling && !UtilsZeus.privateZeusEngineLoaded(mContext)) {
            FileUtils.remove(UtilsZeus.getDownloadLibPath(mContext));
            ReflectUtilsZeus.reset();
        }
    }

    @Override
    public String getEngineVersionCode() {
        String code = null;

        // The version is read only while the engine is briefly loaded; a failed load or a null
        // result falls back to the base class.
        if (WebKitInitZeus.initWebKit(mContext, false)) {
            code = WebKitVersionZeus.getVersionCode(mContext);
            WebKitInitZeus.destroyWebKit(mContext);
        }
        if (code == null) {
            code = super.getEngineVersionCode();
        }
        return code;
    }

    @Override
    public String getEngineVersionName() {
        String name = null;

        if (WebKitInitZeus.initWebKit(mContext, false)) {
            name = WebKitVersionZeus.getVersionName(mContext);
            WebKitInitZeus.destroyWebKit(mContext);
        }
        // Same fallback as getEngineVersionCode: the name comes from the base class when the
        // engine cannot be loaded or returns null.
        if (name == null) {
            name = super.getEngineVersionName();
        }
        return name;
    }
}
