/*
 * Keeps one shared object that starts and binds a sniffing service, sends it sniff requests
 * through a Messenger and hands each reply to the listener registered for that video. A sniffer
 * call stores a weakly held listener keyed by video and checks for a script package update. It
 * then queues a task on a single-thread executor, which waits for the bind and sends the request;
 * rcvHandler gets the reply, calls the listener once and removes it. The script package lives in
 * luafiles next to the app files directory: init unpacks the bundled zip, a background download
 * leaves a newer zip as a .dw file, and updateSnifferZip later swaps it in and sets mHasUpdate.
 */
package com.baidu.tv.player.sniffer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.baidu.tv.player.library.HttpFileUtils;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnifferManager {

	private static SnifferManager self = null;
	/**
	 * Replaced on every getInstance call, so the most recent caller's context is used for all
	 * file, service and broadcast work.
	 */
	static Context mCtx = null;

	Messenger mService = null;
	boolean mBond = false;
	/**
	 * Set when a downloaded package has been unpacked; sent with each request as the update flag
	 * and cleared only after the next reply's broadcast.
	 */
	AtomicBoolean mHasUpdate = new AtomicBoolean();

	public static SnifferManager getInstance(Context context) {
		if (self == null) {
			self = new SnifferManager();
		}
		mCtx = context;
		return self;
	}

	private static final String sfUrl = "https://tv.example/rest/3.1/tv/getLatestVersion?channel=sniffer4&osname=android&version=0";

	private SnifferManager() {
		mHasUpdate.set(false);
		mThreadPool = Executors.newSingleThreadExecutor();
	}

	/**
	 * A second request for the same video replaces the earlier listener, so only the latest is
	 * told; a listener that has been collected gets no callback.
	 */
	Map<String, WeakReference<SnifferListener>> mListeners = new HashMap<String, WeakReference<SnifferListener>>();

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Every pending listener is failed with -1 but left in the map, then stop drops any
			// queued sends.
			mService = null;
			mBond = false;
			notifyAllListener();
			stop();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = new Messenger(service);
			mBond = true;
		}
	};

	private Handler rcvHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Result code is 0 for a non-empty url and -1 for a null or empty one; the entry is
			// removed even when its listener was already collected.
			if (message.what == 0x20140812) {
				String video = message.getData().getString("video");
				String url = message.getData().getString("url");
				String referer = message.getData().getString("referer");
				String ua = message.getData().getString("ua");
				if (mListeners.get(video) != null) {
					SnifferListener l = mListeners.get(video).get();
					if (l != null) {
						if (url != null && url.length() > 0) {
							l.onResult(0, url, referer, ua);
						} else {
							l.onResult(-1, url, referer, ua);
						}
					}
					mListeners.remove(video);
				}

				// Runs after every reply, so a package downloaded in the meantime is applied
				// between requests.
				updateSnifferZip();
				if (mHasUpdate.get()) {
					try {
						Intent intent = new Intent();
						intent.setAction("com.baidu.tv.app.closed.broadcast");
						mCtx.sendBroadcast(intent);
						mHasUpdate.set(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
			}
			super.handleMessage(message);
		}
	};

	Messenger mMessenger = new Messenger(rcvHandler);

	/**
	 * Reads md5 and url from the JSON reply and downloads only when the local zip is missing or
	 * its digest differs; a null digest returns without downloading. The download lands in .dw_
	 * and is renamed to .dw afterwards, so updateSnifferZip only sees a finished file. Bad JSON or
	 * a missing field is printed and nothing changes.
	 */
	private void replaceLocalByOnline(final String onlineurl,
			final String localpath) {
		new Thread(new Runnable() {
			public void run() {
				String rslt_onLineLua = HttpFileUtils.requestHttp(onlineurl,
						"get", "", "");
				try {
					String f_md5 = null;
					String f_url = null;
					JSONObject jsb = new JSONObject(rslt_onLineLua);
					f_md5 = jsb.getString("md5");
					f_url = jsb.getString("url");
					boolean blDownload = false;
					File f = new File(localpath);
					if (!f.exists()) {
						blDownload = HttpFileUtils.downloadFile(f_url, localpath
								+ ".dw_", f_md5);
					} else {
						String localdigest = HttpFileUtils.getFileMD5(f);
						if (localdigest == null || f_md5 == null) {
							return;
						}
						if (!localdigest.equals(f_md5)) {
							blDownload = HttpFileUtils.downloadFile(f_url,
									localpath + ".dw_", f_md5);
						}
					}
					if (blDownload) {
						String dwfilename = localpath + ".dw";
						f = new File(dwfilename);
						if (f.exists()) {
							f.delete();
						}
						String dwfilename_ = localpath + ".dw_";
						File f_r = new File(dwfilename_);
						f_r.renameTo(f);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	final void notifyAllListener() {
		for (Iterator<Map.Entry<String, WeakReference<SnifferListener>>> iter = mListeners
				.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, WeakReference<SnifferListener>> element = iter
					.next();
			String key = element.getKey();
			WeakReference<SnifferListener> weakref = element.getValue();
			if (weakref != null) {
				SnifferListener l = weakref.get();
				if (l != null) {
					// The video key is passed in the url position.
					l.onResult(-1, key, "", "");
				}
			}
		}
	}

	private long mLastUpdateTime = 0;

	/**
	 * mHasUpdate is set only if the rename onto playersnf.zip succeeds; any exception is swallowed
	 * and the flag stays as it was.
	 */
	final void updateSnifferZip() {
		String luaDir;
		String filename;
		String dwfilename;
		try {
			luaDir = mCtx.getFilesDir().getParentFile().getAbsolutePath()
					+ "/luafiles/";
			filename = luaDir + "playersnf.zip";
			dwfilename = filename + ".dw";
			File f = new File(dwfilename);
			if (f.exists()) {
				File f_r = new File(filename);
				if (f.renameTo(f_r)) {
					SnifferFileUtils.upZipFile(f_r, luaDir);
					f.delete();
					mHasUpdate.set(true);
				}
			}
		} catch (Exception e) {

		}

	}

	private void checkUpdate() {
		String luaDir = mCtx.getFilesDir().getParentFile().getAbsolutePath()
				+ "/luafiles/";
		String filename = luaDir + "playersnf.zip";
		updateSnifferZip();

		SharedPreferences sp = mCtx.getSharedPreferences("lua",
				Context.MODE_PRIVATE);
		mLastUpdateTime = sp.getLong("lastupdate", 0);
		// 12 * 3600 * 1000 = 43,200,000 ms, twelve hours; a stored 0 on first run triggers a check
		// at once. The time is saved before the download starts, so a failed download is not
		// retried for another twelve hours.
		if (System.currentTimeMillis() - mLastUpdateTime >= 12 * 3600 * 1000) {
			mLastUpdateTime = System.currentTimeMillis();
			sp.edit().putLong("lastupdate", mLastUpdateTime).commit();
			File dir = new File(luaDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			replaceLocalByOnline(sfUrl, filename);
		}
	}

	/**
	 * Returns the bindService result, or false if starting or binding threw; file errors before
	 * that are only printed.
	 */
	public boolean init() {
		try {
			String luaDir = mCtx.getFilesDir().getParentFile()
					.getAbsolutePath() + "/luafiles/";
			File dir = new File(luaDir);
			if (!dir.exists()) {
				dir.mkdir();
			}

			// The bundled zip is unpacked only when main.lua is absent, so an existing unpacked
			// package is not overwritten here.
			if (!new File(luaDir + "main.lua").exists()) {
				String assetsFileName = luaDir + "assetsplayersnf.zip";
				SnifferFileUtils.copyAssetsFile(mCtx, "playersnf.zip", luaDir,
						"assetsplayersnf.zip");
				File f_Zip = new File(assetsFileName);
				SnifferFileUtils.upZipFile(f_Zip, luaDir);
				f_Zip.deleteOnExit();
			}
			updateSnifferZip();
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean blok = false;
		try {
			mCtx.startService(new Intent(mCtx, SourceService.class));
			Intent intent = new Intent(mCtx, SourceService.class);
			blok = mCtx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blok;
	}

	private ExecutorService mThreadPool;

	/**
	 * The executor has one worker, so queued requests are sent one at a time in call order.
	 */
	private void addToPool(Thread th) {
		mThreadPool.execute(th);
	}

	public void prepare() {
		// A second bind can be issued while an earlier one is still pending, since mService is set
		// only on connection.
		if (mService == null) {
			try {				
				mCtx.startService(new Intent(mCtx, SourceService.class));
				Intent intent = new Intent(mCtx, SourceService.class);
				mCtx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sniffer(final String video, final String type, final String sid,
			SnifferListener listener) {
		if (mService == null) {
			mCtx.startService(new Intent(mCtx, SourceService.class));
			Intent intent = new Intent(mCtx, SourceService.class);
			mCtx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		}
		try {
			checkUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registered before the task is queued, so a reply cannot arrive before its listener is
		// known.
		mListeners.put(video, new WeakReference<SnifferListener>(listener));
		addToPool(new Thread(new Runnable() {
			@Override
			public void run() {
				String path = mCtx.getFilesDir().getParentFile()
						.getAbsolutePath() + "/luafiles/";
				// waits up to 5 s for the bind, then sends
				for (int i = 0; i < 5 && !mBond; i++) {
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				{
					Message msg = Message.obtain(null, 0x20140811, 0, 0);
					msg.replyTo = mMessenger;
					Bundle data = new Bundle();
					data.putString("path", path);
					data.putString("video", video);
					data.putString("type", type);
					data.putString("sid", sid);
					data.putBoolean("update", mHasUpdate.get());
					msg.setData(data);
					try {
						// Together with the loop this waits at most 7.5 s; if still unbound, send
						// throws, the error is printed and the listener stays in the map.
						if (mService == null) {
							Thread.sleep(2500);
						}
						mService.send(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}));
	}

	public void cancelSniffer(String video) {
	}

	public void stop() {
		try {
			// shutdownNow interrupts a waiting task and drops queued ones; a fresh executor keeps
			// later sniffer calls working. If unbindService throws, stopService is skipped.
			mThreadPool.shutdownNow();
			mThreadPool = null;
			mThreadPool = Executors.newSingleThreadExecutor();
			mCtx.unbindService(mConnection);
			mCtx.stopService(new Intent(mCtx, SourceService.class));
		} catch (Exception e_) {
			e_.printStackTrace();
		}

	}

	public void clear() {

	}
}
