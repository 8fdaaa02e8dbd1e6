package com.yy.sdk;

/**
 * 
 *用户使用的设备类型 Windows or Android or iOS or .. 客户端版本
 */
public enum TypeInfo$PlatformType {
    /**
     * Codes 0..6 follow declaration order; Unknown is 0 and also the fallback.
     */
    PlatformTypeUnknown(0),
    PlatformTypeWindows(1),
    PlatformTypeAndroid(2),
    PlatformTypeIOS(3),
    PlatformTypeSymbian(4),
    PlatformTypeWindowsPhone(5),
    PlatformTypeMAC(6);
    /**
     * ordinal() equals the code here, but decode through valueOf so that reordering the constants
     * cannot shift the codes.
     */
    private int mValue;
    
    private TypeInfo$PlatformType(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Any code outside 0..6, such as 7, decodes as PlatformTypeUnknown, never null.
     */
    public static TypeInfo$PlatformType valueOf(int value) {
        TypeInfo$PlatformType type = PlatformTypeUnknown;
        switch(value) {
        case 0:
            type = PlatformTypeUnknown;
            break;
        case 1:
            type = PlatformTypeWindows;
            break;
        case 2:
            type = PlatformTypeAndroid;
            break;
        case 3:
            type = PlatformTypeIOS;
            break;
        case 4:
            type = PlatformTypeSymbian;
            break;
        case 5:
            type = PlatformTypeWindowsPhone;
            break;
        case 6:
            type = PlatformTypeMAC;
            break;
        default:
            type = PlatformTypeUnknown;
            break;
        }
        return type;
    }
}
