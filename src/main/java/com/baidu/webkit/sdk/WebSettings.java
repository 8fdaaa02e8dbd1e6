/*
 * Template-method split. Seven public setters hold no logic and only call the protected abstract
 * *Impl method of the same name, while the rest of the contract is abstract, partly public and
 * partly protected. Protected *Impl members are visible only to subclasses and this package, so
 * outside callers reach them only through such wrappers. A backend subclass must implement every
 * abstract member. Nothing here stores a value, so each setting lives wherever the backend keeps
 * it, and getters report the backend's view.
 */
package com.baidu.webkit.sdk;

/**
 * Per-view settings of the web engine. Each backend (system WebView, zeus engine) implements the
 * abstract members; the public setters below hand over to the backend's *Impl method.
 */
public abstract class WebSettings {

    /**
     * Seven steps from smallest to largest. ordinal() follows this order, so inserting or moving a
     * constant changes the ordinal of every constant after it.
     */
    public enum TextSize { SMALLEST, SMALLER, NORMAL, LARGER, LARGERLITTLE, LARGERMORE, LARGEST }

    /**
     * Passed to setLayoutAlgorithmImpl and returned by getLayoutAlgorithmImpl. Its NORMAL is a
     * separate constant from RenderPriority.NORMAL and TextSize.NORMAL.
     */
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    /**
     * The three-mode form of the plugin switch, taken by setPluginStateImpl; setPluginsEnabledImpl
     * takes only a boolean.
     */
    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    /**
     * The only enum here handled by public members: setDefaultZoom and getDefaultZoom.
     */
    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    /**
     * Chosen through setFlingAlgorithmImpl; the float damp factor is set separately, through
     * setFastFlingDampFactorImpl.
     */
    public enum FlingAlgorithm { FAST, QUADRATIC, CUBIC }

    public enum ImgQuality { NO_COMPRESS, LOW_COMPRESS, MEDIUM_COMPRESS, HIGHT_COMPRESS }

    public enum RemoveAdLevel { DISABLE, LOW_LEVEL, HIGH_LEVEL }

    /**
     * Each wrapper passes its value straight through with no check, so any boolean, and null for
     * the string setters, reaches the backend unchanged. A subclass that overrides a wrapper skips
     * the Impl call unless it calls super.
     */
    public void setJavaScriptEnabled(boolean value) {
        setJavaScriptEnabledImpl(value);
    }

    /**
     * Only the switch goes here; the database path goes separately to setDatabasePathImpl, which
     * has no public wrapper.
     */
    public void setDatabaseEnabled(boolean value) {
        setDatabaseEnabledImpl(value);
    }

    /**
     * Write-only: no getter is declared for the geolocation switch or its path. This call also
     * does not set the path.
     */
    public void setGeolocationEnabled(boolean value) {
        setGeolocationEnabledImpl(value);
    }

    public void setDomStorageEnabled(boolean value) {
        setDomStorageEnabledImpl(value);
    }

    /**
     * Reaches setGeolocationDatabasePathImpl with the string as given; a null path is not rejected
     * here.
     */
    public void setGeolocationDatabasePath(String value) {
        setGeolocationDatabasePathImpl(value);
    }

    /**
     * Separate from setBlockNetworkImageImpl and setImagesEnabledImpl, which are distinct abstract
     * members.
     */
    public void setLoadsImagesAutomatically(boolean value) {
        setLoadsImagesAutomaticallyImpl(value);
    }

    /**
     * Sets the string form of the user agent; the int form, setUserAgentImpl, is a separate member
     * with its own getter, getUserAgentImpl.
     */
    public void setUserAgentString(String value) {
        setUserAgentStringImpl(value);
    }

    /**
     * Declarations below run alphabetically by name. Public members are called directly; protected
     * *Impl members are called only through a wrapper, a subclass or this package. This getter
     * reads the flag that setEnableSmoothTransitionImpl sets.
     */
    protected abstract boolean enableSmoothTransitionImpl();
    protected abstract boolean getAllowContentAccessImpl();
    /**
     * Public pair with setAllowFileAccess; no Impl step lies between caller and backend.
     */
    public abstract boolean getAllowFileAccess();
    /**
     * The two file-URL access flags have a getter and a setter only at the Impl level.
     */
    protected abstract boolean getAllowFileAccessFromFileURLsImpl();
    protected abstract boolean getAllowUniversalAccessFromFileURLsImpl();
    protected abstract boolean getBlockNetworkImageImpl();
    protected abstract boolean getBlockNetworkLoadsImpl();
    public abstract boolean getBuiltInZoomControls();
    /**
     * Cache mode is an int, with no enum or constants declared here; the value passes to the
     * backend unchecked.
     */
    public abstract int getCacheMode();
    public abstract boolean getCollectMainAction();
    protected abstract String getCursiveFontFamilyImpl();
    public abstract boolean getCustomFocusEnabled();
    protected abstract boolean getDatabaseEnabledImpl();
    protected abstract String getDatabasePathImpl();
    /**
     * Font sizes are plain ints with no range check at this level. Each of the four sizes
     * (default, default fixed, minimum, minimum logical) has its own setter and getter.
     */
    protected abstract int getDefaultFixedFontSizeImpl();
    protected abstract int getDefaultFontSizeImpl();
    protected abstract String getDefaultTextEncodingNameImpl();
    public abstract ZoomDensity getDefaultZoom();
    protected abstract boolean getDisplayZoomControlsImpl();
    protected abstract boolean getDomStorageEnabledImpl();
    protected abstract String getFantasyFontFamilyImpl();
    protected abstract float getFastFlingDampFactorImpl();
    protected abstract String getFixedFontFamilyImpl();
    protected abstract FlingAlgorithm getFlingAlgorithmImpl();
    protected abstract boolean getForcePageCanBeScaledImpl();
    protected abstract boolean getHtml5NotificationEnabledImpl();
    public abstract boolean getHtml5VideoEnabled();
    protected abstract boolean getJavaScriptCanOpenWindowsAutomaticallyImpl();
    /**
     * Read side of setJavaScriptEnabled, which stores through setJavaScriptEnabledImpl.
     */
    protected abstract boolean getJavaScriptEnabledImpl();
    protected abstract boolean getKeywordExtensionEnabledImpl();
    protected abstract LayoutAlgorithm getLayoutAlgorithmImpl();
    public abstract boolean getLightTouchEnabled();
    public abstract boolean getLoadWithOverviewMode();
    protected abstract boolean getLoadsImagesAutomaticallyImpl();
    public abstract boolean getMarkSubjectEnabled();
    protected abstract int getMinimumFontSizeImpl();
    protected abstract int getMinimumLogicalFontSizeImpl();
    protected abstract boolean getMultiScaleEnableTextWrapImpl();
    public abstract boolean getNavDump();
    public abstract boolean getNightModeEnabled();
    public abstract boolean getPauseAudioEnabled();
    /**
     * Public getter whose setter, setPlayVideoInFullScreenModeImpl, is protected, so outside
     * callers can read this flag but not set it. getUseGLRendering and setUseGLRenderingImpl are
     * split the same way.
     */
    public abstract boolean getPlayVideoInFullScreenMode();
    protected abstract PluginState getPluginStateImpl();
    protected abstract boolean getPluginsEnabledImpl();
    protected abstract String getPluginsPathImpl();
    public abstract boolean getPreloadEnabled();
    protected abstract String getSansSerifFontFamilyImpl();
    public abstract boolean getSaveFormData();
    public abstract boolean getSavePassword();
    protected abstract String getSerifFontFamilyImpl();
    public abstract boolean getShowUnderLine();
    protected abstract String getStandardFontFamilyImpl();
    /**
     * Text size has two forms: the TextSize steps here and the int text zoom in getTextZoomImpl,
     * each with its own setter.
     */
    protected abstract TextSize getTextSizeImpl();
    protected abstract int getTextZoomImpl();
    protected abstract boolean getUrlSecurityCheckEnabledImpl();
    protected abstract boolean getUseDoubleTreeImpl();
    public abstract boolean getUseGLRendering();
    public abstract boolean getUseScaleStore();
    protected abstract boolean getUseWebViewBackgroundForOverscrollBackgroundImpl();
    protected abstract boolean getUseWideViewPortImpl();
    protected abstract int getUserAgentImpl();
    protected abstract String getUserAgentStringImpl();
    /**
     * Write-only at this level: no getter is declared for ad blocking, app cache, images, link
     * prefetch, page cache, private browsing, render priority, statistics, workers, XSS auditor,
     * hardware Skia, geolocation or the feature database path. Their values cannot be read back
     * through WebSettings.
     */
    protected abstract void setADblockEnabledImpl(boolean enabled);
    protected abstract void setAllowContentAccessImpl(boolean flag);
    public abstract void setAllowFileAccess(boolean allow);
    protected abstract void setAllowFileAccessFromFileURLsImpl(boolean flag);
    protected abstract void setAllowUniversalAccessFromFileURLsImpl(boolean flag);
    /**
     * App cache is set by three members (switch, size, path). The long size here is a separate
     * member from WebStorage.setAppCacheMaximumSize.
     */
    protected abstract void setAppCacheEnabledImpl(boolean flag);
    protected abstract void setAppCacheMaxSizeImpl(long appCacheMaxSize);
    protected abstract void setAppCachePathImpl(String appCachePath);
    protected abstract void setBlockNetworkImageImpl(boolean flag);
    protected abstract void setBlockNetworkLoadsImpl(boolean flag);
    public abstract void setBuiltInZoomControls(boolean enabled);
    public abstract void setCacheMode(int mode);
    public abstract void setCollectMainAction(boolean enable);
    protected abstract void setCursiveFontFamilyImpl(String fontFamily);
    public abstract void setCustomFocusEnabled(boolean customFocus);
    protected abstract void setDatabaseEnabledImpl(boolean flag);
    /**
     * Database path setter; setFeatureDatabasePathImpl is a different member.
     */
    protected abstract void setDatabasePathImpl(String databasePath);
    protected abstract void setDefaultFixedFontSizeImpl(int size);
    protected abstract void setDefaultFontSizeImpl(int size);
    protected abstract void setDefaultTextEncodingNameImpl(String encoding);
    public abstract void setDefaultZoom(ZoomDensity zoom);
    /**
     * Display zoom controls and built-in zoom controls are separate flags with separate setters.
     */
    protected abstract void setDisplayZoomControlsImpl(boolean enabled);
    protected abstract void setDomStorageEnabledImpl(boolean flag);
    protected abstract void setEnableSmoothTransitionImpl(boolean enable);
    protected abstract void setFantasyFontFamilyImpl(String fontFamily);
    protected abstract void setFastFlingDampFactorImpl(float factor);
    protected abstract void setFeatureDatabasePathImpl(String databasePath);
    protected abstract void setFixedFontFamilyImpl(String fontFamily);
    protected abstract void setFlingAlgorithmImpl(FlingAlgorithm algorithm);
    protected abstract void setForcePageCanBeScaledImpl(boolean enabled);
    protected abstract void setGeolocationDatabasePathImpl(String databasePath);
    protected abstract void setGeolocationEnabledImpl(boolean flag);
    protected abstract void setHardwareAccelSkiaEnabledImpl(boolean flag);
    protected abstract void setHtml5NotificationEnabledImpl(boolean enabled);
    public abstract void setHtml5VideoEnabled(boolean enabled);
    /**
     * Public and write-only, like setNeedInitialFocus and setShrinksStandaloneImagesToFit.
     */
    public abstract void setImageMaxWidth(int width);
    protected abstract void setImagesEnabledImpl(boolean enabled);
    protected abstract void setJavaScriptCanOpenWindowsAutomaticallyImpl(boolean flag);
    protected abstract void setJavaScriptEnabledImpl(boolean flag);
    protected abstract void setKeywordExtensionEnabledImpl(boolean enabled);
    protected abstract void setLayoutAlgorithmImpl(LayoutAlgorithm l);
    public abstract void setLightTouchEnabled(boolean enabled);
    protected abstract void setLinkPrefetchEnabledImpl(boolean enabled);
    public abstract void setLoadWithOverviewMode(boolean overviewmode);
    protected abstract void setLoadsImagesAutomaticallyImpl(boolean flag);
    public abstract void setMarkSubjectEnabled(boolean enabled);
    protected abstract void setMinimumFontSizeImpl(int size);
    protected abstract void setMinimumLogicalFontSizeImpl(int size);
    protected abstract void setMultiScaleEnableTextWrapImpl(boolean enabled);
    public abstract void setNavDump(boolean enabled);
    public abstract void setNeedInitialFocus(boolean flag);
    public abstract void setNightModeEnabled(boolean enabled);
    protected abstract void setPageCacheCapacityImpl(int capacity);
    public abstract void setPauseAudioEnabled(boolean enabled);
    protected abstract void setPlayVideoInFullScreenModeImpl(boolean enabled);
    protected abstract void setPluginStateImpl(PluginState state);
    /**
     * Boolean plugin switch, next to setPluginStateImpl's three modes; nothing here keeps the two
     * in step.
     */
    protected abstract void setPluginsEnabledImpl(boolean flag);
    protected abstract void setPluginsPathImpl(String pluginsPath);
    public abstract void setPreloadEnabled(boolean enabled);
    protected abstract void setPrivateBrowsingEnabledImpl(boolean flag);
    protected abstract void setRenderPriorityImpl(RenderPriority priority);
    protected abstract void setSansSerifFontFamilyImpl(String fontFamily);
    public abstract void setSaveFormData(boolean enabled);
    public abstract void setSavePassword(boolean enabled);
    protected abstract void setSerifFontFamilyImpl(String fontFamily);
    public abstract void setShowUnderLine(boolean show);
    public abstract void setShrinksStandaloneImagesToFit(boolean shrink);
    protected abstract void setStandardFontFamilyImpl(String fontFamily);
    /**
     * Stores a named statistics value as a pair of strings.
     */
    protected abstract void setStatisticsInfoImpl(String infoName, String infoVal);
    /**
     * Read back through supportMultipleWindowsImpl, not through a get-prefixed method.
     */
    protected abstract void setSupportMultipleWindowsImpl(boolean flag);
    /**
     * Read back through supportZoom.
     */
    public abstract void setSupportZoom(boolean support);
    protected abstract void setTextSizeImpl(TextSize t);
    protected abstract void setTextZoomImpl(int textZoom);
    protected abstract void setUrlSecurityCheckEnabledImpl(boolean enabled);
    protected abstract void setUseDoubleTreeImpl(boolean use);
    protected abstract void setUseGLRenderingImpl(boolean enable);
    public abstract void setUseScaleStore(boolean enable);
    protected abstract void setUseWebViewBackgroundForOverscrollBackgroundImpl(boolean view);
    protected abstract void setUseWideViewPortImpl(boolean use);
    protected abstract void setUserAgentImpl(int userAgent);
    protected abstract void setUserAgentStringImpl(String userAgentString);
    protected abstract void setWorkersEnabledImpl(boolean flag);
    protected abstract void setXSSAuditorEnabledImpl(boolean enabled);
    protected abstract boolean supportMultipleWindowsImpl();
    public abstract boolean supportZoom();
}
