package com.baidu.tv.launcher;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.baidu.tv.base.Logger2;

import java.io.File;

/**
 * Downloads small files (external subtitles) through android.app.DownloadManager into the app's
 * external "subtitles" folder. When one of them has finished, the broadcast
 * {@link #ACTION_EXTERNAL_SUBTITLE} carries its "filePath" and "url" to the player.
 */
public class SubtitleDownloader {

    public static final String ACTION_EXTERNAL_SUBTITLE = "com.baidu.tv.player.pan.ExternalSubtitle";

    private final Context mContext;
    private final DownloadManager mManager;

    private final BroadcastReceiver mCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Cursor c = mManager.query(new DownloadManager.Query().setFilterById(id));
            try {
                if (c != null && c.moveToFirst()) {
                    DownloadState state = readState(c);
                    Logger2.d("download " + id + " done, status " + state.status);
                    if (state.status == DownloadManager.STATUS_SUCCESSFUL) {
                        Intent done = new Intent(ACTION_EXTERNAL_SUBTITLE);
                        done.setPackage(mContext.getPackageName());
                        done.putExtra("filePath", state.localPath);
                        done.putExtra("url", state.url);
                        mContext.sendBroadcast(done);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    };

    public SubtitleDownloader(Context context) {
        mContext = context.getApplicationContext();
        mManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // the download provider is another app
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mCompleteReceiver, filter);
        }
    }

    private static String column(Cursor c, String name) {
        int i = c.getColumnIndex(name);
        return i < 0 ? null : c.getString(i);
    }

    private static DownloadState readState(Cursor c) {
        DownloadState state = new DownloadState();
        int i = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
        state.status = i < 0 ? 0 : c.getInt(i);
        state.url = column(c, DownloadManager.COLUMN_URI);
        String local = column(c, DownloadManager.COLUMN_LOCAL_URI);
        state.localPath = local == null ? null : Uri.parse(local).getPath();
        return state;
    }

    /** The newest download of url, null when there is none. */
    public DownloadState getDownloadStateByUrl(String url) {
        DownloadState found = null;
        long foundId = -1;
        Cursor c = mManager.query(new DownloadManager.Query());
        try {
            while (c != null && c.moveToNext()) {
                int idCol = c.getColumnIndex(DownloadManager.COLUMN_ID);
                long id = idCol < 0 ? 0 : c.getLong(idCol);
                if (url != null && url.equals(column(c, DownloadManager.COLUMN_URI)) && id >= foundId) {
                    found = readState(c);
                    foundId = id;
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return found;
    }

    public long enqueue(DownloadRequest request) {
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(request.getUrl()));
        File dir = mContext.getExternalFilesDir("subtitles");
        if (dir != null) {
            dir.mkdirs();
            r.setDestinationUri(Uri.fromFile(new File(dir, request.getFilename())));
        }
        r.setTitle(request.getFilename());
        return mManager.enqueue(r);
    }

    /** Removes every download of url together with its file. */
    public void delete(String url) {
        Cursor c = mManager.query(new DownloadManager.Query());
        try {
            while (c != null && c.moveToNext()) {
                if (url != null && url.equals(column(c, DownloadManager.COLUMN_URI))) {
                    mManager.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
