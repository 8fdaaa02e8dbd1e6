/*
 * Fetches an engine archive from one URL into a fixed cache file and decides whether it may be
 * installed. init sends a HEAD request and records the size and modification time, which
 * downloadZeus needs. downloadZeus then resumes or restarts a GET into the cache file. While a
 * transfer is under way, a properties meta file holds the URL and the expected size. That meta
 * file is written before each transfer and removed only once the size matches, so a cut-off
 * transfer leaves it behind for restoreDownloadMetaFile and the next attempt to resume from.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import com.baidu.webkit.sdk.EngineManager;
import com.baidu.webkit.sdk.internal.FileUtils;
import com.baidu.webkit.sdk.internal.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

/**
 * Downloads the engine zip over HTTP into the cache directory, then installs it. An interrupted
 * download is described in a meta file and resumed (Range request) when the same URL comes again.
 */
class ZeusEngineInstallerHttp extends AbsZeusEngineInstaller {
    private static final String TAG = "ZeusEngineInstallerHttp";
    /**
     * Fixed names in the app cache directory, so every instance of this class in the process
     * writes the same two files.
     */
    private static final String TMP_FILE = "zeus_engine.zip";
    private static final String META_FILE = "zeus_engine.meta";

    private final String mUrl;
    private final boolean mCheckSignature;
    private final Map<String, String> mRequestHeaders;
    /**
     * -1 means unknown: init has not succeeded yet, or the server gave no usable Content-Length.
     * In that case the length check after a download is skipped.
     */
    private long mTotalSize = -1;
    private long mLastModified;

    ZeusEngineInstallerHttp(Context context, String url, EngineManagerZeus zeusManager,
            EngineManager.OnEngineListener listener, boolean checkSignature, Map<String, String> requestHeaders) {
        super(context, zeusManager, listener, true);
        mUrl = url;
        mCheckSignature = checkSignature;
        mRequestHeaders = requestHeaders;
    }

    private static File tmpFile(Context context) {
        return new File(context.getCacheDir(), TMP_FILE);
    }

    private static File metaFile(Context context) {
        return new File(context.getCacheDir(), META_FILE);
    }

    /** The interrupted download recorded in the meta file, or null. */
    static EngineManager.DownloadMetaData restoreDownloadMetaFile(Context context) {
        // Returns null when there is no meta file or it cannot be read or parsed. A missing
        // "total" reads as -1, and the current size is the temp file's length at call time, which
        // is 0 if the file is gone.
        File meta = metaFile(context);
        if (!meta.isFile()) {
            return null;
        }
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(meta);
            props.load(in);
            File tmp = tmpFile(context);
            return new EngineManager.DownloadMetaData(props.getProperty("url"), tmp.getAbsolutePath(),
                    Long.parseLong(props.getProperty("total", "-1")), tmp.length());
        } catch (Exception e) {
            LogUtils.dumpException(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }

    /**
     * Overwrites the meta file with this URL and the size from init. A write failure propagates,
     * so downloadZeus gives up before requesting anything.
     */
    private void saveMetaFile() throws IOException {
        Properties props = new Properties();
        props.setProperty("url", mUrl);
        props.setProperty("total", String.valueOf(mTotalSize));
        OutputStream out = new FileOutputStream(metaFile(mContext));
        try {
            props.store(out, null);
        } finally {
            out.close();
        }
    }

    /**
     * Builds the connection without connecting. When from > 0, Range asks for everything from that
     * offset, e.g. from 1048576 gives "bytes=1048576-". Because it is set after the caller's
     * headers, it replaces any Range among them.
     */
    private HttpURLConnection open(String method, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (mRequestHeaders != null) {
            for (Map.Entry<String, String> header : mRequestHeaders.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        return conn;
    }

    @Override
    protected boolean init() {
        HttpURLConnection conn = null;
        try {
            conn = open("HEAD", 0);
            // Only a 200 counts as success; any other status makes the installer stop here.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength gives -1 when the header is absent or does not fit in an int, and
            // getLastModified gives 0 when absent.
            mTotalSize = conn.getContentLength();
            mLastModified = conn.getLastModified();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "init %s: %s", mUrl, e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected boolean downloadZeus() {
        // The listener can veto the download before any file is touched.
        if (mListener != null && !mListener.onPrepare()) {
            return false;
        }
        File tmp = tmpFile(mContext);
        EngineManager.DownloadMetaData meta = restoreDownloadMetaFile(mContext);
        // Resumes only when the meta file names this URL and the size init just saw. For example,
        // meta total 5000, init 5000 and 2000 bytes on disk gives from = 2000. A changed URL or
        // size gives 0, and the file is then truncated by the non-append open below.
        long from = meta != null && mUrl.equals(meta.mUrl) && meta.mTotalSize == mTotalSize ? tmp.length() : 0;
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Written before the request, so an exception or a kill mid-transfer leaves a meta
            // file describing the partial temp file.
            saveMetaFile();
            conn = open("GET", from);
            int code = conn.getResponseCode();
            // A 200 carries the whole body, because the server ignored or did not get a Range. So
            // from is reset and the file is rewritten from the start. A 206 continues at from.
            if (code == HttpURLConnection.HTTP_OK) {
                from = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp, from > 0);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Closed here so the length below counts every written byte. Setting it to null keeps
            // the finally block from closing it twice.
            out.close();
            out = null;
            // E.g. expected 5000 but 4990 on disk returns false and keeps both files, so a later
            // call asks for "bytes=4990-".
            if (mTotalSize >= 0 && tmp.length() != mTotalSize) {
                return false;
            }
            // The meta file goes once the size matches, before the signature check. A file that
            // fails the signature is therefore fetched whole next time rather than resumed.
            FileUtils.remove(metaFile(mContext).getAbsolutePath());
            return !mCheckSignature || ZeusEngineSignature.isSigned(mContext, tmp);
        } catch (IOException e) {
            LogUtils.e(TAG, "download %s: %s", mUrl, e.getMessage());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected String getLocalZeusFile() {
        File tmp = tmpFile(mContext);
        return tmp.isFile() ? tmp.getAbsolutePath() : null;
    }

    @Override
    protected void removeTmpFile() {
        // Both files go together, so the next download starts from zero.
        FileUtils.remove(tmpFile(mContext).getAbsolutePath());
        FileUtils.remove(metaFile(mContext).getAbsolutePath());
    }

    @Override
    protected EngineManager.UpdateInfo query() {
        // Before a successful init, this reports size -1 and time 0.
        return new EngineManager.UpdateInfo(mUrl, mTotalSize, mLastModified);
    }
}
