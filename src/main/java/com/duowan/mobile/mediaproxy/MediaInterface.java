/*
 * Singleton bridge between the app and a native media library. initialize must run first. It sets
 * the Context, loads an RSA key, creates the RC4 helper map, starts one TaskQueue, and passes the
 * local version, SDK level and library folder to InitMediaLibrary, whose returned context marks
 * success. Until then, methods that touch context or rc4Helpers would dereference null. The RC4
 * methods share one map, and synchronized guards it.
 */
package com.duowan.mobile.mediaproxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.duowan.mobile.media.ProtoRSAMedia;
import com.duowan.mobile.media.RC4;
import com.duowan.mobile.media.TaskQueue;
import com.duowan.mobile.media.VersionUtil;
import com.duowan.mobile.media.utils.NetworkUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaInterface {
	// levels
	final static int kLogTrace = 0;
	final static int kLogDebug = 1;
	final static int kLogInfo = 2;
	final static int kLogWarning = 3;
	final static int kLogError = 4;
	final static int kLogAssert = 5;
	final static String TAG = "MediaLibrary";

	private native int DeinitMediaLibrary();

	/**
	 * Uses the package's nativeLibraryDir if that folder exists, and otherwise the "lib" folder
	 * beside the files dir. The result gains a trailing separator, so "a/lib" becomes "a/lib/".
	 */
	private String GetLibraryPath() {
		String libPath = null;
		String path = getNativeLibDir();
		if (isValidLibDir(path)) {
			libPath = path;
		} else {
			path = getGlobalLibDir();
			if (isValidLibDir(path)) {
				libPath = path;
			}
		}
		if (!libPath.endsWith(File.separator)) {
			libPath += File.separator;
		}
		return libPath;
	}

	private native int HandleAppBecomeForeground();

	private native int HandleAppGotoBackground();

	private native long InitMediaLibrary(byte[] deviceInfo, int apiLevel,
			byte[] libPath);

	private static final MediaInterface interfaceInstance = new MediaInterface();
	/**
	 * initialize treats a positive value as "already initialized" and a non-positive one as
	 * failure.
	 */
	private long mediaInterfaceCtx = 0;// Pointer for media interface
										// constructed at native side
	private String medialibraryPath = null;
	private Context context = null;
	private ProtoRSAMedia rsa = null;
	private Map<Integer, RC4> rc4Helpers = null;
	private TaskQueue taskQueue = null;
	/**
	 * Added to the clock so handles made in the same millisecond still differ.
	 */
	private AtomicInteger mCount = new AtomicInteger();
	
	private MediaInterface() {
	}

	private void cancelTask(long handle) {
		if (taskQueue != null) {
			taskQueue.cancelTask(handle);
		}
	}

	/**
	 * The handle is the low 32 bits of current millis plus a running counter. Two calls in one
	 * millisecond with counter values 0 and 1 get consecutive handles. The result is the key that
	 * process and release use.
	 */
	private synchronized int createRc4Helper(byte[] encrypedKey) {
		RC4 helper = new RC4(encrypedKey);
		long currentTime = System.currentTimeMillis() + mCount.getAndIncrement();
		int handle = (int)currentTime;
		rc4Helpers.put(handle, helper);
		return handle;
	}

	private byte[] decrypt(byte[] encrypedData) {
		byte[] data = null;
		if (rsa != null) {
			data = rsa.decryptData(encrypedData);
		}
		
		return data;
	}

	private byte[] getE() {
		byte[] E = null;
		if (rsa != null) {
			E = rsa.getE();
		}
		return E;
	}

	private int getLengthOfE() {
		int eLen = -1;
		if (rsa != null) {
			eLen = rsa.getLengthOfE();
		}
		return eLen;
	}

	private int getLengthOfN() {
		int nLen = -1;
		if (rsa != null) {
			nLen = rsa.getLengthOfN();
		}
		return nLen;
	}

	private byte[] getN() {
		byte[] N = null;
		if (rsa != null) {
			N = rsa.getN();
		}
		return N;
	}

	private String getGlobalLibDir() {
		String dir = new File(context.getFilesDir().getParent(), "lib")
				.getAbsolutePath();
		return dir;
	}

	/**
	 * Argument 1 on an active Wi-Fi network returns the WifiInfo address. An active mobile network
	 * returns -1 at once without scanning. In every other case the method scans interfaces for the
	 * first non-loopback IPv4 address. Any exception is printed, and the method returns whatever
	 * addr holds at that point.
	 */
	public synchronized int getLocalAddress(int localAddrOrIdxDesired) {
		int addr = -1;
		try {
			NetworkInfo networkInfo = null;
			ConnectivityManager cm = null;
			cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
						&& localAddrOrIdxDesired == 1) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wfinfo = wifiManager.getConnectionInfo();
					addr = wfinfo.getIpAddress();
				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					Log.e("MediaInterface", "Not Support yet");
					return -1;
				} else {
					addr = -1;
				}
			} else {
				addr = -1;
			}

			// A Wi-Fi address of 0 (not yet assigned) also falls through to the interface scan.
			if (addr <= 0) {
				Enumeration<NetworkInterface> nis = NetworkInterface
						.getNetworkInterfaces();
				while (nis.hasMoreElements()) {
					NetworkInterface ni = nis.nextElement();
					Enumeration<InetAddress> ips = ni.getInetAddresses();
					while (ips.hasMoreElements()) {
						InetAddress inetAddr = ips.nextElement();
						if (!inetAddr.isLoopbackAddress() && inetAddr instanceof Inet4Address) {
							byte[] rawAddr = inetAddr.getAddress();
							addr = packAddress(rawAddr);
							break;
						}
					}

					// packAddress puts the last byte in the sign bit, so an address like x.x.x.200
					// packs negative. In that case the scan moves on to the next interface.
					if (addr > 0) {
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return addr;
	}

	private String getNativeLibDir() {
		String applicationDir = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			// nativeLibraryDir is read by reflection. Any failure is logged and yields null, which
			// sends GetLibraryPath to its fallback.
			Class<ApplicationInfo> ApplicationInfoClass = ApplicationInfo.class;
			Field nativeLibraryDirField = ApplicationInfoClass
					.getField("nativeLibraryDir");
			applicationDir = (String) nativeLibraryDirField
					.get(pi.applicationInfo);

		} catch (Exception e) {
			Log.e("MediaInterface",
					"Cant get field for native lib dir:" + e.getMessage());
		}

		return applicationDir;
	}

	private int getNetworkType() {
		return NetworkUtils.getMyNetworkType(context);
	}

	public static MediaInterface getInstance() {
		return interfaceInstance;
	}

	/**
	 * Only Wi-Fi with argument 1 gives a level. calculateSignalLevel with 5 buckets maps the RSSI
	 * to 0..4, and every other case returns -1.
	 */
	public synchronized int getSignalLevel(int localAddrOrIdxDesired) {
		int level = -1;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
						&& localAddrOrIdxDesired == 1) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wfinfo = wifiManager.getConnectionInfo();
					level = WifiManager.calculateSignalLevel(wfinfo.getRssi(), 5);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return level;
	}

	private boolean isValidLibDir(String dir) {
		boolean valid = false;
		if (dir != null) {
			File f = new File(dir);
			valid = (f.exists());
		}
		return valid;
	}

	/**
	 * Trace and debug messages are dropped. logApi is not used.
	 */
	private void logText(int loggingLevel, int logApi, String str) {
		switch (loggingLevel) {
		case kLogDebug:
		case kLogTrace:
			break;
		case kLogInfo:
			Log.i(TAG, str);
			break;
		case kLogWarning:
			Log.w(TAG, str);
			break;
		case kLogError:
		case kLogAssert:
			Log.e(TAG, str);
			break;
		default:
			break;
		}
	}

	/** The address in the order that WifiInfo.getIpAddress gives it: the first byte lowest. */
	private int packAddress(byte[] bytes) {
		int addr = 0;
		for (int idx = 3; idx >= 0; idx--) {
			addr <<= 8;
			int b = bytes[idx]&0xFF;
			addr |= b;
		}
		return addr;
	}

	private synchronized byte[] process(int handle, byte[] data) {
		// The copy leaves the caller's array untouched, since doFinal transforms the buffer in
		// place. An unknown handle returns the copy unchanged after logging.
		byte[] res = new byte[data.length];
		System.arraycopy(data, 0, res, 0, data.length);
		if (rc4Helpers.containsKey(handle)) {
			rc4Helpers.get(handle).doFinal(res);
		} else {
			Log.e("MediaInterface", "rc4 helper not found " + handle);
		}
		return res;
	}

	private void putToExecutor(long handle, int userData, int errCode,
			int reserved) {
		if (taskQueue != null) {
			taskQueue.putToExecutor(handle, userData, errCode, reserved);
		}
	}

	/**
	 * delta and reserved swap positions when forwarded to TaskQueue.putToQueue.
	 */
	private void putToQueue(long handle, int userData, int errCode, int delta,
			int reserved) {
		if (taskQueue != null) {
			taskQueue.putToQueue(handle, userData, errCode, reserved, delta);
		}
	}

	/**
	 * Removing an unknown handle is a no-op.
	 */
	private synchronized void release(int handle) {
		if (rc4Helpers.containsKey(handle)) {
			rc4Helpers.remove(handle);
		}
	}

	public void handleAppBackgroundEvent() {
		HandleAppGotoBackground();
	}

	public void handleAppForegroundEvent() {
		HandleAppBecomeForeground();
	}

	@SuppressLint("UseSparseArrays")
	public boolean initialize(Context applicationContext) {
		boolean ret = false;
		// A positive context means an earlier call succeeded, so nothing is rebuilt.
		if (mediaInterfaceCtx > 0) {
			ret = true;
		} else {
			context = applicationContext;
			try {
				rsa = new ProtoRSAMedia();
			} catch (Exception ex) {
				Log.e("MediaInterface",ex.getMessage());
			} finally {
				// This return runs from finally, so a throwing constructor or an invalid key makes
				// the method return false. context stays set in that case.
				if (rsa == null || !rsa.keyIsValid()) {
					return ret;
				}
			}
			// The map is recreated on each attempt, but the queue is created and started only once
			// across attempts.
			rc4Helpers = new HashMap<Integer, RC4>();
			if (taskQueue == null) {
				taskQueue = new TaskQueue();
				taskQueue.startQueue();
			}
			String GUID = VersionUtil.getLocalVer(context);
			String libPath = GetLibraryPath();
			mediaInterfaceCtx = InitMediaLibrary(GUID.getBytes(), Build.VERSION.SDK_INT,
					libPath.getBytes());
			if (mediaInterfaceCtx < 0) {
				Log.e("MediaInterface", "Init media library failed.");
			}
			// Zero from the native call counts as failure but is not logged; only negative values
			// are.
			ret = mediaInterfaceCtx > 0;
		}
		return ret;
	}

	public boolean uninitialize() {
		// Succeeds only when the native call returns exactly 0. Positive results return false
		// without a log.
		int ret = DeinitMediaLibrary();
		if (ret < 0) {
			Log.e("MediaInterface", "Deinit media library failed.");
		}
		return ret == 0;
	}
}
