package com.yy.sdk;

public enum TypeInfo$GroupMsgDisplayMode {
    /**
     * NoDisplay is code 0 and also the fallback.
     */
    NoDisplay(0), RecvAndRemind(1), NumberOnly(2);
    
    private int mValue;
    
    private TypeInfo$GroupMsgDisplayMode(int value) {
        mValue = value;
    }

    /**
     * Any code outside 0..2, including negatives, decodes as NoDisplay.
     */
    public static TypeInfo$GroupMsgDisplayMode valueOf(int value) {
        TypeInfo$GroupMsgDisplayMode mode = NoDisplay;
        switch(value) {
        case 0:
            mode = NoDisplay;
            break;
        case 1:
            mode = RecvAndRemind;
            break;
        case 2:
            mode = NumberOnly;
            break;
        default:
            mode = NoDisplay;
            break;
        }
        return mode;
    }
    
    public int getValue() {
        return mValue;
    }
    
}
