package com.yy.sdk;

/**
 * Codes start at 1, and there is no constant for 0.
 */
public enum TypeInfo$ChannelChorusListChangeType {
    ChannelChorusRefresh(1),
    ChannelChorusAdd(2),
    ChannelChorusRemove(3);
    
    private int mValue;
    
    private TypeInfo$ChannelChorusListChangeType(int value) {
        mValue = value;
    }

    /**
     * Codes 1..3 map one to one; 0 and any other unmatched code decode as ChannelChorusRefresh.
     */
    public static TypeInfo$ChannelChorusListChangeType valueOf(int value) {
        TypeInfo$ChannelChorusListChangeType type = ChannelChorusRefresh;
        switch (value) {
        case 1:
            type = ChannelChorusRefresh;
            break;
        case 2:
            type = ChannelChorusAdd;
            break;
        case 3:
            type = ChannelChorusRemove;
            break;
        default:
            type = ChannelChorusRefresh;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
