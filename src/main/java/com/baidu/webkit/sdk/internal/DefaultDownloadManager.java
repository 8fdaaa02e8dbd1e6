/*
 * Hands web download requests to the Android system DownloadManager and reports the outcome with
 * toasts and statistics records. A caller fills a DownloadRequest and passes it to request, which
 * posts it to a main-looper Handler. The handler calls start, which picks a destination directory,
 * derives a file name from the Content-Disposition value or the URL, configures a system request
 * and enqueues it. If enqueueing throws, start falls back to an ACTION_VIEW intent. One lazily
 * created instance holds the application context and the system service. Two static broadcast
 * receivers, registered at construction, route notification clicks to showManagerView and
 * completion broadcasts to onDownloadCompleted.
 */
package com.baidu.webkit.sdk.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Downloads;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.baidu.webkit.sdk.internal.daemon.StatisticsClient;

import java.io.File;

public class DefaultDownloadManager {
    private static final String TAG = "DefaultDownloadManager";
    /**
     * Message codes for mHandler; request picks one from its boolean argument, and both codes lead
     * to start.
     */
    public static final int MSG_DOWNLOD_REQUEST = 0xFF;
    public static final int MSG_DOWNLOAD_CONFIRM_DIALOG = 0xFE;
    /**
     * Statistics sink shared by all instances; Record logs an error instead when it is null.
     */
    private static final StatisticsClient mClient = StatisticsClient
            .getInstance("DownloadManager");

    /**
     * Synchronized on the class, so the handler, the receivers and callers of request record one
     * string at a time.
     */
    private static synchronized void Record(String st) {
        if (mClient != null)
            mClient.record(st);
        else
            Log.e(TAG, "statistics client is null");
    }

    /**
     * Holder of one download's parameters; start reads every field, and request accepts it only
     * when mUrl is non-empty.
     */
    public static class DownloadRequest {
        /**
         * Bit flags passed unchanged to setAllowedNetworkTypes; by default both mobile and Wi-Fi
         * are allowed.
         */
        public int mNetworkFlags = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;
        public String mUrl;
        public String mUserAgent;
        public String mMimeType;
        /**
         * Size in bytes; used only in the start toast, and shown only when greater than zero.
         */
        public long mContentLength;
        /**
         * Raw header text; start splits it on ';' and takes the text after '=' in each part
         * containing "filename".
         */
        public String mContentDisposition;
        /**
         * When null, start falls back to getDestinationPath.
         */
        String mPath;     // such as /mnt/sdcard/Download

        /**
         * Builds a label for toString from the flag bits: the default flags 1|2 give "MOBILE|
         * WIFI", and flags of 0 give an empty string.
         */
        protected String getAllowedNetworkType() {
            String result = "";

            if ((mNetworkFlags & DownloadManager.Request.NETWORK_MOBILE) == 1) {
                result += (result.isEmpty() ? "MOBILE" : "| MOBILE");
            }
            if ((mNetworkFlags & DownloadManager.Request.NETWORK_WIFI) == 2) {
                result += (result.isEmpty() ? "WIFI" : "| WIFI");
            }
            return result;
        }

        public void setDestinationDir(String dir) {
            this.mPath = dir;
        }

        @Override
        public String toString() {
            return super.toString()
                    + "[" +
                    "URL=" + mUrl +
                    ", UA=" + mUserAgent +
                    ", MIMETYPE=" + mMimeType +
                    ", ContentLength=" + mContentLength +
                    ", mContentDisposition=" + mContentDisposition +
                    ", " + getAllowedNetworkType() +
                    ", DestinationDir=" + mPath +
                    "]";
        }

    }

    /**
     * Lazily created singleton; once set, getInstance never replaces it.
     */
    private static DefaultDownloadManager mDownloadManager = null;
    private Context mContext = null;
    /**
     * Null when the download service lookup fails; start then returns before enqueueing, and no
     * receivers are registered.
     */
    private DownloadManager mManager = null;

    /**
     * Stores the application context rather than the given one, so the singleton can outlive the
     * caller's component; receivers are registered only if the service lookup succeeds.
     */
    private DefaultDownloadManager(Context context) {
        mContext = context.getApplicationContext();
        mManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (mManager != null) {
            onInitial(mContext);
            Record("constructor/ok");
        } else {
            Record("constructor/failed_service");
        }
    }

    /**
     * Returns null when no instance exists yet and context is null; after creation, later calls
     * ignore their context argument.
     */
    public static DefaultDownloadManager getInstance(Context context) {
        if (mDownloadManager == null && context != null) {
            mDownloadManager = new DefaultDownloadManager(context);
        }
        return mDownloadManager;
    }

    /**
     * Slot 0 handles notification clicks and slot 1 handles download completion; the slots are
     * static so they survive across calls, and onDestroy clears them.
     */
    private static final BroadcastReceiver[] mReceivers = new BroadcastReceiver[2];

    /**
     * Unregisters each filled slot and nulls it, so a later onInitial registers fresh receivers.
     */
    private static void onDestroy(Context context) {
        int length = mReceivers.length;
        for (int i = 0; i < length; i++) {
            if (mReceivers[i] != null) {
                context.unregisterReceiver(mReceivers[i]);
                mReceivers[i] = null;
            }
        }
    }

    /**
     * Only slot 0 is checked, because this block always fills both slots together.
     */
    private static void onInitial(final Context context) {
        if (mReceivers[0] == null) {
            // register receiver for downloads-notification-click event
            mReceivers[0] = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i(TAG, "Download notification clicked");
                    // The receiver fetches the singleton instead of capturing an instance; the
                    // passed context matters only if no instance exists yet.
                    DefaultDownloadManager dm = DefaultDownloadManager.getInstance(context);
                    dm.showManagerView();
                }
            };
            context.registerReceiver(mReceivers[0],
                    new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));

            // register receiver for downloads-completed event
            mReceivers[1] = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    DefaultDownloadManager dm = DefaultDownloadManager.getInstance(context);
                    dm.onDownloadCompleted(intent);
                }
            };
            context.registerReceiver(mReceivers[1],
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Unregisters the static receivers through the stored application context when this instance
     * is finalized.
     */
    protected void finalize() throws Throwable {
        onDestroy(mContext);
        super.finalize();
    }

    /* Gets the download directory location .
     * Attention: <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
     * */
    protected String getDestinationPath() {
        // Returns the public Downloads directory only when external storage is mounted and the
        // directory exists or can be created. A plain file at that path is deleted and replaced
        // with a directory. Every other outcome, including an exception, yields null, which start
        // reports as a storage failure.
        String path = null;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)){
                File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (parent.exists()){
                    if (! parent.isDirectory()) {
                        if (parent.delete())
                            if (parent.mkdirs())
                                path = parent.getAbsolutePath();
                    } else {
                        path = parent.getAbsolutePath();
                    }
                } else {
                    if (parent.mkdirs()) {
                        path = parent.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Logged in finally, so both the normal path and the exception path report the result.
            if (path == null){
                LogUtils.e(TAG, "getDestinationPath path=null (external_stroage_state:%s)"
                        ,Environment.getExternalStorageState());
            } else {
                LogUtils.i(TAG, "getDestinationPath path=%s", path);
            }
        }
        return path;
    }

    public DownloadManager getManager() {
        return mManager;
    }

    /**
     * Looks up the finished download by the id carried in the broadcast and toasts its file name
     * with a success or failure string; other statuses produce no toast.
     */
    protected void onDownloadCompleted(Intent intent) {
        DownloadManager dm = getManager();
        // -1 is used when the broadcast carries no id extra.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = dm.query(query);
        while (cur.moveToNext()) {
            String fileName = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (fileName != null){
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
            }
            String msg;
            String resourceName = "bmw_";
            int status = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                resourceName += "download_complete";
                // String resources are resolved by name at run time, so the host package must
                // define bmw_download_complete and bmw_download_failed as strings.
                final int id = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
                msg = mContext.getString(id);
                Toast.makeText(mContext,  fileName + " " + msg, Toast.LENGTH_SHORT).show();
                Record("onDownloadCompleted/successful");
            } else if (status == DownloadManager.STATUS_FAILED){
                resourceName += "download_failed";
                final int id = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
                msg = mContext.getString(id);
                Toast.makeText(mContext,  fileName + " " + msg, Toast.LENGTH_SHORT).show();
                Record("onDownloadCompleted/failed");
            }
        }
        cur.close();
    }

    /**
     * Bound to the main looper, so start and its toasts run on the UI thread whatever thread
     * called request.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final DownloadRequest request = (DownloadRequest) msg.obj;
            Log.d(TAG, "handle message=" + msg);
            switch (msg.what) {
                // The confirm option starts the download too: no dialog can be shown from the
                // application context this manager holds.
                case MSG_DOWNLOAD_CONFIRM_DIALOG:
                case MSG_DOWNLOD_REQUEST:
                    start(request);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Silently drops a null request or one with an empty URL; isBrowserPopupPref only selects the
     * message code, and both codes start the download.
     */
    public void request(DownloadRequest request, boolean isBrowserPopupPref) {
        // hand the request over to the main-thread handler

        if (request == null
                || request.mUrl == null
                || request.mUrl.length() == 0) {
            return;
        }

        Message msg = new Message();
        msg.what = isBrowserPopupPref ? DefaultDownloadManager.MSG_DOWNLOD_REQUEST : DefaultDownloadManager.MSG_DOWNLOAD_CONFIRM_DIALOG;
        msg.obj = request;
        mHandler.sendMessage(msg);

        // Recorded as soon as the message is queued, before start has run.
        Record("request/ok/to_start");
    }

    /**
     * Opens the system downloads list; the new-task flag is needed because the stored context is
     * not an Activity. A failure to start the activity is logged and swallowed.
     */
    public void showManagerView() {
        if (mContext != null) {
            final Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (final Exception e) {
                LogUtils.e(TAG, "Failed to startActivity (%s)", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread via mHandler; each failure path shows a toast and records a
     * statistic before returning.
     */
    void start(final DownloadRequest request) {
        String path = null;

        // 0. choose download destination
        if (request.mPath != null) {
            path = request.mPath;
        } else {
            path = getDestinationPath();
        }

        String resourceName = "bmw_";

        // Combines two named strings into a toast of the form "<download failed> (<storage
        // failed>)".
        if (path == null) {
            resourceName += "download_failed";
            final int id = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
            String msg = mContext.getString(id);

            resourceName = "bmw_";
            resourceName += "external_storge_failed";
            final int id2 = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
            msg += " (" + mContext.getString(id2) + ")";

            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            Record("start/error/path");
            return;
        }

        // 1. obtain download-file name
        Uri uri = Uri.parse(request.mUrl);
        // The Request constructor throws IllegalArgumentException for schemes other than http and
        // https, and this call sits outside the try block below.
        DownloadManager.Request req = new DownloadManager.Request(uri);
        String fileName = null;

        if (request.mUserAgent != null &&
                !request.mUserAgent.isEmpty()) {
            req.addRequestHeader("User-Agent", request.mUserAgent);
        }
        if (request.mMimeType != null &&
                !request.mMimeType.isEmpty()) {
            req.setMimeType(request.mMimeType);
        }
        if (request.mContentDisposition != null &&
                !request.mContentDisposition.isEmpty()) {
            // Example: `attachment; filename="my report?.pdf"` yields the part ` filename="my
            // report?.pdf"`; stripping quotes, spaces and : * ? < > \ | / leaves myreport.pdf. A
            // part without '=' keeps its whole text, and when several parts mention filename, the
            // last one wins.
            String[] tmps = request.mContentDisposition.split(";");
            for (String s : tmps) {
                if (s.toLowerCase().contains("filename")) {
                    int index = s.indexOf('=');
                    fileName = s.substring(index + 1).replaceAll("\\:|\\*|\\?|\"|<|>|\\\\|\\||/| ","");
                    Log.i(TAG, "fileName=" + fileName);
                }
            }
        }

        // Used when there is no header or no part names a file; URLUtil.guessFileName derives the
        // name from the URL.
        if (fileName == null) {
            fileName = URLUtil.guessFileName(request.mUrl, null, null);
        }

        // 2. Configure download parameters

        req.setAllowedNetworkTypes(request.mNetworkFlags);     // set flags
        // setNotificationVisibility exists only from API 11 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // Joins directory and name, such as /mnt/sdcard/Download/myreport.pdf.
        req.setDestinationUri(Uri.fromFile(new File(path + File.separator + fileName)));

        // 3. Start downloads.
        if (mManager == null) return;
        // An exception from enqueue is taken to mean the download provider is disabled; the catch
        // then opens the URL with ACTION_VIEW, and shows a failure toast only if that also throws.
        try {
            mManager.enqueue(req);
            resourceName = "bmw_";
            resourceName += "download_start";
            final int id = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
            String msg;
            if (request.mContentLength > 0) {
                // Shows the size in megabytes to one decimal: mContentLength 5242880 gives
                // 5242880/1024/1024 = 5.0, so the toast ends with "myreport.pdf"(5.0MB).
                msg = String.format("%1$s\"%2$s\"(%3$.1fMB)", mContext.getString(id),
                        fileName, request.mContentLength / 1024.0 / 1024.0);
            } else {
                msg = String.format("%1$s\"%2$s\"", mContext.getString(id), fileName);
            }

            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            Record("start/ok");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            LogUtils.e("dev_user", "DownloadManager is disabled, %s not found", Downloads.Impl.CONTENT_URI);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(request.mUrl));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {

                mContext.startActivity(intent2);
                Record("start/failed/to_activity");
            } catch(Exception e2) {
                e2.printStackTrace();

                resourceName = "bmw_";
                resourceName += "download_failed";
                final int id2 = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
                final String msg = mContext.getString(id2);

                resourceName = "bmw_";
                resourceName += "activity_failed";
                final int id3 = mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
                final String msg2 = msg + " (" + mContext.getString(id3) + ")";

                Toast.makeText(mContext,  msg2, Toast.LENGTH_SHORT).show();
                Record("start/failed/to_toast");
            }
        }
    }
}
