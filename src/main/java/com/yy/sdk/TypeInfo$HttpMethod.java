package com.yy.sdk;

// http request method
public enum TypeInfo$HttpMethod {
    HttpMethodGet(0),
    HttpMethodPost(1);
    
    private int mValue;
    
    private TypeInfo$HttpMethod(int value) {
        mValue = value;
    }

    /**
     * Only 0 and 1 are known; any other code decodes as HttpMethodGet.
     */
    public static TypeInfo$HttpMethod valueOf(int value) {
        TypeInfo$HttpMethod method = HttpMethodGet;
        switch(value) {
        case 0:
            method = HttpMethodGet;
            break;
        case 1:
            method = HttpMethodPost;
            break;
        default:
            method = HttpMethodGet;
            break;
        }
        return method;
    }
    
    public int getValue() {
        return mValue;
    }
}
