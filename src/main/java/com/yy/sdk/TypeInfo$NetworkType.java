package com.yy.sdk;

/**
 * 
 *移动网络类型
 */
public enum TypeInfo$NetworkType {
    NT_Unknown(0),
    NT_2G(1),
    NT_3G(2),
    /**
     * Code 3 is unused: NT_3G is 2 and NT_4G jumps to 4.
     */
    NT_4G(4),
    NT_Wifi(5);
    
    private int mValue;
    
    private TypeInfo$NetworkType(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Code 3 and every other unmatched code decode as NT_Unknown.
     */
    public static TypeInfo$NetworkType valueOf(int value) {
        TypeInfo$NetworkType nt = NT_Unknown;
        switch (value) {
        case 0:
            nt = NT_Unknown;
            break;
        case 1:
            nt = NT_2G;
            break;
        case 2:
            nt = NT_3G;
            break;
        case 4:
            nt = NT_4G;
            break;
        case 5:
            nt = NT_Wifi;
            break;
        default:
            nt = NT_Unknown;
            break;
        }
        
        return nt;
    }
}
