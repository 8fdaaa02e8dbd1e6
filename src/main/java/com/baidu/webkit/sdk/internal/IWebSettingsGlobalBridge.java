/*
 * Declares process-wide engine settings, mostly as setter and getter pairs. They cover engine
 * statistics, session headers, usage-info reporting, client identifiers, proxy and PAC
 * configuration, SPDY with its compression and encryption switches, GIF single-frame mode,
 * ad-removal level and image quality. Some values are read-only here, such as the cloud settings
 * URL, HTTP code, cloud host, QUIC host and state, and the send-request switch.
 */
package com.baidu.webkit.sdk.internal;

import com.baidu.webkit.sdk.WebSettings;

public interface IWebSettingsGlobalBridge {

    public void setEngineStatUrl(String url);

    public String getEngineStatUrl();

    public String getEngineCloudSettingsUrl();

    public void setEnableEngineStat(boolean enableEngineStat);

    public boolean getEnableEngineStat();

    public void setSessionHeaderEnabled(boolean enable);

    public boolean getSessionHeaderEnabled();

    public void setSendEngineUsageInfoEnabled(boolean enable);

    public boolean getSendEngineUsageInfoEnabled();

    public boolean getSendRequestEnabled();

    public void setWebessenseEnabled(boolean enabled);

    public boolean getWebessenseEnabled();

    public void setCuid(String cuid);

    public String getCuid();

    public void setAppId(String appId);

    public String getAppId();

    public void setT5SDKSpdyEnabled(boolean enable);

    public void setProxyInfo(String proxy);

    public void setZeusManagerPkgName(String pkgName);

    public String getZeusManagerPkgName();

    public void setEnableZeusManager(boolean flag);

    public boolean getEnableZeusManager();

    /**
     * Accepts cloud settings as one string and has no matching getter.
     */
    public void setCloudSettingsToT5(String cloudSettings);

    public String getProxyInfo();

    public void setEnableProxy(boolean enable);

    public boolean getEnableProxy();

    /**
     * Read-only here, unlike the proxy switch set through setEnableProxy.
     */
    public boolean getSysProxyEnabled();

    public void setPacUrl(String pacUrl);

    public String getPacUrl();

    /**
     * Decides per URL, unlike the global switch read by getEnableSpdy.
     */
    public boolean shouldAccessNetworkOverSpdy(String url);

    public void setEnableSpdy(boolean enable);

    public boolean getEnableSpdy();

    public void setSpdyCompressEnabled(boolean enable);

    public boolean getSpdyCompressEnabled();

    public void setSpdyEncryptionEnabled(boolean enable);

    public boolean getSpdyEncryptionEnabled();
    public void setMainLinkDirectEnabled(boolean enabled);

    public boolean getMainLinkDirectEnabled();

    public String getHttpCode();

    public String getCloudHost();

    public void setGifOneFrameEnabled(boolean enabled);

    public boolean getGifOneFrameEnabled();
    /**
     * Counter paired with clearNetworkFlow; getSavingBytes and clearSavingBytes form a second such
     * pair.
     */
    public int getNetworkFlow();

    public void clearNetworkFlow();

    public WebSettings.RemoveAdLevel getRemoveAdLevel();

    public void setRemoveAdLevel(WebSettings.RemoveAdLevel level);

    public WebSettings.ImgQuality getImgQuality();

    public void setImgQuality(WebSettings.ImgQuality quality);

    public void setOnePacketEnabled(boolean enable);

    public boolean getOnePacketEnabled();

    public int getSavingBytes();

    public void clearSavingBytes();

    public String getQuicHost();

    public boolean getQuicEnabled();
}
