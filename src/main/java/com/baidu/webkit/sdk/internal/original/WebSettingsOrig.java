/*
 * Adapts a system android.webkit.WebSettings instance to the SDK's generic WebSettings API by
 * wrapping it and forwarding each Impl hook or public accessor to it. Enum-typed settings pass
 * through the five converter holders, and cache mode codes pass through a shared
 * IntegerMappingDatas table. Calls whose system method depends on the platform are gated on
 * VersionUtils.getCurrentVersion(); on other versions they call reportMethodNotSupport() and
 * return a fixed result. Some methods reach the system object by reflection, and many others do
 * nothing or return constants. A group of static methods keeps process-wide state and forwards it
 * to Http2Wormhole.
 */
package com.baidu.webkit.sdk.internal.original;

import android.annotation.TargetApi;
import android.content.Context;

import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.internal.IntegerMappingDatas;
import com.baidu.webkit.sdk.internal.ReflectUtils;
import com.baidu.webkit.sdk.internal.VersionUtils;
import com.baidu.webkit.sdk.internal.wormholeSDK.Http2Wormhole;

public class WebSettingsOrig extends WebSettings {

    private static final String LOG_TAG = "WebSettingsOrig";

    /**
     * The wrapped system settings object that every delegating method reads and writes. Nothing
     * here checks it for null, so it must be set before any delegating method runs.
     */
    private android.webkit.WebSettings mWebKitObj = null;
    /**
     * This flag is static, so the cache mode table below is filled by the first instance only and
     * shared by all later ones.
     */
    private static boolean sDataLoaded = false;
    /**
     * Records the last value passed to setEnableSpdy. It only mirrors that call and is never read
     * back from Http2Wormhole.
     */
    private static boolean mSetEnableSpdy = false;
    /**
     * sCuid and sAppId hold the last strings passed to setCuid and setAppId, and stay null until
     * those methods are called.
     */
    private static String sCuid = null;
    private static String sAppId = null;
    /**
     * Only stored and returned by its pair of static accessors; nothing else here reads it.
     */
    private static boolean sSendEngineUsageInfoEnabled = false;
    /**
     * These per-instance flags are kept only in this object and never reach the wrapped system
     * settings, so each new WebSettingsOrig starts with both set to false.
     */
    private boolean mUrlSecurityCheckEnabled = false;
    private boolean mKeywordExtensionEnabled = false;
    /**
     * mGifOneFrameEnabled, mImgQuality and mRemoveAdLevel are static caches of what was last sent
     * to Http2Wormhole. Their setters compare against these values first, so a first call that
     * passes the initial values (false, NO_COMPRESS, DISABLE) sends nothing.
     */
    private static boolean mGifOneFrameEnabled = false;
    private static WebSettings.ImgQuality mImgQuality = WebSettings.ImgQuality.NO_COMPRESS;
    private static WebSettings.RemoveAdLevel mRemoveAdLevel = WebSettings.RemoveAdLevel.DISABLE;
    /**
     * Generic-to-system cache mode table. createCacheModeCodeMaps fills it, and setCacheMode and
     * getCacheMode use it for every instance.
     */
    private static IntegerMappingDatas sMappingDatas = new IntegerMappingDatas();

    /**
     * Stores the system object and, on the first construction only, builds the shared cache mode
     * table. The flag is set only after the table has been filled.
     */
    public WebSettingsOrig(android.webkit.WebSettings nativeWebSettings) {
        mWebKitObj = nativeWebSettings;

        if (!sDataLoaded) {
            createCacheModeCodeMaps();
            sDataLoaded = true;
        }
    }

    /**
     * Replaces the wrapped system object, so later delegating calls go to the new one. The static
     * state and this instance's own flags stay as they were.
     */
    void setWebKitObj(android.webkit.WebSettings nativeWebSettings) {
        mWebKitObj = nativeWebSettings;
    }

    /**
     * Registers codes -1 through 3 as the known cache modes. It writes into the static table, and
     * the constructor's sDataLoaded check limits it to one run.
     */
    private void createCacheModeCodeMaps() {
        // Generic cache mode codes map one-to-one to the system WebView's codes.
        sMappingDatas.addMapping(-1, -1);
        sMappingDatas.addMapping(0, 0);
        sMappingDatas.addMapping(1, 1);
        sMappingDatas.addMapping(2, 2);
        sMappingDatas.addMapping(3, 3);

    }

    @Override
    protected String getDefaultTextEncodingNameImpl() {
        return mWebKitObj.getDefaultTextEncodingName();
    }

    @Override
    protected void setLoadsImagesAutomaticallyImpl(boolean flag) {
        mWebKitObj.setLoadsImagesAutomatically(flag);
    }

    @Override
    protected boolean getLoadsImagesAutomaticallyImpl() {
        return mWebKitObj.getLoadsImagesAutomatically();
    }

    /**
     * Here and in the similar pairs further down, the setter ignores its argument and the getter
     * returns a constant. A value set through this class is therefore neither kept nor passed to
     * the system settings.
     */
    @Override
    public boolean getCollectMainAction() {
        return false;
    }

    @Override
    public void setCollectMainAction(boolean enable) {
    }

    @Override
    public boolean getLightTouchEnabled() {
        return mWebKitObj.getLightTouchEnabled();
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        mWebKitObj.setLightTouchEnabled(enabled);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overviewmode) {
        mWebKitObj.setLoadWithOverviewMode(overviewmode);
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return mWebKitObj.getLoadWithOverviewMode();
    }

    @Override
    protected boolean getUseWideViewPortImpl() {
        return mWebKitObj.getUseWideViewPort();
    }

    @Override
    protected void setUseWideViewPortImpl(boolean use) {
        mWebKitObj.setUseWideViewPort(use);
    }

    @Override
    public boolean getSaveFormData() {
        return mWebKitObj.getSaveFormData();
    }

    @Override
    public void setSaveFormData(boolean enabled) {
        mWebKitObj.setSaveFormData(enabled);
    }

    @Override
    public boolean getSavePassword() {
        return mWebKitObj.getSavePassword();
    }

    @Override
    public void setSavePassword(boolean enabled) {
        mWebKitObj.setSavePassword(enabled);
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        mWebKitObj.setNeedInitialFocus(flag);
    }

    @Override
    protected void setStandardFontFamilyImpl(String fontFamily) {
        mWebKitObj.setStandardFontFamily(fontFamily);
    }

    @Override
    protected String getStandardFontFamilyImpl() {
        return mWebKitObj.getStandardFontFamily();
    }

    @Override
    protected void setFixedFontFamilyImpl(String fontFamily) {
        mWebKitObj.setFixedFontFamily(fontFamily);
    }

    @Override
    protected String getFixedFontFamilyImpl() {
        return mWebKitObj.getFixedFontFamily();
    }

    @Override
    protected void setSansSerifFontFamilyImpl(String fontFamily) {
        mWebKitObj.setSansSerifFontFamily(fontFamily);
    }

    @Override
    protected String getSansSerifFontFamilyImpl() {
        return mWebKitObj.getSansSerifFontFamily();
    }

    @Override
    protected void setSerifFontFamilyImpl(String fontFamily) {
        mWebKitObj.setSerifFontFamily(fontFamily);
    }

    @Override
    protected String getSerifFontFamilyImpl() {
        return mWebKitObj.getSerifFontFamily();
    }

    @Override
    protected void setCursiveFontFamilyImpl(String fontFamily) {
        mWebKitObj.setCursiveFontFamily(fontFamily);
    }

    @Override
    protected String getCursiveFontFamilyImpl() {
        return mWebKitObj.getCursiveFontFamily();
    }

    @Override
    protected void setFantasyFontFamilyImpl(String fontFamily) {
        mWebKitObj.setFantasyFontFamily(fontFamily);
    }

    @Override
    protected String getFantasyFontFamilyImpl() {
        return mWebKitObj.getFantasyFontFamily();
    }

    @Override
    protected void setMinimumFontSizeImpl(int size) {
        mWebKitObj.setMinimumFontSize(size);
    }

    @Override
    protected int getMinimumFontSizeImpl() {
        return mWebKitObj.getMinimumFontSize();
    }

    @Override
    protected void setMinimumLogicalFontSizeImpl(int size) {
        mWebKitObj.setMinimumLogicalFontSize(size);
    }

    @Override
    protected int getMinimumLogicalFontSizeImpl() {
        return mWebKitObj.getMinimumLogicalFontSize();
    }

    @Override
    protected void setDefaultFontSizeImpl(int size) {
        mWebKitObj.setDefaultFontSize(size);
    }

    @Override
    protected int getDefaultFontSizeImpl() {
        return mWebKitObj.getDefaultFontSize();
    }

    @Override
    protected void setDefaultFixedFontSizeImpl(int size) {
        mWebKitObj.setDefaultFixedFontSize(size);
    }

    @Override
    protected int getDefaultFixedFontSizeImpl() {
        return mWebKitObj.getDefaultFixedFontSize();
    }

    @Override
    protected void setTextSizeImpl(WebSettings.TextSize t) {
        android.webkit.WebSettings.TextSize size = WebSettingsOrig$TextSizeOrig.toOriginal(t);
        // The generic value is converted first but applied only below API 14. From 14 on, this
        // call changes nothing, whereas setTextZoomImpl does apply on those versions.
        if (VersionUtils.getCurrentVersion() < 14) {
            mWebKitObj.setTextSize(size);
        }
    }

    @Override
    protected WebSettings.TextSize getTextSizeImpl() {
        // Unlike the setter, this reads the system value on every version. An unrecognised or null
        // system value comes back as NORMAL.
        return WebSettingsOrig$TextSizeOrig.toGeneric(mWebKitObj.getTextSize());
    }

    @Override
    protected void setTextZoomImpl(int textZoom) {
        // On API 14 and above the percentage is applied directly. Below it, it is bucketed: 50 gives
        // SMALLEST, 60 gives SMALLER, 80 gives NORMAL, 120 gives LARGER and 200 gives LARGEST.
        // Bounds are inclusive, so exactly 75 still gives SMALLER.
        if (VersionUtils.getCurrentVersion() < 14) {
            // Map the zoom percentage onto the nearest legacy text size.
            android.webkit.WebSettings.TextSize size;
            if (textZoom <= 50) {
                size = android.webkit.WebSettings.TextSize.SMALLEST;
            } else if (textZoom <= 75) {
                size = android.webkit.WebSettings.TextSize.SMALLER;
            } else if (textZoom <= 100) {
                size = android.webkit.WebSettings.TextSize.NORMAL;
            } else if (textZoom <= 150) {
                size = android.webkit.WebSettings.TextSize.LARGER;
            } else {
                // Any zoom above 150, such as 151 or 300, lands here. At the other end, zero and
                // negative values are caught by the first check as SMALLEST.
                size = android.webkit.WebSettings.TextSize.LARGEST;
            }
            mWebKitObj.setTextSize(size);
        } else {
            mWebKitObj.setTextZoom(textZoom);
        }
    }

    @Override
    protected int getTextZoomImpl() {
        // Below API 14 it reports and returns 100 no matter what was set earlier. For example,
        // setting 200 and reading it back gives 100, even though LARGEST was applied.
        if (VersionUtils.getCurrentVersion() >= 14) {
            return mWebKitObj.getTextZoom();
        } else {
            VersionUtils.reportMethodNotSupport();
            return 100;
        }
    }

    @Override
    public WebSettings.ZoomDensity getDefaultZoom() {
        // Both zoom methods go through the ZoomDensity converter with no version check. An
        // unrecognised value in either direction becomes MEDIUM.
        android.webkit.WebSettings.ZoomDensity d = mWebKitObj.getDefaultZoom();
        return WebSettingsOrig$ZoomDensityOrig.toGeneric(d);
    }

    @Override
    public void setDefaultZoom(WebSettings.ZoomDensity zoom) {
        android.webkit.WebSettings.ZoomDensity d = WebSettingsOrig$ZoomDensityOrig.toOriginal(zoom);
        mWebKitObj.setDefaultZoom(d);
    }

    @Override
    public void setShowUnderLine(boolean show) {
    }

    @Override
    public boolean getShowUnderLine() {
        return false;
    }

    @Override
    protected void setLayoutAlgorithmImpl(WebSettings.LayoutAlgorithm l) {
        // A null or unrecognised generic layout reaches the system as NORMAL through the
        // converter.
        android.webkit.WebSettings.LayoutAlgorithm layout = WebSettingsOrig$LayoutAlgorithmOrig
                .toOriginal(l);
        mWebKitObj.setLayoutAlgorithm(layout);
    }

    @Override
    protected WebSettings.LayoutAlgorithm getLayoutAlgorithmImpl() {
        return WebSettingsOrig$LayoutAlgorithmOrig.toGeneric(mWebKitObj.getLayoutAlgorithm());
    }

    @Override
    protected void setRenderPriorityImpl(WebSettings.RenderPriority priority) {
        // This class overrides only the setter for render priority. Null or unmatched values are
        // sent as NORMAL.
        android.webkit.WebSettings.RenderPriority renderPriority = WebSettingsOrig$RenderPriorityOrig
                .toOriginal(priority);
        mWebKitObj.setRenderPriority(renderPriority);
    }

    @Override
    protected void setUseDoubleTreeImpl(boolean use) {
        // Calls the method by name through ReflectUtils on the WebSettings class, with one boolean
        // parameter type and the value boxed into the argument array. No version check guards it.
        ReflectUtils.invoke(android.webkit.WebSettings.class, mWebKitObj, "setUseDoubleTree",
                new Class[] {
                        boolean.class
                }, new Object[] {
                        use
                });
    }

    @Override
    protected boolean getUseDoubleTreeImpl() {
        // Calls getUseDoubleTree by name with no arguments (null types and values). The final
        // false is passed along to invokeWithResult.
        return ReflectUtils.invokeWithResult(android.webkit.WebSettings.class,
                mWebKitObj, "getUseDoubleTree", null, null, false);
    }

    @Override
    public void setUseScaleStore(boolean enable) {
    }

    @Override
    public boolean getUseScaleStore() {
        return false;
    }

    @Override
    protected void setUseGLRenderingImpl(boolean enable) {
    }

    @Override
    public boolean getUseGLRendering() {
        return false;
    }

    @Override
    protected void setUseWebViewBackgroundForOverscrollBackgroundImpl(boolean view) {
        // Only API levels 9 through 16 inclusive invoke the method; level 8 or 17, for example,
        // reports instead.
        if (VersionUtils.getCurrentVersion() >= 9
                && VersionUtils.getCurrentVersion() <= 16) {
            ReflectUtils.invoke(android.webkit.WebSettings.class, mWebKitObj,
                    "setUseWebViewBackgroundForOverscrollBackground", new Class[] {
                        boolean.class
                    }, new Object[] {
                        view
                    });
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    protected boolean getUseWebViewBackgroundForOverscrollBackgroundImpl() {
        if (VersionUtils.getCurrentVersion() >= 9
                && VersionUtils.getCurrentVersion() <= 16) {
            // Uses the same 9 to 16 window as the setter; outside it, false is returned after the
            // report.
            return ReflectUtils.invokeWithResult(android.webkit.WebSettings.class,
                    mWebKitObj, "getUseWebViewBackgroundForOverscrollBackground", null,
                    null, false);
        } else {
            VersionUtils.reportMethodNotSupport();
            return false;
        }
    }

    @Override
    protected void setEnableSmoothTransitionImpl(boolean enable) {
        if (VersionUtils.getCurrentVersion() >= 11) {
            mWebKitObj.setEnableSmoothTransition(enable);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    public boolean enableSmoothTransitionImpl() {
        // Returns false on every version and never reads the wrapped object; the version check
        // only decides whether to report.
        if (VersionUtils.getCurrentVersion() < 11) {
            VersionUtils.reportMethodNotSupport();
        }
        return false;
    }

    @Override
    protected void setJavaScriptEnabledImpl(boolean flag) {
        mWebKitObj.setJavaScriptEnabled(flag);
    }

    @Override
    protected boolean getJavaScriptEnabledImpl() {
        return mWebKitObj.getJavaScriptEnabled();
    }

    @Override
    protected void setPluginStateImpl(WebSettings.PluginState state) {
        // Plugin state is applied from API 8 up. A null or unrecognised generic value is sent as
        // ON_DEMAND by the converter.
        if (VersionUtils.getCurrentVersion() >= 8) {
            android.webkit.WebSettings.PluginState pluginState = WebSettingsOrig$PluginStateOrig
                    .toOriginal(state);
            mWebKitObj.setPluginState(pluginState);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    protected WebSettings.PluginState getPluginStateImpl() {
        if (VersionUtils.getCurrentVersion() >= 8) {
            return WebSettingsOrig$PluginStateOrig.toGeneric(mWebKitObj.getPluginState());
        } else {
            VersionUtils.reportMethodNotSupport();
            // Below API 8 the answer is OFF, which differs from the converter's ON_DEMAND fallback
            // used on newer versions.
            return WebSettings.PluginState.OFF;
        }
    }

    @Override
    protected void setPluginsEnabledImpl(boolean flag) {
    }

    @Override
    protected boolean getPluginsEnabledImpl() {
        return false;
    }

    @Override
    protected void setPluginsPathImpl(String pluginsPath) {
    }

    @Override
    protected String getPluginsPathImpl() {
        // The plugins path comes back as null, not as an empty string.
        return null;
    }

    @Override
    public void setCustomFocusEnabled(boolean customFocus) {
    }

    @Override
    public boolean getCustomFocusEnabled() {
        return false;
    }

    @Override
    protected void setDatabasePathImpl(String databasePath) {
        mWebKitObj.setDatabasePath(databasePath);
    }

    @Override
    protected String getDatabasePathImpl() {
        return mWebKitObj.getDatabasePath();
    }

    @Override
    protected void setDatabaseEnabledImpl(boolean flag) {
        mWebKitObj.setDatabaseEnabled(flag);
    }

    @Override
    protected boolean getDatabaseEnabledImpl() {
        return mWebKitObj.getDatabaseEnabled();
    }

    @Override
    protected void setDomStorageEnabledImpl(boolean flag) {
        mWebKitObj.setDomStorageEnabled(flag);
    }

    @Override
    protected boolean getDomStorageEnabledImpl() {
        return mWebKitObj.getDomStorageEnabled();
    }

    @Override
    protected void setGeolocationDatabasePathImpl(String databasePath) {
        mWebKitObj.setGeolocationDatabasePath(databasePath);
    }

    @Override
    protected void setGeolocationEnabledImpl(boolean flag) {
        mWebKitObj.setGeolocationEnabled(flag);
    }

    @Override
    protected void setAppCachePathImpl(String appCachePath) {
        mWebKitObj.setAppCachePath(appCachePath);
    }

    @Override
    protected void setFeatureDatabasePathImpl(String databasePath) {
    }

    @Override
    protected void setAppCacheMaxSizeImpl(long appCacheMaxSize) {
        mWebKitObj.setAppCacheMaxSize(appCacheMaxSize);
    }

    @Override
    protected void setAppCacheEnabledImpl(boolean flag) {
        mWebKitObj.setAppCacheEnabled(flag);
    }

    @Override
    public void setCacheMode(int mode) {
        // The generic code goes through the shared table before it reaches the system object.
        // Given the one-to-one entries from createCacheModeCodeMaps, a code of 1 is passed on as
        // 1. The value -1 is given to the lookup as its second argument.
        mode = sMappingDatas.convertToWebkitData(mode, -1);
        mWebKitObj.setCacheMode(mode);
    }

    @Override
    public int getCacheMode() {
        int ret = mWebKitObj.getCacheMode();
        // Converted back through the same table in the opposite direction, again with -1 as the
        // second argument.
        ret = sMappingDatas.convertToGenericData(ret, -1);
        return ret;
    }

    @Override
    protected void setJavaScriptCanOpenWindowsAutomaticallyImpl(boolean flag) {
        mWebKitObj.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    protected boolean getJavaScriptCanOpenWindowsAutomaticallyImpl() {
        return mWebKitObj.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    protected void setDefaultTextEncodingNameImpl(String encoding) {
        mWebKitObj.setDefaultTextEncodingName(encoding);
    }

    @Override
    protected void setStatisticsInfoImpl(String infoName, String infoVal) {
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        mWebKitObj.setBuiltInZoomControls(enabled);
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return mWebKitObj.getBuiltInZoomControls();
    }

    @Override
    protected void setDisplayZoomControlsImpl(boolean enabled) {
        // Display zoom controls are applied only from API 11. Below that, the setter reports, and
        // the getter reports and returns false.
        if (VersionUtils.getCurrentVersion() >= 11) {
            mWebKitObj.setDisplayZoomControls(enabled);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    protected boolean getDisplayZoomControlsImpl() {
        if (VersionUtils.getCurrentVersion() >= 11) {
            return mWebKitObj.getDisplayZoomControls();
        } else {
            VersionUtils.reportMethodNotSupport();
            return false;
        }
    }

    @Override
    protected void setPrivateBrowsingEnabledImpl(boolean flag) {
    }

    @Override
    protected void setSupportMultipleWindowsImpl(boolean flag) {
        mWebKitObj.setSupportMultipleWindows(flag);
    }

    @Override
    protected boolean supportMultipleWindowsImpl() {
        return mWebKitObj.supportMultipleWindows();
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        mWebKitObj.setAllowFileAccess(allow);
    }

    @Override
    public boolean getAllowFileAccess() {
        return mWebKitObj.getAllowFileAccess();
    }

    @Override
    protected void setAllowContentAccessImpl(boolean flag) {
        // Content access follows the same API 11 gate as the zoom controls above.
        if (VersionUtils.getCurrentVersion() >= 11) {
            mWebKitObj.setAllowContentAccess(flag);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    protected boolean getAllowContentAccessImpl() {
        if (VersionUtils.getCurrentVersion() >= 11) {
            return mWebKitObj.getAllowContentAccess();
        } else {
            VersionUtils.reportMethodNotSupport();
            return false;
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setAllowFileAccessFromFileURLsImpl(boolean flag) {
        // The file-URL access settings need API 16, matching the JELLY_BEAN target. Below that,
        // these setters report and do nothing, and the getters report and return false.
        if (VersionUtils.getCurrentVersion() >= 16) {
            mWebKitObj.setAllowFileAccessFromFileURLs(flag);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setAllowUniversalAccessFromFileURLsImpl(boolean flag) {
        if (VersionUtils.getCurrentVersion() >= 16) {
            mWebKitObj.setAllowUniversalAccessFromFileURLs(flag);
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected boolean getAllowFileAccessFromFileURLsImpl() {
        if (VersionUtils.getCurrentVersion() >= 16) {
            return mWebKitObj.getAllowFileAccessFromFileURLs();
        } else {
            VersionUtils.reportMethodNotSupport();
            return false;
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected boolean getAllowUniversalAccessFromFileURLsImpl() {
        if (VersionUtils.getCurrentVersion() >= 16) {
            return mWebKitObj.getAllowUniversalAccessFromFileURLs();
        } else {
            VersionUtils.reportMethodNotSupport();
            return false;
        }
    }

    @Override
    protected void setBlockNetworkImageImpl(boolean flag) {
        mWebKitObj.setBlockNetworkImage(flag);
    }

    @Override
    protected boolean getBlockNetworkImageImpl() {
        return mWebKitObj.getBlockNetworkImage();
    }

    @Override
    protected void setBlockNetworkLoadsImpl(boolean flag) {
        mWebKitObj.setBlockNetworkLoads(flag);
    }

    @Override
    protected boolean getBlockNetworkLoadsImpl() {
        return mWebKitObj.getBlockNetworkLoads();
    }

    @Override
    protected void setWorkersEnabledImpl(boolean flag) {
        // Looks the method up on the wrapped object's runtime class with invokeDeclared, not on
        // android.webkit.WebSettings, and calls it with no version check.
        ReflectUtils.invokeDeclared(mWebKitObj.getClass(), mWebKitObj,
                "setWorkersEnabled", new Class[] {
                    boolean.class
                }, new Object[] {
                    flag
                });
    }

    @Override
    protected void setHardwareAccelSkiaEnabledImpl(boolean flag) {
        // Runs from API 14 only. Like setWorkersEnabledImpl, it resolves the method on the wrapped
        // object's runtime class.
        if (VersionUtils.getCurrentVersion() >= 14) {
            Class<?> cls = mWebKitObj.getClass();
            ReflectUtils.invokeDeclared(cls, mWebKitObj, "setHardwareAccelSkiaEnabled",
                    new Class[] {
                        boolean.class
                    }, new Object[] {
                        flag
                    });
        } else {
            VersionUtils.reportMethodNotSupport();
        }
    }

    @Override
    public boolean getPlayVideoInFullScreenMode() {
        return false;
    }

    @Override
    protected void setPlayVideoInFullScreenModeImpl(boolean enabled) {
    }

    @Override
    protected void setPageCacheCapacityImpl(int capacity) {
        // Uses the same invokeDeclared route as setWorkersEnabledImpl and passes the capacity as
        // an int parameter without checking its range.
        ReflectUtils.invokeDeclared(mWebKitObj.getClass(), mWebKitObj,
                "setPageCacheCapacity", new Class[] {
                    int.class
                }, new Object[] {
                    capacity
                });
    }

    @Override
    public void setPauseAudioEnabled(boolean enabled) {
    }

    @Override
    public boolean getPauseAudioEnabled() {
        return false;
    }

    @Override
    public void setImageMaxWidth(int width) {
    }

    @Override
    protected void setImagesEnabledImpl(boolean enabled) {
    }

    @Override
    public void setShrinksStandaloneImagesToFit(boolean shrink) {
    }

    @Override
    public void setNavDump(boolean enabled) {
        // Reflective call on the WebSettings class, like setUseDoubleTreeImpl, with no version
        // guard.
        ReflectUtils.invoke(android.webkit.WebSettings.class, mWebKitObj, "setNavDump",
                new Class[] {
                    boolean.class
                }, new Object[] {
                    enabled
                });
    }

    @Override
    public boolean getNavDump() {
        return ReflectUtils.invokeWithResult(android.webkit.WebSettings.class,
                mWebKitObj, "getNavDump", null, null, false);
    }

    @Override
    public boolean supportZoom() {
        return mWebKitObj.supportZoom();
    }

    @Override
    public void setSupportZoom(boolean support) {
        mWebKitObj.setSupportZoom(support);
    }

    @Override
    public boolean getMarkSubjectEnabled() {
        return false;
    }

    @Override
    public void setMarkSubjectEnabled(boolean enabled) {
    }

    @Override
    public boolean getHtml5VideoEnabled() {
        return false;
    }

    @Override
    public void setHtml5VideoEnabled(boolean enabled) {
    }

    @Override
    public void setPreloadEnabled(boolean enabled) {
    }

    @Override
    public boolean getPreloadEnabled() {
        return false;
    }

    @Override
    protected void setFastFlingDampFactorImpl(float factor) {
    }

    @Override
    protected float getFastFlingDampFactorImpl() {
        // A fixed value: the matching setter above ignores its argument, so this is 1.0f whatever
        // was set.
        return 1.0f;
    }

    @Override
    protected void setFlingAlgorithmImpl(WebSettings.FlingAlgorithm algorithm) {
    }

    @Override
    protected WebSettings.FlingAlgorithm getFlingAlgorithmImpl() {
        // Always FAST, since the setter above stores nothing.
        return WebSettings.FlingAlgorithm.FAST;
    }

    @Override
    protected void setForcePageCanBeScaledImpl(boolean enabled) {
    }

    @Override
    protected boolean getForcePageCanBeScaledImpl() {
        return false;
    }

    @Override
    protected void setMultiScaleEnableTextWrapImpl(boolean enabled) {
    }

    @Override
    protected boolean getMultiScaleEnableTextWrapImpl() {
        return false;
    }

    @Override
    protected void setHtml5NotificationEnabledImpl(boolean enabled) {
    }

    @Override
    protected boolean getHtml5NotificationEnabledImpl() {
        return false;
    }

    @Override
    protected void setLinkPrefetchEnabledImpl(boolean enabled) {
    }

    @Override
    protected void setXSSAuditorEnabledImpl(boolean enabled) {
    }

    @Override
    protected void setADblockEnabledImpl(boolean enabled) {
    }

    @Override
    protected void setUserAgentStringImpl(String userAgentString) {
        mWebKitObj.setUserAgentString(userAgentString);
    }

    @Override
    protected String getUserAgentStringImpl() {
        return mWebKitObj.getUserAgentString();
    }

    @Override
    protected void setUserAgentImpl(int userAgent) {
        // The int user agent code is passed by reflection unchanged and without range checks. It
        // is a separate call from the string passed through setUserAgentStringImpl.
        ReflectUtils.invoke(android.webkit.WebSettings.class, mWebKitObj,
                "setUserAgent", new Class[] {
                    int.class
                }, new Object[] {
                    userAgent
                });
    }

    @Override
    protected int getUserAgentImpl() {
        // The -1 is given to invokeWithResult as the last argument, alongside the null parameter
        // types and values.
        return ReflectUtils.invokeWithResult(android.webkit.WebSettings.class,
                mWebKitObj, "getUserAgent", null, null, -1);
    }

    @Override
    protected void setUrlSecurityCheckEnabledImpl(boolean enabled) {
        mUrlSecurityCheckEnabled = enabled;
    }

    @Override
    protected boolean getUrlSecurityCheckEnabledImpl() {
        return mUrlSecurityCheckEnabled;
    }

    @Override
    protected void setKeywordExtensionEnabledImpl(boolean enabled) {
        mKeywordExtensionEnabled = enabled;
    }

    @Override
    protected boolean getKeywordExtensionEnabledImpl() {
        return mKeywordExtensionEnabled;
    }

    public static void setGifOneFrameEnabled(boolean enabled) {
        // The value is forwarded to Http2Wormhole only when it differs from the static cache, and
        // the cache is updated before the call. For example, calling with true twice in a row
        // sends one call.
        if (mGifOneFrameEnabled == enabled) {
            // 没变化，啥也不干
            return;
        } else {
            mGifOneFrameEnabled = enabled;
            Http2Wormhole.SetGifOneFrameEnabled(enabled);
        }

    }

    /**
     * Stores the new quality, then sends its numeric code: NO_COMPRESS 0, LOW_COMPRESS 1,
     * MEDIUM_COMPRESS 2, HIGHT_COMPRESS 3. A repeat of the cached value returns early. A null that
     * differs from the cache is stored but matches no branch, so nothing is sent.
     */
    public static void setImgQuality(WebSettings.ImgQuality imgQuality) {
        if (mImgQuality == imgQuality) {
            // 没变化，啥也不干
            return;
        } else {
            mImgQuality = imgQuality;
        }
        if (WebSettings.ImgQuality.NO_COMPRESS == imgQuality) {
            Http2Wormhole.SetImgQuality(0);
        }
        if (WebSettings.ImgQuality.LOW_COMPRESS == imgQuality) {
            Http2Wormhole.SetImgQuality(1);
        }
        if (WebSettings.ImgQuality.MEDIUM_COMPRESS == imgQuality) {
            Http2Wormhole.SetImgQuality(2);
        }
        if (WebSettings.ImgQuality.HIGHT_COMPRESS == imgQuality) {
            Http2Wormhole.SetImgQuality(3);
        }
    }

    /**
     * Follows the same pattern for ad filtering: DISABLE sends 0, LOW_LEVEL 1 and HIGH_LEVEL 2.
     * Repeats send nothing, and a new null is stored without a call.
     */
    public static void setRemoveAdLevel(WebSettings.RemoveAdLevel removeLevel) {
        if (mRemoveAdLevel == removeLevel) {
            // 没变化，啥也不干
            return;
        } else {
            mRemoveAdLevel = removeLevel;
        }
        if (WebSettings.RemoveAdLevel.DISABLE == removeLevel) {
            Http2Wormhole.SetAdFilter(0);
        }
        if (WebSettings.RemoveAdLevel.LOW_LEVEL == removeLevel) {
            Http2Wormhole.SetAdFilter(1);
        }
        if (WebSettings.RemoveAdLevel.HIGH_LEVEL == removeLevel) {
            Http2Wormhole.SetAdFilter(2);
        }
    }

    /**
     * These three getters return the static caches, not values read back from Http2Wormhole.
     */
    public static boolean getGifOneFrameEnabled() {
        return mGifOneFrameEnabled;
    }

    public static WebSettings.ImgQuality getImgQuality() {
        return mImgQuality;
    }

    public static WebSettings.RemoveAdLevel getRemoveAdLevel() {
        return mRemoveAdLevel;
    }

    /**
     * Unlike the cached settings above, the app id is stored and forwarded on every call, even
     * when it has not changed.
     */
    public static void setAppId(String appId) {
        sAppId = appId;
        Http2Wormhole.SetAppId(appId);
    }

    /**
     * Starts or stops Http2Wormhole with the given context on every call, then records the flag,
     * so calling with true twice calls Start twice. If Start or Stop throws, the flag keeps its
     * previous value.
     */
    public static void setEnableSpdy(boolean enable, Context context) {
        if (enable) {
            Http2Wormhole.Start(context);
        } else {
            Http2Wormhole.Stop(context);
        }
        mSetEnableSpdy = enable;
    }

    /**
     * Stored and forwarded as the device id on every call, without a change check.
     */
    public static void setCuid(String cuid) {
        sCuid = cuid;
        Http2Wormhole.SetDeviceId(cuid);
    }

    /**
     * The network flow and saving-byte counters live in Http2Wormhole. These clear methods and the
     * getters below act on it directly and keep no copy here.
     */
    public static void clearNetworkFlow() {
        Http2Wormhole.ClearNetworkFlow();
    }

    public static void clearSavingBytes() {
        Http2Wormhole.ClearSavingBytes();
    }

    public static String getAppId() {
        return sAppId;
    }

    public static int getNetworkFlow() {
        return Http2Wormhole.GetNetworkFlow();
    }

    public static int getSavingBytes() {
        return Http2Wormhole.GetSavingBytes();
    }

    public static boolean getEnableSpdy() {
        return mSetEnableSpdy;
    }

    public static String getCuid() {
        return sCuid;
    }

    public static void setSendEngineUsageInfoEnabled(
            boolean sendEngineUsageInfo) {
        sSendEngineUsageInfoEnabled = sendEngineUsageInfo;
    }

    public static boolean getSendEngineUsageInfoEnabled() {
        return sSendEngineUsageInfoEnabled;
    }

    /**
     * Night mode is another constant pair: this getter returns false and the setter below does
     * nothing.
     */
    @Override
    public boolean getNightModeEnabled() {
        return false;
    }

    @Override
    public void setNightModeEnabled(boolean enabled) {
    }

}
