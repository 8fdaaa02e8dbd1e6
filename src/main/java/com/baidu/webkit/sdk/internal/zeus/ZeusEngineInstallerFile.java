package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;
import android.net.Uri;

import com.baidu.webkit.sdk.EngineManager;

import java.io.File;

/**
 * Installs the engine from a local zip (file:// URL). The file is the user's, so it is never
 * removed.
 */
class ZeusEngineInstallerFile extends AbsZeusEngineInstaller {
    private final File mFile;
    private final boolean mCheckSignature;

    ZeusEngineInstallerFile(Context context, String url, EngineManagerZeus zeusManager,
            EngineManager.OnEngineListener listener, boolean checkSignature) {
        super(context, zeusManager, listener, false);
        mFile = new File(url.substring("file://".length()));
        mCheckSignature = checkSignature;
    }

    @Override
    protected String getLocalZeusFile() {
        return mFile.getAbsolutePath();
    }

    @Override
    protected boolean init() {
        return mFile.isFile();
    }

    /** Nothing to fetch; with a signature check the zip must be signed throughout with the app's own certificate. */
    @Override
    protected boolean downloadZeus() {
        if (mListener != null && !mListener.onPrepare()) {
            return false;
        }
        return !mCheckSignature || ZeusEngineSignature.isSigned(mContext, mFile);
    }

    @Override
    protected void removeTmpFile() {
    }

    @Override
    protected EngineManager.UpdateInfo query() {
        return new EngineManager.UpdateInfo(Uri.fromFile(mFile).toString(), mFile.length(), mFile.lastModified());
    }
}
