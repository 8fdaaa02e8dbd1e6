/*
 * Base for fetching and installing an engine package. downloadAsync runs init and downloadZeus on
 * a new HandlerThread, then posts installZeus to the main looper. installZeus unpacks the file
 * from getLocalZeusFile into the download library path, checks it, and stores an integer result
 * code. Every downloadAsync path ends with mZeusManager.onInstallCompleted and, when a listener is
 * set, onInstalled. checkNewVersionAsync runs init and query on its own thread and passes the
 * query result, or null, to the listener.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.webkit.sdk.EngineManager;
import com.baidu.webkit.sdk.internal.FileUtils;
import com.baidu.webkit.sdk.internal.LogUtils;
import com.baidu.webkit.sdk.internal.ZipUtils;

import java.io.File;

abstract class AbsZeusEngineInstaller {
    Context mContext;
    EngineManagerZeus mZeusManager;
    EngineManager.OnEngineListener mListener;
    /**
     * Kept as the result whenever installZeus returns without setting one, for example when no
     * local file exists.
     */
    int mInstallResult = 13;
    private boolean mAutoRemoveDownloadFiles = false;

    public AbsZeusEngineInstaller(Context context, EngineManagerZeus zeusManager,
            EngineManager.OnEngineListener listener, boolean autoRemoveDownloadFiles) {
        // With a null context, mContext stays null, and downloadAsync then reports 13 without
        // starting a thread.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mZeusManager = zeusManager;
        mListener = listener;
        mAutoRemoveDownloadFiles = autoRemoveDownloadFiles;
    }

    /**
     * Returns true only when both the unzip and the engine check succeed. The listener's
     * onPreInstall can abort first: 1 stores result 2, and 2 stores result 3.
     */
    final boolean installZeus() {
        boolean ret = false;

        /* call pre-installer */
        if (null != mListener) {
            int handler = mListener.onPreInstall();
            if (handler == 1) {
                setInstallResult(2);
                return ret;
            } else if (handler == 2) {
                setInstallResult(3);
                return ret;
            }
        }
        /* start install */
        if (!UtilsZeus.privateZeusEngineLoaded(mContext)) {
            String src = getLocalZeusFile();
            if (src != null) {
                String dest = UtilsZeus.getDownloadLibPath(mContext);
                File dstFolder = new File(dest);
                // The destination must be absent or removed first; if removal fails, nothing is
                // unpacked and ret stays false.
                if (!dstFolder.exists() || FileUtils.remove(dest)) {
                	if (UtilsZeus.createDownloadLibPath(mContext)) {
                		ret = ZipUtils.getInstance().unZip(mContext, src, dest, true);
                		// The temporary file is removed after unzip only when auto-removal is on.
                		// After a failed unzip, it is removed regardless.
                		if (mAutoRemoveDownloadFiles) {
                		    removeTmpFile();
                		}
                		if (ret) {
                		    extractWebInspectorRes(mContext, dest);
                		    ret = EngineManagerZeus.getInstance(mContext).checkEngineInstallResult();
                		    // 0 means the check passed and 7 means it failed; the listener gets
                		    // the library path only for 0.
                		    setInstallResult(ret ? 0 : 7);
                		} else {
                		    /* unzip failed */
                		    removeTmpFile();
                		    setInstallResult(6);
                		}
                	}
                }
            }
        }
        return ret;
    }

    /**
     * The zip name is appended with no separator, so engineLibDir must end with one. The zip is
     * deleted after extraction whether or not the extraction succeeded, and the method returns
     * false when the zip is absent.
     */
    static boolean extractWebInspectorRes(Context context, String engineLibDir){
        boolean ret = false;
        String webinspectorZipFile = engineLibDir+"webinspector.zip";
        if(FileUtils.fileExists(webinspectorZipFile)){
            ret = ZipUtils.getInstance().unZip(context, webinspectorZipFile, "/sdcard/baidu/webinspector/", true);
            LogUtils.i("WebInspector", "extract resources of web inspector" +": "+(ret?"success":"fail"));
            FileUtils.remove(webinspectorZipFile);
        }
        return ret;
    }

    public final void downloadAsync() {
        if (mZeusManager != null && mContext != null) {
            // A new thread is started on every call and quit at the end of its single task.
            final HandlerThread thread = new HandlerThread("ZeusInstaller");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (init()) {
                        if (downloadZeus()) {
                            // The install is posted to the main looper, so it runs after this
                            // thread may already have quit.
                            Handler mainHandler = new Handler(mContext.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    installZeus();
                                    mZeusManager.onInstallCompleted();
                                    if (null != mListener) {
                                        mListener.onInstalled(getInstallResult(), getInstallResult() == 0
                                                ? UtilsZeus.getDownloadLibPath(mContext) : null);
                                    }
                                }
                            });
                        } else {
                            mZeusManager.onInstallCompleted();
                            if (null != mListener) {
                                // Download failure skips installZeus entirely and reports a
                                // generic download error.
                                mListener.onInstalled(EngineManager.DOWNLOAD_ERR_GENERIC, null);
                            }
                        }
                    } else {
                        mZeusManager.onInstallCompleted();
                        if (null != mListener) {
                            // init failure is reported as not being able to get update info,
                            // without attempting a download.
                            mListener.onInstalled(EngineManager.DOWNLOAD_ERR_CANT_GET_UPDATE_INFO, null);
                        }
                    }
                    thread.quit();
                }
            });
        } else if (null != mListener) {
            mListener.onInstalled(13, null);
        }
    }

    public final void checkNewVersionAsync() {
        final HandlerThread thread = new HandlerThread("hasNewVersion");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EngineManager.UpdateInfo updateInfo = null;
               // A failed init leaves updateInfo null, and the listener still receives that null.
               if (init()) {
                    updateInfo = query();
                }
                if (null != mListener) {
                    mListener.onHasNewVersion(updateInfo);
                }
                thread.quit();
            }
        });
    }

    /**
     * A null return makes installZeus skip the install, leaving the current result in place.
     */
    protected abstract String getLocalZeusFile();
    protected abstract boolean init();
    protected abstract boolean downloadZeus();
    protected abstract void removeTmpFile();
    protected abstract EngineManager.UpdateInfo query();

    protected final void setInstallResult(int ret) {
        mInstallResult = ret;
    }

    protected final int getInstallResult() {
        return mInstallResult;
    }
}
