package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelKickOffReason {
    /**
     * Codes start at 1, and there is no constant for 0.
     */
    ChannelEventUnkownError(1),
    ChannelEventKickOut(2),
    ChannelEventBanId(3),
    ChannelEventBanIp(4),
    ChannelEventKickUp(5);
    
    private int mValue;
    
    private TypeInfo$ChannelKickOffReason(int value) {
        mValue = value;
    }

    /**
     * Codes 1..5 map one to one; 0 and any other unmatched code decode as ChannelEventUnkownError,
     * never null.
     */
    public static TypeInfo$ChannelKickOffReason valueOf(int value) {
        TypeInfo$ChannelKickOffReason reason = ChannelEventUnkownError;
        switch (value) {
        case 1:
            reason = ChannelEventUnkownError;
            break;
        case 2:
            reason = ChannelEventKickOut;
            break;
        case 3:
            reason = ChannelEventBanId;
            break;
        case 4:
            reason = ChannelEventBanIp;
            break;
        case 5:
            reason = ChannelEventKickUp;
            break;
        default:
            reason = ChannelEventUnkownError;
            break;
        }
        return reason;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
