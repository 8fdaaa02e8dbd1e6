package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelTextLimitMode {
    ChannelTextLimitModeUnknown(-1),
    ChannelTextLimitModeEnableAll(0),
    ChannelTextLimitModeDisableAll(1),
    ChannelTextLimitModeDisableGuest(2);
    
    /**
     * Code returned by getValue(), for example 1 for ChannelTextLimitModeDisableAll.
     */
    private int mValue;
    
    private TypeInfo$ChannelTextLimitMode(int value) {
        mValue = value;
    }

    /**
     * Codes not listed in the switch decode as ChannelTextLimitModeUnknown, never null.
     */
    public static TypeInfo$ChannelTextLimitMode valueOf(int value) {
        TypeInfo$ChannelTextLimitMode mode = ChannelTextLimitModeUnknown;
        switch (value) {
        case -1:
            mode = ChannelTextLimitModeUnknown;
            break;
        case 1:
            mode = ChannelTextLimitModeEnableAll;
            break;
        case 2:
            mode = ChannelTextLimitModeDisableAll;
            break;
        case 3:
            mode = ChannelTextLimitModeDisableGuest;
            break;
        default:
            mode = ChannelTextLimitModeUnknown;
            break;
        }
        return mode;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
