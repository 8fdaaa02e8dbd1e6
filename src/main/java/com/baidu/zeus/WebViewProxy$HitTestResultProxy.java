package com.baidu.zeus;

import com.baidu.webkit.sdk.internal.IntegerMappingDatas;

/*package*/ class WebViewProxy$HitTestResultProxy extends
        com.baidu.webkit.sdk.WebView.HitTestResult {
    /**
     * Set once by the first instance; every later instance shares the static maps it built.
     */
    private static boolean sDataLoaded   = false;
    private WebView.HitTestResult          mResult;
    private static IntegerMappingDatas sMappingDatas  = new IntegerMappingDatas();

    public WebViewProxy$HitTestResultProxy(WebView.HitTestResult v) {
        this.mResult = v;

        if (sDataLoaded == false) {
            createHitTestResultCodeMaps();
            sDataLoaded = true;
        }
    }

    // Hit test codes 0..11 are the same on the zeus and the generic side
    private void createHitTestResultCodeMaps() {
        sMappingDatas.addMapping(0, 0);
        sMappingDatas.addMapping(1, 1);
        sMappingDatas.addMapping(2, 2);
        sMappingDatas.addMapping(3, 3);
        sMappingDatas.addMapping(4, 4);
        sMappingDatas.addMapping(5, 5);
        sMappingDatas.addMapping(6, 6);
        sMappingDatas.addMapping(7, 7);
        sMappingDatas.addMapping(8, 8);
        sMappingDatas.addMapping(9, 9);
        sMappingDatas.addMapping(10, 10);
        sMappingDatas.addMapping(11, 11);

    }

    @Override
    public String getExtra() {
        return this.mResult.getExtra();
    }

    @Override
    public String getExtra2() {
        return this.mResult.getExtra2();
    }

    /**
     * A zeus type with no mapping is reported as 0.
     */
    @Override
    public int getType() {
        return sMappingDatas.convertToGenericData(this.mResult.getType(),
                0);
    }

    @Override
    public void setExtra(String extra) {
        this.mResult.setExtra(extra);
    }

    @Override
    public void setExtra2(String extra2) {
        this.mResult.setExtra2(extra2);
    }

    @Override
    public void setType(int type) {
        // A generic type with no mapping is stored as 0.
        this.mResult.setType(sMappingDatas.convertToWebkitData(type,
                0));

    }
}
