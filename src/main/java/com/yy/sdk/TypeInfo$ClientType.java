package com.yy.sdk;

/**
 * Codes 0..5 follow declaration order, and there is no unknown constant.
 */
public enum TypeInfo$ClientType {
    PC_YY(0),
    WEB_YY(1),
    ANDROID_YY(2),
    IOS_YY(3),
    WP_YY(4),
    MAC_YY(5);
    private int mValue;
    
    private TypeInfo$ClientType(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Unmatched codes decode as ANDROID_YY, so an unexpected client type reads as Android.
     */
    public static TypeInfo$ClientType valueOf(int value) {
        TypeInfo$ClientType type = ANDROID_YY;
        switch(value) {
        case 0:
            type = PC_YY;
            break;
        case 1:
            type = WEB_YY;
            break;
        case 2:
            type = ANDROID_YY;
            break;
        case 3:
            type = IOS_YY;
            break;
        case 4:
            type = WP_YY;
            break;
        case 5:
            type = MAC_YY;
            break;
        default:
            type = ANDROID_YY;
            break;
        }
        return type;
    }
}
