package com.yy.sdk;

/**
 * Codes 0..3 follow declaration order.
 */
public enum TypeInfo$ChannelState {
    ChannelStateNotJoin(0),
    ChannelStateJoining(1),
    ChannelStateJoined(2),
    ChannelStateQuiting(3);
    
    private int mValue;
    
    private TypeInfo$ChannelState(int value) {
        mValue = value;
    }

    /**
     * Unmatched codes decode as ChannelStateNotJoin, so a bad code reads as not joined.
     */
    public static TypeInfo$ChannelState valueOf(int value) {
        TypeInfo$ChannelState state = ChannelStateNotJoin;
        switch (value) {
        case 0:
            state = ChannelStateNotJoin;
            break;
        case 1:
            state = ChannelStateJoining;
            break;
        case 2:
            state = ChannelStateJoined;
            break;
        case 3:
            state = ChannelStateQuiting;
            break;
        default:
            state = ChannelStateNotJoin;
            break;
        }
        return state;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
