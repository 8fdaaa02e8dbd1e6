/*
 * Answers the SDK's engine-wide settings calls for the system-WebView backend, with setters and
 * getters in pairs. Pairs forwarded to WebSettingsOrig's static methods are seen by every
 * instance. The many fields here belong to one instance only. ProxyFactoryOrig makes a new
 * instance on every createWebSettingsGlobalProxy call, so a later instance starts from Java
 * defaults: null strings and false flags. Nothing here is synchronized or persisted.
 */
package com.baidu.webkit.sdk.internal.original;

import android.content.Context;

import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.internal.IWebSettingsGlobalBridge;

/**
 * Engine-wide settings on the system-WebView backend. The image, ad, app id, cuid, SPDY and
 * traffic settings go to WebSettingsOrig's statics (and from there to the HTTP2 proxy); the
 * others only the zeus engine acts on, so they are just kept here.
 */
class WebSettingsGlobalOrig implements IWebSettingsGlobalBridge {
    /**
     * Application context from ProxyFactoryOrig, used only by setEnableSpdy; it is null if the
     * factory had made no WebView proxy yet.
     */
    private final Context mContext;
    /**
     * These are plain per-instance values with Java defaults, and nothing in this class reads them
     * beyond their getters.
     */
    private String mCloudHost;
    private String mCloudSettingsToT5;
    private boolean mEnableEngineStat;
    private boolean mEnableProxy;
    private boolean mEnableZeusManager;
    private String mEngineCloudSettingsUrl;
    private String mEngineStatUrl;
    private String mHttpCode;
    private boolean mMainLinkDirectEnabled;
    private boolean mOnePacketEnabled;
    private String mPacUrl;
    private String mProxyInfo;
    private boolean mQuicEnabled;
    private String mQuicHost;
    private boolean mSendRequestEnabled;
    private boolean mSessionHeaderEnabled;
    private boolean mSpdyCompressEnabled;
    private boolean mSpdyEncryptionEnabled;
    private boolean mSysProxyEnabled;
    private boolean mT5SDKSpdyEnabled;
    private boolean mWebessenseEnabled;
    private String mZeusManagerPkgName;

    WebSettingsGlobalOrig(Context context) {
        mContext = context;
    }

    @Override
    public void setEngineStatUrl(String url) {
        // Kept only for the getter; this class sends no statistics.
        mEngineStatUrl = url;
    }

    @Override
    public String getEngineStatUrl() {
        return mEngineStatUrl;
    }

    @Override
    public String getEngineCloudSettingsUrl() {
        return mEngineCloudSettingsUrl;
    }

    @Override
    public void setEnableEngineStat(boolean enableEngineStat) {
        mEnableEngineStat = enableEngineStat;
    }

    @Override
    public boolean getEnableEngineStat() {
        return mEnableEngineStat;
    }

    @Override
    public void setSessionHeaderEnabled(boolean enable) {
        mSessionHeaderEnabled = enable;
    }

    @Override
    public boolean getSessionHeaderEnabled() {
        return mSessionHeaderEnabled;
    }

    @Override
    public void setSendEngineUsageInfoEnabled(boolean enable) {
        // Forwarded to WebSettingsOrig's static flag, so every settings object and every
        // WebSettingsOrig user sees the same value.
        WebSettingsOrig.setSendEngineUsageInfoEnabled(enable);
    }

    @Override
    public boolean getSendEngineUsageInfoEnabled() {
        return WebSettingsOrig.getSendEngineUsageInfoEnabled();
    }

    @Override
    public boolean getSendRequestEnabled() {
        return mSendRequestEnabled;
    }

    @Override
    public void setWebessenseEnabled(boolean enabled) {
        mWebessenseEnabled = enabled;
    }

    @Override
    public boolean getWebessenseEnabled() {
        return mWebessenseEnabled;
    }

    @Override
    public void setCuid(String cuid) {
        // The cuid and the app id live in WebSettingsOrig's statics and are shared by every
        // instance of this class.
        WebSettingsOrig.setCuid(cuid);
    }

    @Override
    public String getCuid() {
        return WebSettingsOrig.getCuid();
    }

    @Override
    public void setAppId(String appId) {
        WebSettingsOrig.setAppId(appId);
    }

    @Override
    public String getAppId() {
        return WebSettingsOrig.getAppId();
    }

    @Override
    public void setT5SDKSpdyEnabled(boolean enable) {
        mT5SDKSpdyEnabled = enable;
    }

    @Override
    public void setProxyInfo(String proxy) {
        // The proxy string is stored as given, without parsing, and getProxyInfo returns the same
        // reference.
        mProxyInfo = proxy;
    }

    @Override
    public void setZeusManagerPkgName(String pkgName) {
        // The package name is kept for the getter; nothing in this class checks that it names an
        // installed package.
        mZeusManagerPkgName = pkgName;
    }

    @Override
    public String getZeusManagerPkgName() {
        return mZeusManagerPkgName;
    }

    @Override
    public void setEnableZeusManager(boolean flag) {
        mEnableZeusManager = flag;
    }

    @Override
    public boolean getEnableZeusManager() {
        return mEnableZeusManager;
    }

    @Override
    public void setCloudSettingsToT5(String cloudSettings) {
        mCloudSettingsToT5 = cloudSettings;
    }

    @Override
    public String getProxyInfo() {
        return mProxyInfo;
    }

    @Override
    public void setEnableProxy(boolean enable) {
        mEnableProxy = enable;
    }

    @Override
    public boolean getEnableProxy() {
        return mEnableProxy;
    }

    @Override
    public boolean getSysProxyEnabled() {
        return mSysProxyEnabled;
    }

    @Override
    public void setPacUrl(String pacUrl) {
        // The PAC URL is stored verbatim, with no fetch or check.
        mPacUrl = pacUrl;
    }

    @Override
    public String getPacUrl() {
        return mPacUrl;
    }

    @Override
    public boolean shouldAccessNetworkOverSpdy(String url) {
        // The url is not consulted: every URL gets the same answer, the global SPDY switch.
        return WebSettingsOrig.getEnableSpdy();
    }

    @Override
    public void setEnableSpdy(boolean enable) {
        // Passes the stored context along with the flag; WebSettingsOrig decides what the context
        // is used for.
        WebSettingsOrig.setEnableSpdy(enable, mContext);
    }

    @Override
    public boolean getEnableSpdy() {
        return WebSettingsOrig.getEnableSpdy();
    }

    @Override
    public void setSpdyCompressEnabled(boolean enable) {
        // SPDY compression and encryption are per-instance flags, separate from the static SPDY
        // switch above.
        mSpdyCompressEnabled = enable;
    }

    @Override
    public boolean getSpdyCompressEnabled() {
        return mSpdyCompressEnabled;
    }

    @Override
    public void setSpdyEncryptionEnabled(boolean enable) {
        mSpdyEncryptionEnabled = enable;
    }

    @Override
    public boolean getSpdyEncryptionEnabled() {
        return mSpdyEncryptionEnabled;
    }

    @Override
    public void setMainLinkDirectEnabled(boolean enabled) {
        // Per-instance only, so a new settings object from the factory reports false again.
        mMainLinkDirectEnabled = enabled;
    }

    @Override
    public boolean getMainLinkDirectEnabled() {
        return mMainLinkDirectEnabled;
    }

    @Override
    public String getHttpCode() {
        return mHttpCode;
    }

    @Override
    public String getCloudHost() {
        return mCloudHost;
    }

    @Override
    public void setGifOneFrameEnabled(boolean enabled) {
        // The one-frame GIF switch is stored in WebSettingsOrig's statics, so any instance can
        // read back a value set through another.
        WebSettingsOrig.setGifOneFrameEnabled(enabled);
    }

    @Override
    public boolean getGifOneFrameEnabled() {
        return WebSettingsOrig.getGifOneFrameEnabled();
    }

    @Override
    public int getNetworkFlow() {
        // Traffic and saving counters are read from and cleared in WebSettingsOrig, so clearing
        // through any instance resets them for all.
        return WebSettingsOrig.getNetworkFlow();
    }

    @Override
    public void clearNetworkFlow() {
        WebSettingsOrig.clearNetworkFlow();
    }

    @Override
    public WebSettings.RemoveAdLevel getRemoveAdLevel() {
        return WebSettingsOrig.getRemoveAdLevel();
    }

    @Override
    public void setRemoveAdLevel(WebSettings.RemoveAdLevel level) {
        // This class adds no validation, so a null level is handed straight to WebSettingsOrig.
        WebSettingsOrig.setRemoveAdLevel(level);
    }

    @Override
    public WebSettings.ImgQuality getImgQuality() {
        return WebSettingsOrig.getImgQuality();
    }

    @Override
    public void setImgQuality(WebSettings.ImgQuality quality) {
        WebSettingsOrig.setImgQuality(quality);
    }

    @Override
    public void setOnePacketEnabled(boolean enable) {
        // Per-instance flag only; WebSettingsOrig is not told.
        mOnePacketEnabled = enable;
    }

    @Override
    public boolean getOnePacketEnabled() {
        return mOnePacketEnabled;
    }

    @Override
    public int getSavingBytes() {
        return WebSettingsOrig.getSavingBytes();
    }

    @Override
    public void clearSavingBytes() {
        WebSettingsOrig.clearSavingBytes();
    }

    @Override
    public String getQuicHost() {
        return mQuicHost;
    }

    @Override
    public boolean getQuicEnabled() {
        return mQuicEnabled;
    }
}
