/*
 * Static bridge between the Android app and the bundled native libraries. One of the public init
 * overloads must run first: it stores the Context plus a Handler or a CrossThreadCommunication,
 * loads the native libraries, and registers a connectivity receiver. The Handler overloads then
 * call initModelDelegate. After that, native code calls back into these static methods for paths,
 * network state, tokens and asyncRun, all of which read the stored fields.
 */
package com.yy.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.duowan.mobile.uauth.UAuth;
import com.dw.android.itna.DwItna;

/**
 * Every member is static, so one Context, one Handler and one communicator are shared by the whole
 * process.
 */
public class Core {

    public interface CrossThreadCommunication {

        void transmit(Runnable run);
    }

    private static CrossThreadCommunication mCommunicator;
    private static Handler mHandler;
    private static Context mContext;
    private static BroadcastReceiver networkStateReceiver;


    public static String AppCachePath() {
        return mContext.getCacheDir().getAbsolutePath();
    }

    public static String AppLogPath() {
        return SdkAppender.getLogDir();
    }

    public static String AppRootPath() {
        return mContext.getFilesDir().getAbsolutePath();
    }

    // Runs the native task on the communicator's thread if one is set, otherwise on the handler's thread.
    public static void asyncRun(long task) {
        if (mCommunicator != null) {
            mCommunicator.transmit(new Runnable() {

                // setTask stores the task in the runnable's own field and returns the runnable, so
                // the value can be handed straight to transmit without a captured local.
                private long task;

                public Runnable setTask(long t) {
                    task = t;
                    return this;
                }

                @Override
                public void run() {
                    runNDKTaskInUIThread(task);
                }

            }.setTask(task));
        } else {
            mHandler.post(new Runnable() {

                private long task;

                public Runnable setTask(long t) {
                    task = t;
                    return this;
                }

                @Override
                public void run() {
                    runNDKTaskInUIThread(task);
                }
            }.setTask(task));
        }
    }

    /**
     * DwItna.exec writes into a fixed 1024-byte buffer and returns how many bytes it used; only
     * that prefix is copied out, e.g. a return of 16 gives a 16-byte array.
     */
    public static byte[] calAntiCode(int type, byte[] data) {
        byte[] res = new byte[1024];
        int len = DwItna.exec(mContext, type, data, res);
        byte[] res2 = new byte[len];
        System.arraycopy(res, 0, res2, 0, len);
        return res2;
    }

    /**
     * Returns nothing: it passes the Context's AssetManager to native code through
     * setAssetManager.
     */
    public static void getAssetManager() {
        setAssetManager(mContext.getAssets());
    }

    public static String getToken(String loginId, String uri) {
        String str = UAuth.getToken2(loginId, uri);
        // A null token becomes the empty string, so callers never receive null.
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * Returns the ConnectivityManager type constant of the active network (TYPE_MOBILE 0,
     * TYPE_WIFI 1), or -1 when there is none or it is neither connected nor
     * available-and-connecting.
     */
    public static int hasNetwork() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && (info.isConnected() || (info.isAvailable() && info.isConnectedOrConnecting()))) {
            return info.getType();
        }
        return -1;
    }

    public static void init(Context ctx, Handler h) {
        init(ctx, h, TypeInfo.ProtocolType.ProxyAProtocol);
    }

    public static void init(Context ctx, Handler h, TypeInfo.ProtocolType pType) {
        mContext = ctx;
        mHandler = h;
        init(null, pType);
        initModelDelegate(pType);
    }

    public static void init(Context ctx, Handler h, String path) {
        init(ctx, h, path, TypeInfo.ProtocolType.ProxyAProtocol);
    }

    public static void init(Context ctx, Handler h, String path, TypeInfo.ProtocolType pType) {
        mContext = ctx;
        mHandler = h;
        init(path, pType);
        initModelDelegate(pType);
    }

    public static void init(Context ctx, CrossThreadCommunication communicator) {
        mContext = ctx;
        mCommunicator = communicator;
        // Unlike the Handler overloads, this one does not call initModelDelegate.
        init(null, TypeInfo.ProtocolType.ProxyAProtocol);
    }

    /**
     * Callers must set mContext before this runs, because the receiver registration uses it. A
     * null path loads the libraries by name from the app's library path; otherwise it loads them
     * from that directory.
     */
    private static void init(String path, TypeInfo.ProtocolType pType) {
        if (path == null) {
            startRun(pType);
        } else {
            startRun(path, pType);
        }

        // The null check means repeated init calls register the receiver only once.
        if (networkStateReceiver == null) {
            networkStateReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetworkReceive();
                }
            };

            IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(networkStateReceiver, filter);
        }
    }

    public static native void initModelDelegate(TypeInfo.ProtocolType pType);

    public static native void initSdkThread();

    public static boolean isConnected(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static native void log(int prio, String tag);

    public static native void notifyNetworkState(int state);

    /**
     * Reports 1 when the active network is connected and 0 otherwise; isConnected is stricter than
     * hasNetwork, which also accepts networks that are still connecting.
     */
    public static void onNetworkReceive() {
        notifyNetworkState(isConnected(mContext) ? 1 : 0);
    }

    public static native void runNDKTaskInUIThread(long task);

    public static native void setAssetManager(AssetManager assetManager);

    public static void setTicket(String loginId, String data1, byte[] data2) {
        UAuth.setTicket(loginId, data1, data2);
    }

    /**
     * Loads the five libraries in order. An UnsatisfiedLinkError is printed and swallowed, so a
     * failure skips the libraries after it while init carries on.
     */
    private static void startRun(TypeInfo.ProtocolType pType) {

        try {
            System.loadLibrary("signalsdk");
            System.loadLibrary("yycommonlib");
            System.loadLibrary("medialibrary");
            System.loadLibrary("sldev");
            System.loadLibrary("astroboy");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }

    private static void startRun(String path, TypeInfo.ProtocolType pType) {
        try {
            System.load(path + "/" + "libsignalsdk.so");
            System.load(path + "/" + "libyycommonlib.so");
            System.load(path + "/" + "libmedialibrary.so");
            System.load(path + "/" + "libsldev.so");
            System.load(path + "/" + "libastroboy.so");
            // DwItna gets the full paths of two more libraries in the same directory; it is not
            // reached if any earlier load fails.
            DwItna.init(path + "/" + "libipl.so", path + "/" + "libandroiditnaso.so");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}
