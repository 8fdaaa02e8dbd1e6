/*
 * Adapts a zeus-package WebSettings object to the SDK's abstract WebSettings type. The proxy holds
 * one wrapped instance, and its overridden getters and setters forward to it, sometimes under a
 * differently named zeus method. Enum-typed settings pass through the package's converter enums
 * (plugin state, fling algorithm, layout, text size, zoom density and render priority) on the way
 * in or out. Cache mode codes go through a static IntegerMappingDatas table that the first
 * constructed proxy fills and every later instance shares.
 */
package com.baidu.zeus;

import com.baidu.webkit.sdk.internal.IntegerMappingDatas;

public class WebSettingsProxy extends com.baidu.webkit.sdk.WebSettings {

    /**
     * The zeus settings object that the forwarding calls read from and write to; it is set by the
     * constructor and never reassigned in this class. The unqualified name WebSettings resolves to
     * the zeus-package class here, so SDK enums are written with their full com.baidu.webkit.sdk
     * prefix.
     */
    private WebSettings mWebSettings;
    /**
     * Static and shared by every proxy, so cache mode codes are converted with the same pairs
     * whichever instance handles the call.
     */
    private static IntegerMappingDatas sMappingDatas = new IntegerMappingDatas();
    /**
     * Records whether the cache mode pairs have been added; once the first constructor sets it to
     * true, nothing in this class resets it.
     */
    private static boolean sDataLoaded = false;

    public WebSettingsProxy(WebSettings webSetting) {
        mWebSettings = webSetting;
        // Only the first construction fills the shared table; later constructors see sDataLoaded
        // as true and skip it, so the five pairs are not registered again for each instance.
        if (!sDataLoaded) {
            createCacheModeCodeMaps();
            sDataLoaded = true;
        }
    }

    // Cache mode codes are the same on the SDK side and the zeus side.
    private void createCacheModeCodeMaps() {
        // Registers each cache mode code from -1 through 3 paired with itself; setCacheMode and
        // getCacheMode both convert through these five pairs.
        sMappingDatas.addMapping(-1, -1);
        sMappingDatas.addMapping(0, 0);
        sMappingDatas.addMapping(1, 1);
        sMappingDatas.addMapping(2, 2);
        sMappingDatas.addMapping(3, 3);
    }

    /**
     * Each of the six font family getters and setters below passes the string straight to the
     * matching zeus method, with no conversion or validation of the family name.
     */
    @Override
    protected String getStandardFontFamilyImpl() {
        return mWebSettings.getStandardFontFamily();
    }

    @Override
    protected void setStandardFontFamilyImpl(String font) {
        mWebSettings.setStandardFontFamily(font);
    }

    @Override
    protected String getSerifFontFamilyImpl() {
        return mWebSettings.getSerifFontFamily();
    }

    @Override
    protected void setSerifFontFamilyImpl(String font) {
        mWebSettings.setSerifFontFamily(font);
    }

    @Override
    protected String getSansSerifFontFamilyImpl() {
        return mWebSettings.getSansSerifFontFamily();
    }

    @Override
    protected void setSansSerifFontFamilyImpl(String font) {
        mWebSettings.setSansSerifFontFamily(font);
    }

    @Override
    protected String getCursiveFontFamilyImpl() {
        return mWebSettings.getCursiveFontFamily();
    }

    @Override
    protected void setCursiveFontFamilyImpl(String font) {
        mWebSettings.setCursiveFontFamily(font);
    }

    @Override
    protected String getFantasyFontFamilyImpl() {
        return mWebSettings.getFantasyFontFamily();
    }

    @Override
    protected void setFantasyFontFamilyImpl(String font) {
        mWebSettings.setFantasyFontFamily(font);
    }

    @Override
    protected String getFixedFontFamilyImpl() {
        return mWebSettings.getFixedFontFamily();
    }

    @Override
    protected void setFixedFontFamilyImpl(String font) {
        mWebSettings.setFixedFontFamily(font);
    }

    /**
     * Overrides the public SDK method itself rather than a protected Impl hook, as several other
     * simple flags in this class do; the value is forwarded unchanged.
     */
    @Override
    public boolean getBuiltInZoomControls() {
        return mWebSettings.getBuiltInZoomControls();
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        mWebSettings.setBuiltInZoomControls(enabled);
    }

    @Override
    protected boolean getDisplayZoomControlsImpl() {
        return mWebSettings.getDisplayZoomControls();
    }

    @Override
    protected void setDisplayZoomControlsImpl(boolean enabled) {
    }

    @Override
    protected boolean getAllowContentAccessImpl() {
        return mWebSettings.getAllowContentAccess();
    }

    @Override
    protected void setAllowContentAccessImpl(boolean enabled) {
        mWebSettings.setAllowContentAccess(enabled);
    }

    @Override
    public boolean getAllowFileAccess() {
        return mWebSettings.getAllowFileAccess();
    }

    @Override
    public void setAllowFileAccess(boolean enabled) {
        mWebSettings.setAllowFileAccess(enabled);
    }

    /**
     * Public despite the Impl suffix; forwards the key and value to the zeus setStatisticsInfo
     * method as given.
     */
    @Override
    public void setStatisticsInfoImpl(String key, String value) {
        mWebSettings.setStatisticsInfo(key, value);
    }

    @Override
    protected boolean getJavaScriptEnabledImpl() {
        return mWebSettings.getJavaScriptEnabled();
    }

    @Override
    protected void setJavaScriptEnabledImpl(boolean flag) {
        mWebSettings.setJavaScriptEnabled(flag);
    }

    @Override
    protected boolean getAllowUniversalAccessFromFileURLsImpl() {
        return false;
    }

    @Override
    protected void setAllowUniversalAccessFromFileURLsImpl(boolean flag) {
    }

    @Override
    protected boolean getAllowFileAccessFromFileURLsImpl() {
        return false;
    }

    @Override
    protected void setAllowFileAccessFromFileURLsImpl(boolean flag) {
    }

    @Override
    public boolean getLightTouchEnabled() {
        return mWebSettings.getLightTouchEnabled();
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        mWebSettings.setLightTouchEnabled(enabled);
    }

    /**
     * The zeus getter is customFocusEnabled, with no get prefix; markSubjectEnabled,
     * preloadEnabled, nightModeEnabled, useUnderLine, useScaleStore and collectMainAction further
     * down follow the same pattern.
     */
    @Override
    public boolean getCustomFocusEnabled() {
        return mWebSettings.customFocusEnabled();
    }

    @Override
    public void setCustomFocusEnabled(boolean flag) {
        mWebSettings.setCustomFocusEnabled(flag);
    }

    @Override
    public boolean getMarkSubjectEnabled() {
        return mWebSettings.markSubjectEnabled();
    }

    @Override
    public void setMarkSubjectEnabled(boolean flag) {
        mWebSettings.setMarkSubjectEnabled(flag);
    }

    /**
     * On the zeus side this flag is written through setEnableSmoothTransition.
     */
    @Override
    protected void setEnableSmoothTransitionImpl(boolean flag) {
        mWebSettings.setEnableSmoothTransition(flag);
    }

    @Override
    protected boolean enableSmoothTransitionImpl() {
        return false;
    }

    @Override
    public boolean getPreloadEnabled() {
        return mWebSettings.preloadEnabled();
    }

    @Override
    public void setPreloadEnabled(boolean flag) {
        mWebSettings.setPreloadEnabled(flag);
    }

    @Override
    public boolean getPauseAudioEnabled() {
        return mWebSettings.getPauseAudioEnabled();
    }

    @Override
    public void setPauseAudioEnabled(boolean flag) {
        mWebSettings.setPauseAudioEnabled(flag);
    }

    /**
     * The SDK's ShowUnderLine flag corresponds to the zeus useUnderLine and setUseUnderLine pair.
     */
    @Override
    public boolean getShowUnderLine() {
        return mWebSettings.useUnderLine();
    }

    @Override
    public void setShowUnderLine(boolean flag) {
        mWebSettings.setUseUnderLine(flag);
    }

    @Override
    public boolean getSaveFormData() {
        return mWebSettings.getSaveFormData();
    }

    @Override
    public void setSaveFormData(boolean save) {
        mWebSettings.setSaveFormData(save);
    }

    @Override
    public boolean getSavePassword() {
        return mWebSettings.getSavePassword();
    }

    @Override
    public void setSavePassword(boolean save) {
        mWebSettings.setSavePassword(save);
    }

    /**
     * The SDK's full-screen video flag is read from the zeus getFlashFullScreenMode, and
     * setPlayVideoInFullScreenModeImpl below writes it through setEnableFlashFullScreenMode.
     */
    @Override
    public boolean getPlayVideoInFullScreenMode() {
        return mWebSettings.getFlashFullScreenMode();
    }

    /**
     * The width is forwarded as given; no range check happens here, so zero or negative widths
     * reach the zeus settings unchanged.
     */
    @Override
    public void setImageMaxWidth(int width) {
        mWebSettings.setImageMaxWidth(width);
    }

    @Override
    protected void setPlayVideoInFullScreenModeImpl(boolean flag) {
        mWebSettings.setEnableFlashFullScreenMode(flag);
    }

    @Override
    public boolean getNavDump() {
        return mWebSettings.getNavDump();
    }

    @Override
    public void setNavDump(boolean flag) {
        mWebSettings.setNavDump(flag);
    }

    @Override
    public boolean getUseGLRendering() {
        return mWebSettings.getUseGLRendering();
    }

    @Override
    protected void setUseGLRenderingImpl(boolean flag) {
        mWebSettings.setUseGLRendering(flag);
    }

    @Override
    public boolean getNightModeEnabled() {
        return mWebSettings.nightModeEnabled();
    }

    @Override
    public void setNightModeEnabled(boolean flag) {
        mWebSettings.setNightModeEnabled(flag);
    }
    
    /**
     * The multiple-windows flag and the automatic JavaScript window opening flag are forwarded
     * separately; setting one does not touch the other in this class.
     */
    @Override
    protected boolean supportMultipleWindowsImpl() {
        return mWebSettings.supportMultipleWindows();
    }

    @Override
    protected boolean getJavaScriptCanOpenWindowsAutomaticallyImpl() {
        return mWebSettings.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    protected void setJavaScriptCanOpenWindowsAutomaticallyImpl(boolean flag) {
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    protected void setSupportMultipleWindowsImpl(boolean flag) {
        mWebSettings.setSupportMultipleWindows(flag);
    }

    /**
     * Reads the zeus plugin state and converts it to the SDK enum; a null or unmatched zeus value
     * comes back as ON_DEMAND.
     */
    @Override
    protected com.baidu.webkit.sdk.WebSettings.PluginState getPluginStateImpl() {
        com.baidu.webkit.sdk.WebSettings.PluginState pluginState = PluginStateProxy.toGeneric(mWebSettings.getPluginState());
        return pluginState;
    }

    /**
     * Converts before forwarding, so a null SDK state reaches the zeus settings as ON_DEMAND
     * rather than as null.
     */
    @Override
    protected void setPluginStateImpl(com.baidu.webkit.sdk.WebSettings.PluginState pluginState) {
        mWebSettings.setPluginState(PluginStateProxy.toZeus(pluginState));
    }

    @Override
    protected void setPluginsEnabledImpl(boolean flag) {
        mWebSettings.setPluginsEnabled(flag);
    }

    @Override
    protected boolean getPluginsEnabledImpl() {
        return mWebSettings.getPluginsEnabled();
    }

    @Override
    protected void setPluginsPathImpl(String pluginsPath) {
        mWebSettings.setPluginsPath(pluginsPath);
    }

    @Override
    protected String getPluginsPathImpl() {
        return mWebSettings.getPluginsPath();
    }

    @Override
    protected void setTextZoomImpl(int textZoom) {
        mWebSettings.setTextZoom(textZoom);
    }

    @Override
    protected int getTextZoomImpl() {
        return 100;
    }

    @Override
    public boolean supportZoom() {
        return mWebSettings.supportZoom();
    }

    @Override
    public void setSupportZoom(boolean enabled) {
        mWebSettings.setSupportZoom(enabled);
    }

    /**
     * The four font size setters below pass the integer on unchanged; this class applies no
     * clamping to a minimum or maximum.
     */
    @Override
    protected void setMinimumFontSizeImpl(int size) {
        mWebSettings.setMinimumFontSize(size);
    }

    @Override
    protected int getMinimumFontSizeImpl() {
        return mWebSettings.getMinimumFontSize();
    }

    @Override
    protected void setMinimumLogicalFontSizeImpl(int size) {
        mWebSettings.setMinimumLogicalFontSize(size);
    }

    @Override
    protected int getMinimumLogicalFontSizeImpl() {
        return mWebSettings.getMinimumLogicalFontSize();
    }

    @Override
    protected void setDefaultFontSizeImpl(int size) {
        mWebSettings.setDefaultFontSize(size);
    }

    @Override
    protected int getDefaultFontSizeImpl() {
        return mWebSettings.getDefaultFontSize();
    }

    @Override
    protected void setDefaultFixedFontSizeImpl(int size) {
        mWebSettings.setDefaultFixedFontSize(size);
    }

    @Override
    protected int getDefaultFixedFontSizeImpl() {
        return mWebSettings.getDefaultFixedFontSize();
    }

    @Override
    protected boolean getLoadsImagesAutomaticallyImpl() {
        return mWebSettings.getLoadsImagesAutomatically();
    }

    @Override
    protected void setLoadsImagesAutomaticallyImpl(boolean flag) {
        mWebSettings.setLoadsImagesAutomatically(flag);
    }

    @Override
    protected boolean getBlockNetworkLoadsImpl() {
        return mWebSettings.getBlockNetworkLoads();
    }

    @Override
    protected void setBlockNetworkLoadsImpl(boolean flag) {
        mWebSettings.setBlockNetworkLoads(flag);
    }

    /**
     * Geolocation has a path setter and an enabled setter here, but this class overrides no getter
     * for either.
     */
    @Override
    protected void setGeolocationDatabasePathImpl(String databasePath) {
        mWebSettings.setGeolocationDatabasePath(databasePath);
    }

    @Override
    protected void setGeolocationEnabledImpl(boolean flag) {
        mWebSettings.setGeolocationEnabled(flag);
    }

    @Override
    protected void setXSSAuditorEnabledImpl(boolean flag) {
    }

    @Override
    public void setCollectMainAction(boolean collect) {
        mWebSettings.setCollectMainAction(collect);
    }

    @Override
    public boolean getCollectMainAction() {
        return mWebSettings.collectMainAction();
    }

    /**
     * Converts the zeus fling algorithm to the SDK enum; a null zeus value becomes FAST.
     */
    @Override
    protected com.baidu.webkit.sdk.WebSettings.FlingAlgorithm getFlingAlgorithmImpl() {
        return FlingAlgorithmProxy.toGeneric(mWebSettings.getFlingAlgorithm());
    }

    /**
     * A null SDK algorithm is forwarded to the zeus side as FAST.
     */
    @Override
    protected void setFlingAlgorithmImpl(com.baidu.webkit.sdk.WebSettings.FlingAlgorithm algorithm) {
        mWebSettings.setFlingAlgorithm(FlingAlgorithmProxy.toZeus(algorithm));
    }

    /**
     * Turns the SDK cache mode code into the zeus code using the shared table, passing -1 as the
     * second argument of convertToWebkitData. Because of the pairs from createCacheModeCodeMaps,
     * codes -1 through 3 are registered with identical numbers on both sides, so a call such as
     * setCacheMode(2) looks up the pair (2, 2).
     */
    @Override
    public void setCacheMode(int mode) {
        int cacheMode = sMappingDatas.convertToWebkitData(mode, -1);
        mWebSettings.setCacheMode(cacheMode);
    }

    /**
     * Reverse direction of setCacheMode: the zeus code goes through convertToGenericData, again
     * with -1 as the second argument, using the same five registered pairs.
     */
    @Override
    public int getCacheMode() {
        int mode = mWebSettings.getCacheMode();
        return sMappingDatas.convertToGenericData(mode, -1);
    }

    @Override
    protected void setDatabaseEnabledImpl(boolean flag) {
        mWebSettings.setDatabaseEnabled(flag);
    }

    @Override
    protected boolean getDatabaseEnabledImpl() {
        return mWebSettings.getDatabaseEnabled();
    }

    @Override
    protected void setDomStorageEnabledImpl(boolean flag) {
        mWebSettings.setDomStorageEnabled(flag);
    }

    @Override
    protected boolean getDomStorageEnabledImpl() {
        return mWebSettings.getDomStorageEnabled();
    }

    @Override
    protected String getDatabasePathImpl() {
        return mWebSettings.getDatabasePath();
    }

    @Override
    protected void setDatabasePathImpl(String databasePath) {
        mWebSettings.setDatabasePath(databasePath);

    }

    /**
     * The size is a long and is passed on as given; this class applies no unit conversion or bound
     * to it.
     */
    @Override
    protected void setAppCacheMaxSizeImpl(long appCacheMaxSize) {
        mWebSettings.setAppCacheMaxSize(appCacheMaxSize);
    }

    @Override
    protected void setAppCachePathImpl(String appCachePath) {
        mWebSettings.setAppCachePath(appCachePath);
    }

    @Override
    protected void setAppCacheEnabledImpl(boolean flag) {
        mWebSettings.setAppCacheEnabled(flag);
    }

    /**
     * Page cache capacity, like the private browsing and app cache settings around it, has a
     * setter override only and is forwarded unchanged.
     */
    @Override
    protected void setPageCacheCapacityImpl(int capacity) {
        mWebSettings.setPageCacheCapacity(capacity);
    }

    @Override
    protected void setPrivateBrowsingEnabledImpl(boolean flag) {
        mWebSettings.setPrivateBrowsingEnabled(flag);
    }

    /**
     * RenderPriority here is the nested type inherited from the SDK base class, which is what
     * RenderPriorityProxy.toZeus accepts; a null priority reaches the zeus side as NORMAL.
     */
    @Override
    protected void setRenderPriorityImpl(RenderPriority priority) {
        mWebSettings.setRenderPriority(RenderPriorityProxy.toZeus(priority));
    }

    /**
     * A null or unmatched zeus layout is reported to the SDK as NORMAL, and the setter below sends
     * a null SDK layout as NORMAL.
     */
    @Override
    protected com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm getLayoutAlgorithmImpl() {
        return LayoutAlgorithmProxy.toGeneric(mWebSettings.getLayoutAlgorithm());
    }

    @Override
    protected void setLayoutAlgorithmImpl(com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm layoutAlgorithm) {
        mWebSettings.setLayoutAlgorithm(LayoutAlgorithmProxy.toZeus(layoutAlgorithm));
    }

    /**
     * A null SDK text size is forwarded as NORMAL; the getter below reports an unmatched zeus size
     * as NORMAL too.
     */
    @Override
    protected void setTextSizeImpl(com.baidu.webkit.sdk.WebSettings.TextSize size) {
        mWebSettings.setTextSize(TextSizeProxy.toZeus(size));
    }

    @Override
    protected com.baidu.webkit.sdk.WebSettings.TextSize getTextSizeImpl() {
        return TextSizeProxy.toGeneric(mWebSettings.getTextSize());
    }

    /**
     * The user agent is an int code passed through unchanged, separate from the string form
     * handled by setUserAgentStringImpl; unlike cache mode, it is not translated through a table.
     */
    @Override
    protected void setUserAgentImpl(int userAgent) {
        mWebSettings.setUserAgent(userAgent);
        
    }

    @Override
    protected int getUserAgentImpl() {
        return mWebSettings.getUserAgent();
    }

    @Override
    protected void setUserAgentStringImpl(String userAgentString) {
        mWebSettings.setUserAgentString(userAgentString);
    }

    @Override
    protected String getUserAgentStringImpl() {
        return mWebSettings.getUserAgentString();
    }

    /**
     * Converts the zeus default zoom with ZoomDensityProxy, so a null zeus value yields MEDIUM.
     */
    @Override
    public com.baidu.webkit.sdk.WebSettings.ZoomDensity getDefaultZoom() {
        com.baidu.webkit.sdk.WebSettings.ZoomDensity zoomDensity = ZoomDensityProxy.toGeneric(mWebSettings.getDefaultZoom());
        return zoomDensity;
    }

    /**
     * A null SDK zoom density is sent to the zeus side as MEDIUM.
     */
    @Override
    public void setDefaultZoom(com.baidu.webkit.sdk.WebSettings.ZoomDensity zoom) {
        mWebSettings.setDefaultZoom(ZoomDensityProxy.toZeus(zoom));
    }

    /**
     * BlockNetworkImage and ImagesEnabled go to separate zeus setters; neither setter changes the
     * other flag in this class.
     */
    @Override
    protected void setBlockNetworkImageImpl(boolean flag) {
        mWebSettings.setBlockNetworkImage(flag);

    }

    @Override
    protected boolean getBlockNetworkImageImpl() {
        return mWebSettings.getBlockNetworkImage();
    }

    @Override
    protected void setImagesEnabledImpl(boolean enabled) {
        mWebSettings.setImagesEnabled(enabled);
    }

    @Override
    protected void setADblockEnabledImpl(boolean flag) {
        mWebSettings.setADblockEnabled(flag);
    }

    @Override
    public void setShrinksStandaloneImagesToFit(boolean flag) {
        mWebSettings.setShrinksStandaloneImagesToFit(flag);
    }

    /**
     * The zeus getter for this flag is named getIsForcePageCanBeScaled.
     */
    @Override
    protected boolean getForcePageCanBeScaledImpl() {
        return mWebSettings.getIsForcePageCanBeScaled();
    }

    @Override
    protected void setForcePageCanBeScaledImpl(boolean flag) {
        mWebSettings.setForcePageCanBeScaled(flag);
    }

    /**
     * The HTML5 notification flag maps to the zeus getNotification and setEnableNotification pair.
     */
    @Override
    protected boolean getHtml5NotificationEnabledImpl() {
        return mWebSettings.getNotification();
    }

    @Override
    protected void setHtml5NotificationEnabledImpl(boolean flag) {
        mWebSettings.setEnableNotification(flag);
    }

    @Override
    protected void setUseWebViewBackgroundForOverscrollBackgroundImpl(boolean view) {
    }

    @Override
    protected boolean getUseWebViewBackgroundForOverscrollBackgroundImpl() {
        return false;
    }

    @Override
    protected void setWorkersEnabledImpl(boolean flag) {
        mWebSettings.setWorkersEnabled(flag);
    }

    @Override
    protected void setHardwareAccelSkiaEnabledImpl(boolean b) {
        mWebSettings.setHardwareAccelSkiaEnabled(b);
    }

    @Override
    protected void setFeatureDatabasePathImpl(String databasePath) {
        mWebSettings.setFeatureDatabasePath(databasePath);
    }

    /**
     * The encoding name is forwarded as a plain string, with no check that it names a known
     * charset.
     */
    @Override
    protected void setDefaultTextEncodingNameImpl(String encode) {
        mWebSettings.setDefaultTextEncodingName(encode);
    }

    @Override
    protected String getDefaultTextEncodingNameImpl() {
        return mWebSettings.getDefaultTextEncodingName();
    }

    @Override
    protected void setMultiScaleEnableTextWrapImpl(boolean b) {
        mWebSettings.setMultiScaleEnableTextWrap(b);
    }

    @Override
    protected boolean getMultiScaleEnableTextWrapImpl() {
        return mWebSettings.getMultiScaleEnableTextWrap();
    }

    @Override
    protected void setLinkPrefetchEnabledImpl(boolean z) {
        mWebSettings.setLinkPrefetchEnabled(z);
    }

    @Override
    protected void setUseDoubleTreeImpl(boolean b) {
        mWebSettings.setUseDoubleTree(b);
    }

    @Override
    protected boolean getUseDoubleTreeImpl() {
        return mWebSettings.getUseDoubleTree();
    }

    /**
     * The damp factor is a float forwarded without bounds checking in either direction.
     */
    @Override
    protected float getFastFlingDampFactorImpl() {
        return mWebSettings.getFastFlingDampFactor();
    }

    @Override
    protected void setFastFlingDampFactorImpl(float factor) {
        mWebSettings.setFastFlingDampFactor(factor);
    }

    @Override
    protected boolean getUseWideViewPortImpl() {
        return mWebSettings.getUseWideViewPort();
    }

    @Override
    protected void setUseWideViewPortImpl(boolean use) {
        mWebSettings.setUseWideViewPort(use);
    }

    @Override
    public boolean getUseScaleStore() {
        return mWebSettings.useScaleStore();
    }

    @Override
    public void setUseScaleStore(boolean enabled) {
        mWebSettings.setUseScaleStore(enabled);
    }

    /**
     * The HTML5 video flag maps to the zeus getEnableVideo and setEnableVideo pair.
     */
    @Override
    public boolean getHtml5VideoEnabled() {
        return mWebSettings.getEnableVideo();
    }

    @Override
    public void setHtml5VideoEnabled(boolean enabled) {
        mWebSettings.setEnableVideo(enabled);
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return mWebSettings.getLoadWithOverviewMode();
    }

    @Override
    public void setLoadWithOverviewMode(boolean overviewMode) {
        mWebSettings.setLoadWithOverviewMode(overviewMode);
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        mWebSettings.setNeedInitialFocus(flag);
    }

    /**
     * Public overrides that keep the Impl suffix, like setStatisticsInfoImpl; the URL security
     * check and keyword extension flags forward to same-named zeus methods without that suffix.
     */
    @Override
    public void setUrlSecurityCheckEnabledImpl(boolean flag) {
        mWebSettings.setUrlSecurityCheckEnabled(flag);
    }

    @Override
    public boolean getUrlSecurityCheckEnabledImpl() {
        return mWebSettings.getUrlSecurityCheckEnabled();
    }

    @Override
    public void setKeywordExtensionEnabledImpl(boolean flag) {
        mWebSettings.setKeywordExtensionEnabled(flag);
    }

    @Override
    public boolean getKeywordExtensionEnabledImpl() {
        return mWebSettings.getKeywordExtensionEnabled();
    }
}
