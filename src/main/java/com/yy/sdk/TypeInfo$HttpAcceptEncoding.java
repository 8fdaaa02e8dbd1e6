package com.yy.sdk;

public enum TypeInfo$HttpAcceptEncoding {
    /**
     * Identity is code 0 and also the fallback, so unknown codes ask for no content coding.
     */
    HttpAcceptEncodingIdentity(0),
    HttpAcceptEncodingGzip(1),
    HttpAcceptEncodingDeflate(2);
    private int mValue;
    
    private TypeInfo$HttpAcceptEncoding(int value) {
        mValue = value;
    }

    /**
     * Codes 0..2 map one to one; anything else becomes HttpAcceptEncodingIdentity.
     */
    public static TypeInfo$HttpAcceptEncoding valueOf(int value) {
        TypeInfo$HttpAcceptEncoding encoding = HttpAcceptEncodingIdentity;
        switch(value) {
        case 0:
            encoding = HttpAcceptEncodingIdentity;
            break;
        case 1:
            encoding = HttpAcceptEncodingGzip;
            break;
        case 2:
            encoding = HttpAcceptEncodingDeflate;
            break;
        default:
            encoding = HttpAcceptEncodingIdentity;
            break;
        }
        return encoding;
    }
    
    public int getValue() {
        return mValue;
    }
    
}
