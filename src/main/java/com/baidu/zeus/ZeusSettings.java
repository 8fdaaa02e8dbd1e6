/*
 * Keeps process-wide engine settings in static fields and passes each change to a native layer
 * through JNI methods. Most setters compare the new value with the cached field, store it, then
 * call the matching native setter, so setting the same value again makes no native call. The two
 * enum setters first turn the enum into an int code. Some getters return the cached Java field,
 * while others (QUIC, cloud host, PAC and stat URLs, counters, HTTP code) read native state on
 * every call. Every public method except the two usage-info accessors is static synchronized on
 * the class, so calls from different threads run one at a time.
 */
package com.baidu.zeus;

import android.util.Log;

public class ZeusSettings {
    /**
     * Tag for the debug message logged when an enum setter cannot map its argument to a native
     * code.
     */
    private static final String LOG_TAG = "ZeusSettings_java";
    /**
     * Java-side caches of the string settings. The setters compare them with != on references, so
     * passing an equal string held in a different object still reaches native code.
     */
    static String mAppid;
    static String mCuid;
    static String mProxyInfo;
    static String mVersion;
    /**
     * Only ever stored on the Java side. Its setter and getter never call into native code.
     */
    static boolean mEnableEngineStat = false;
    static boolean mSetEnableSpdy = false;
    static boolean mSetEnableProxy = false;
    static boolean mSetT5SDKSpdyEnabled = false;
    static boolean mGifOneFrameEnabled = false;
    /**
     * These defaults are not pushed to native code at startup. Setting the same value first, such
     * as DISABLE here, makes no native call, so the native default stays in force.
     */
    static RemoveAdLevel mRemoveAdLevel = RemoveAdLevel.DISABLE;
    static ImgQuality mImgQuality = ImgQuality.NO_COMPRESS;
    /**
     * Cached copy of the log flag. getEnableLog returns this field, not the native getter's value.
     */
    static boolean mEnableLog = false;
    /**
     * Read and written without the class lock, unlike the other fields, because its two accessors
     * are not synchronized.
     */
    static boolean mSendEngineUsageInfoEnabled = false;
    static boolean mEnableZeusManager = false;
    /**
     * Stays null until setZeusManagerPkgName is called. Its setter stores the value without any
     * change check.
     */
    static String mZeusManagerPkgName = null;
    static boolean mSetMainLinkDirectEnabled = false;
    /**
     * These three flags start true, so the first setter call that takes effect on each is one
     * passing false.
     */
    static boolean mSetSpdyCompressEnabled = true;
    static boolean mSetWebessenseEnabled = true;
    static boolean mSetSessionHeaderEnabled = true;
    static boolean mSetOnePacketEnabled = false;
    static boolean mSetSpdyEncryptionEnabled = false;

    /**
     * Declaration order matches the codes setImgQuality sends to native code: NO_COMPRESS 0 up to
     * HIGHT_COMPRESS 3.
     */
    public enum ImgQuality {
        NO_COMPRESS,
        LOW_COMPRESS,
        MEDIUM_COMPRESS,
        HIGHT_COMPRESS;
    }

    /**
     * Declaration order matches the codes setRemoveAdLevel sends: DISABLE 0, LOW_LEVEL 1,
     * HIGH_LEVEL 2.
     */
    public enum RemoveAdLevel {
        DISABLE,
        LOW_LEVEL,
        HIGH_LEVEL;
    }

    /**
     * The native library must be loaded before any of these methods runs; otherwise the JVM throws
     * UnsatisfiedLinkError at the first call.
     */
    private static native void nativeZeusClearNetworkFlow();

    private static native void nativeZeusClearSavingBytes();

    private static native String nativeZeusGetAppId();

    private static native String nativeZeusGetCloudHost();

    private static native String nativeZeusGetCuid();

    private static native boolean nativeZeusGetEnableLog();

    private static native boolean nativeZeusGetEnableProxy();

    private static native boolean nativeZeusGetEnableSpdy();

    private static native String nativeZeusGetEngineCloudSettingsUrl();

    private static native String nativeZeusGetEngineStatUrl();

    private static native boolean nativeZeusGetGifOneFrameEnabled();

    private static native String nativeZeusGetHttpCode();

    private static native int nativeZeusGetImgQuality();

    private static native int nativeZeusGetNetworkFlow();

    private static native boolean nativeZeusGetPFLogEnabled();

    private static native String nativeZeusGetPacUrl();

    private static native String nativeZeusGetProxyInfo();

    private static native String nativeZeusGetQualityStr();

    private static native boolean nativeZeusGetQuicEnabled();

    private static native String nativeZeusGetQuicHost();

    private static native int nativeZeusGetRmAdLevel();

    private static native int nativeZeusGetSavingBytes();

    private static native boolean nativeZeusGetSendEngineUsageInfoEnabled();

    private static native boolean nativeZeusGetSendRequestEnabled();

    private static native boolean nativeZeusGetSpdyCompressEnabled();

    private static native boolean nativeZeusGetSysProxyEnabled();

    private static native String nativeZeusGetVersion();

    private static native void nativeZeusSetAppId(String appid);

    private static native void nativeZeusSetCloudSettingsToT5(String buff);

    private static native void nativeZeusSetCuid(String cuid);

    private static native void nativeZeusSetEnableLog(boolean enable);

    private static native void nativeZeusSetEnableProxy(boolean enable);

    private static native void nativeZeusSetEnableSpdy(boolean enable);

    private static native void nativeZeusSetEngineStatUrl(String url);

    private static native void nativeZeusSetGifOneFrameEnabled(boolean enable);

    private static native void nativeZeusSetImgQuality(int quality);

    private static native void nativeZeusSetMainLinkDirectEnabled(boolean enable);

    private static native void nativeZeusSetOnePacketEnabled(boolean enable);

    private static native void nativeZeusSetPacUrl(String url);

    private static native void nativeZeusSetProxyInfo(String info);

    private static native void nativeZeusSetRmAdLevel(int level);

    private static native void nativeZeusSetSendEngineUsageInfoEnabled(boolean enable);

    private static native void nativeZeusSetSessionHeaderEnabled(boolean enable);

    private static native void nativeZeusSetSpdyCompressEnabled(boolean enable);

    private static native void nativeZeusSetSpdyEncryptionEnabled(boolean enable);

    private static native void nativeZeusSetT5SDKSpdyEnabled(boolean enable);

    private static native void nativeZeusSetVersion(String version);

    private static native void nativeZeusSetWebessenseEnabled(boolean enable);

    private static native boolean nativeZeusShouldAccessNetworkOverSpdy(String domain);

    /**
     * The counter lives only in native code, so each call reads the current native value.
     */
    public static synchronized int getSavingBytes() {
        return nativeZeusGetSavingBytes();
    }

    /**
     * Resets the native counter. getSavingBytes reads the reset value after this returns.
     */
    public static synchronized void clearSavingBytes() {
        nativeZeusClearSavingBytes();
    }

    /**
     * Native traffic counter. clearNetworkFlow resets it.
     */
    public static synchronized int getNetworkFlow() {
        return nativeZeusGetNetworkFlow();
    }

    public static synchronized void clearNetworkFlow() {
        nativeZeusClearNetworkFlow();
    }

    /**
     * Maps the enum to an int and sends it on only when it differs from the cached value. For
     * example, a change from NO_COMPRESS to MEDIUM_COMPRESS stores the enum and calls native code
     * with 2.
     */
    public static synchronized void setImgQuality(ImgQuality quality) {
        if (mImgQuality != quality) {
            int q = -1;
            if (quality == ImgQuality.NO_COMPRESS) {
                q = 0;
            } else if (quality == ImgQuality.LOW_COMPRESS) {
                q = 1;
            } else if (quality == ImgQuality.MEDIUM_COMPRESS) {
                q = 2;
            } else if (quality == ImgQuality.HIGHT_COMPRESS) {
                q = 3;
            } else {
                Log.d(LOG_TAG, "setImgQuality fail " + quality);
                return;
            }
            // The cache is updated only after a valid code is found, so a rejected argument never
            // leaves the Java and native sides out of step.
            mImgQuality = quality;
            nativeZeusSetImgQuality(q);
        }
    }

    /**
     * Returns the cached enum without asking native code. The inner block re-enters the monitor
     * this synchronized method already holds.
     */
    public static synchronized ImgQuality getImgQuality() {
        ImgQuality quality;
        synchronized (ZeusSettings.class) {
            quality = mImgQuality;
        }
        return quality;
    }

    /**
     * The string comes from native code, not from mImgQuality, so it reflects whatever the native
     * side holds.
     */
    public static synchronized String getQualityStr() {
        String nativeZeusGetQualityStr;
        synchronized (ZeusSettings.class) {
            nativeZeusGetQualityStr = nativeZeusGetQualityStr();
        }
        return nativeZeusGetQualityStr;
    }

    public static synchronized void setGifOneFrameEnabled(boolean enable) {
        if (mGifOneFrameEnabled != enable) {
            mGifOneFrameEnabled = enable;
            nativeZeusSetGifOneFrameEnabled(enable);
        }
    }

    public static synchronized boolean getGifOneFrameEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mGifOneFrameEnabled;
        }
        return enabled;
    }

    /**
     * The change check is by reference, so the same String object passed twice is forwarded once,
     * while an equal copy is forwarded again.
     */
    public static synchronized void setProxyInfo(String info) {
        if (mProxyInfo != info) {
            mProxyInfo = info;
            nativeZeusSetProxyInfo(info);
        }
    }

    public static synchronized String getProxyInfo() {
        String proxyInfo;
        synchronized (ZeusSettings.class) {
            proxyInfo = mProxyInfo;
        }
        return proxyInfo;
    }

    /**
     * Like the other boolean setters, it calls native code only on an actual change. Calling true
     * twice sends true once.
     */
    public static synchronized void setEnableProxy(boolean enable) {
        if (mSetEnableProxy != enable) {
            mSetEnableProxy = enable;
            nativeZeusSetEnableProxy(enable);
        }
    }

    public static synchronized boolean getEnableProxy() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetEnableProxy;
        }
        return enabled;
    }

    public static synchronized void setSpdyEncryptionEnabled(boolean enable) {
        if (mSetSpdyEncryptionEnabled != enable) {
            mSetSpdyEncryptionEnabled = enable;
            nativeZeusSetSpdyEncryptionEnabled(enable);
        }
    }

    public static synchronized boolean getSpdyEncryptionEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetSpdyEncryptionEnabled;
        }
        return enabled;
    }

    /**
     * The cache only decides whether native code is called. getSpdyCompressEnabled below reads the
     * native value directly.
     */
    public static synchronized void setSpdyCompressEnabled(boolean enable) {
        if (mSetSpdyCompressEnabled != enable) {
            mSetSpdyCompressEnabled = enable;
            nativeZeusSetSpdyCompressEnabled(enable);
        }
    }

    /**
     * Reads native state instead of mSetSpdyCompressEnabled, so its result does not come from the
     * Java cache.
     */
    public static synchronized boolean getSpdyCompressEnabled() {
        boolean nativeZeusGetSpdyCompressEnabled;
        synchronized (ZeusSettings.class) {
            nativeZeusGetSpdyCompressEnabled = nativeZeusGetSpdyCompressEnabled();
        }
        return nativeZeusGetSpdyCompressEnabled;
    }

    public static synchronized void setWebessenseEnabled(boolean enable) {
        if (mSetWebessenseEnabled != enable) {
            mSetWebessenseEnabled = enable;
            nativeZeusSetWebessenseEnabled(enable);
        }
    }

    public static synchronized boolean getWebessenseEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetWebessenseEnabled;
        }
        return enabled;
    }

    public static synchronized void setEnableSpdy(boolean enable) {
        if (mSetEnableSpdy != enable) {
            mSetEnableSpdy = enable;
            nativeZeusSetEnableSpdy(enable);
        }
    }

    public static synchronized boolean getEnableSpdy() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetEnableSpdy;
        }
        return enabled;
    }

    /**
     * There is no setter for QUIC here, so both QUIC values are read from native code on each
     * call.
     */
    public static synchronized boolean getQuicEnabled() {
        boolean nativeZeusGetQuicEnabled;
        synchronized (ZeusSettings.class) {
            nativeZeusGetQuicEnabled = nativeZeusGetQuicEnabled();
        }
        return nativeZeusGetQuicEnabled;
    }

    public static synchronized String getQuicHost() {
        String nativeZeusGetQuicHost;
        synchronized (ZeusSettings.class) {
            nativeZeusGetQuicHost = nativeZeusGetQuicHost();
        }
        return nativeZeusGetQuicHost;
    }

    /**
     * The same reference check as setProxyInfo applies to the app id, cuid and version setters.
     */
    public static synchronized void setAppId(String appid) {
        if (mAppid != appid) {
            mAppid = appid;
            nativeZeusSetAppId(appid);
        }
    }

    public static synchronized String getAppId() {
        String appid;
        synchronized (ZeusSettings.class) {
            appid = mAppid;
        }
        return appid;
    }

    public static synchronized void setCuid(String cuid) {
        if (mCuid != cuid) {
            mCuid = cuid;
            nativeZeusSetCuid(cuid);
        }
    }

    public static synchronized String getCuid() {
        String cuid;
        synchronized (ZeusSettings.class) {
            cuid = mCuid;
        }
        return cuid;
    }

    public static synchronized void setVersion(String version) {
        if (mVersion != version) {
            mVersion = version;
            nativeZeusSetVersion(version);
        }
    }

    public static synchronized String getVersion() {
        String version;
        synchronized (ZeusSettings.class) {
            version = mVersion;
        }
        return version;
    }

    /**
     * Read only from native code; nothing in this class sets it.
     */
    public static synchronized boolean getSendRequestEnabled() {
        boolean nativeZeusGetSendRequestEnabled;
        synchronized (ZeusSettings.class) {
            nativeZeusGetSendRequestEnabled = nativeZeusGetSendRequestEnabled();
        }
        return nativeZeusGetSendRequestEnabled;
    }

    public static synchronized String getCloudHost() {
        String nativeZeusGetCloudHost;
        synchronized (ZeusSettings.class) {
            nativeZeusGetCloudHost = nativeZeusGetCloudHost();
        }
        return nativeZeusGetCloudHost;
    }

    /**
     * Works like setImgQuality. For example, a change from DISABLE to HIGH_LEVEL stores the enum
     * and calls native code with 2. A null argument is logged and ignored.
     */
    public static synchronized void setRemoveAdLevel(RemoveAdLevel level) {
        if (mRemoveAdLevel != level) {
            int l = -1;
            if (level == RemoveAdLevel.DISABLE) {
                l = 0;
            } else if (level == RemoveAdLevel.LOW_LEVEL) {
                l = 1;
            } else if (level == RemoveAdLevel.HIGH_LEVEL) {
                l = 2;
            } else {
                Log.d(LOG_TAG, "setRemoveAdLevel fail " + level);
                return;
            }
            mRemoveAdLevel = level;
            nativeZeusSetRmAdLevel(l);
        }
    }

    public static synchronized RemoveAdLevel getRemoveAdLevel() {
        RemoveAdLevel removeAdLevel;
        synchronized (ZeusSettings.class) {
            removeAdLevel = mRemoveAdLevel;
        }
        return removeAdLevel;
    }

    /**
     * Returns the native string as is, with no caching.
     */
    public static synchronized String getHttpCode() {
        String nativeZeusGetHttpCode;
        synchronized (ZeusSettings.class) {
            nativeZeusGetHttpCode = nativeZeusGetHttpCode();
        }
        return nativeZeusGetHttpCode;
    }

    public static synchronized void setEnableLog(boolean enableLog) {
        if (mEnableLog != enableLog) {
            mEnableLog = enableLog;
            nativeZeusSetEnableLog(enableLog);
        }
    }

    public static synchronized boolean getEnableLog() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mEnableLog;
        }
        return enabled;
    }

    /**
     * Read only from native code. The Java log flag mEnableLog does not affect this result.
     */
    public static synchronized boolean getPFLogEnabled() {
        boolean nativeZeusGetPFLogEnabled;
        synchronized (ZeusSettings.class) {
            nativeZeusGetPFLogEnabled = nativeZeusGetPFLogEnabled();
        }
        return nativeZeusGetPFLogEnabled;
    }

    /**
     * There is no cache or change check, so every call is forwarded, even with the same URL.
     * getEngineStatUrl reads the value back from native code.
     */
    public static synchronized void setEngineStatUrl(String url) {
        nativeZeusSetEngineStatUrl(url);
    }

    /**
     * Forwarded on every call, like setEngineStatUrl. getPacUrl reads the native value back.
     */
    public static synchronized void setPacUrl(String url) {
        nativeZeusSetPacUrl(url);
    }

    public static synchronized String getPacUrl() {
        String pacUrl;
        synchronized (ZeusSettings.class) {
            pacUrl = nativeZeusGetPacUrl();
        }
        return pacUrl;
    }

    public static synchronized String getEngineStatUrl() {
        String nativeZeusGetEngineStatUrl;
        synchronized (ZeusSettings.class) {
            nativeZeusGetEngineStatUrl = nativeZeusGetEngineStatUrl();
        }
        return nativeZeusGetEngineStatUrl;
    }

    /**
     * Not synchronized and never calls native code. Only the static field changes, and that change
     * is seen only through getSendEngineUsageInfoEnabled.
     */
    public static void setSendEngineUsageInfoEnabled(boolean enable) {
        if (mSendEngineUsageInfoEnabled != enable) {
            mSendEngineUsageInfoEnabled = enable;
        }
    }

    public static boolean getSendEngineUsageInfoEnabled() {
        return mSendEngineUsageInfoEnabled;
    }

    /**
     * The per-domain decision is made entirely in native code. This method only holds the class
     * lock around the call.
     */
    public static synchronized boolean shouldAccessNetworkOverSpdy(String domain) {
        return nativeZeusShouldAccessNetworkOverSpdy(domain);
    }

    /**
     * The buffer is passed unchanged to native code on every call. This class neither parses nor
     * caches it.
     */
    public static synchronized void setCloudSettingsToT5(String buff) {
        nativeZeusSetCloudSettingsToT5(buff);
    }

    public static synchronized String getEngineCloudSettingsUrl() {
        String nativeZeusGetEngineCloudSettingsUrl;
        synchronized (ZeusSettings.class) {
            nativeZeusGetEngineCloudSettingsUrl = nativeZeusGetEngineCloudSettingsUrl();
        }
        return nativeZeusGetEngineCloudSettingsUrl;
    }

    /**
     * Java-only flag. It is stored without any native call, so only callers of
     * getEnableZeusManager see it.
     */
    public static synchronized void setEnableZeusManager(boolean enable) {
        if (mEnableZeusManager != enable) {
            mEnableZeusManager = enable;
        }
    }

    public static synchronized boolean getEnableZeusManager() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mEnableZeusManager;
        }
        return enabled;
    }

    public static synchronized String getZeusManagerPkgName() {
        String pkgName;
        synchronized (ZeusSettings.class) {
            pkgName = mZeusManagerPkgName;
        }
        return pkgName;
    }

    /**
     * Unlike the other setters there is no change check, and null is stored as given.
     */
    public static synchronized void setZeusManagerPkgName(String pkgName) {
        mZeusManagerPkgName = pkgName;
    }

    /**
     * There is a getter, getMainLinkDirectEnabled, at the end of the class. It returns this cached
     * flag.
     */
    public static synchronized void setMainLinkDirectEnabled(boolean enable) {
        if (mSetMainLinkDirectEnabled != enable) {
            mSetMainLinkDirectEnabled = enable;
            nativeZeusSetMainLinkDirectEnabled(enable);
        }
    }

    public static synchronized void setOnePacketEnabled(boolean enable) {
        if (mSetOnePacketEnabled != enable) {
            mSetOnePacketEnabled = enable;
            nativeZeusSetOnePacketEnabled(enable);
        }
    }

    public static synchronized boolean getOnePacketEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetOnePacketEnabled;
        }
        return enabled;
    }

    /**
     * This flag starts true, so setting true first makes no native call.
     */
    public static synchronized void setSessionHeaderEnabled(boolean enable) {
        if (mSetSessionHeaderEnabled != enable) {
            mSetSessionHeaderEnabled = enable;
            nativeZeusSetSessionHeaderEnabled(enable);
        }
    }

    public static synchronized boolean getSessionHeaderEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetSessionHeaderEnabled;
        }
        return enabled;
    }

    /**
     * Java-only, like setEnableZeusManager. Native code is not told about engine stat changes
     * here.
     */
    public static synchronized void setEnableEngineStat(boolean enable) {
        if (mEnableEngineStat != enable) {
            mEnableEngineStat = enable;
        }
    }

    public static synchronized boolean getEnableEngineStat() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mEnableEngineStat;
        }
        return enabled;
    }

    /**
     * Read from native code only; no setter for it exists in this class.
     */
    public static synchronized boolean getSysProxyEnabled() {
        boolean nativeZeusGetSysProxyEnabled;
        synchronized (ZeusSettings.class) {
            nativeZeusGetSysProxyEnabled = nativeZeusGetSysProxyEnabled();
        }
        return nativeZeusGetSysProxyEnabled;
    }

    /**
     * The field only guards against repeat native calls. There is no getter for it in this class.
     */
    public static synchronized void setT5SDKSpdyEnabled(boolean enable) {
        if (mSetT5SDKSpdyEnabled != enable) {
            mSetT5SDKSpdyEnabled = enable;
            nativeZeusSetT5SDKSpdyEnabled(enable);
        }
    }

    /**
     * Returns the cached flag last stored by setMainLinkDirectEnabled, or false if it was never
     * changed.
     */
    public static synchronized boolean getMainLinkDirectEnabled() {
        boolean enabled;
        synchronized (ZeusSettings.class) {
            enabled = mSetMainLinkDirectEnabled;
        }
        return enabled;
    }
}
