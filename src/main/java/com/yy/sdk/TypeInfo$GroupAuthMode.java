package com.yy.sdk;

public enum TypeInfo$GroupAuthMode {
    
    /**
     * GROUP_UNKNOWN_MODE has code 4, but valueOf does not use it as the fallback.
     */
    GROUP_NO_AUTH(0), GROUP_NEED_AUTH(1), GROUP_NO_ADDING(2), GROUP_BY_SESSION(3), GROUP_UNKNOWN_MODE(4);
    
    private int mValue;
    
    private TypeInfo$GroupAuthMode(int value) {
        mValue = value;
    }
    
    /**
     * Codes 0..4 map one to one; unmatched codes such as 5 decode as GROUP_NO_AUTH, not
     * GROUP_UNKNOWN_MODE.
     */
    public static TypeInfo$GroupAuthMode valueOf(int value) {
        TypeInfo$GroupAuthMode mode = GROUP_NO_AUTH;
        switch(value) {
        case 0:
            mode = GROUP_NO_AUTH;
            break;
        case 1:
            mode = GROUP_NEED_AUTH;
            break;
        case 2:
            mode = GROUP_NO_ADDING;
            break;
        case 3:
            mode = GROUP_BY_SESSION;
            break;
        case 4:
            mode = GROUP_UNKNOWN_MODE;
            break;
        default:
            mode = GROUP_NO_AUTH;
            break;
        }
        return mode;
    }

    public int getValue() {
        return mValue;
    }
}
