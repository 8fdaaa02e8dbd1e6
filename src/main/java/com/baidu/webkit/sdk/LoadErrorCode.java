/*
 * Immutable pair of an int code and a detail string. none(engine) builds code 0 with the engine
 * string as the detail, so none("x") gives getCode() 0 and getDetail() "x".
 */
package com.baidu.webkit.sdk;

/**
 * Why an engine could not be loaded (code 0: loaded).
 */
public class LoadErrorCode {
    private final int mCode;
    private final String mDetail;

    public LoadErrorCode(int code, String detail) {
        mCode = code;
        mDetail = detail;
    }

    public static LoadErrorCode none(String engine) {
        return new LoadErrorCode(0, engine);
    }

    public int getCode() {
        return mCode;
    }

    public String getDetail() {
        return mDetail;
    }
}
