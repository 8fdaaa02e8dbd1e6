package com.yy.sdk;

/**
 * -1 is also the fallback for unknown codes in valueOf.
 */
public enum TypeInfo$ChannelType {
    ChannelTypeUnknown(-1), 
    ChannelTypeNormal(0), 
    ChannelTypeBasketball(1), 
    ChannelTypeBasketballFunsClub(2), 
    ChannelTypeTemporaryLive(3);
    
    private int mValue;
    
    private TypeInfo$ChannelType(int value) {
        mValue = value;
    }

    /**
     * Codes -1..3 map one to one; anything else, such as 4, returns ChannelTypeUnknown.
     */
    public static TypeInfo$ChannelType valueOf(int value) {
        TypeInfo$ChannelType type = ChannelTypeUnknown;
        switch(value) {
        case -1:
            type = ChannelTypeUnknown;
            break;
        case 0:
            type = ChannelTypeNormal;
            break;
        case 1:
            type = ChannelTypeBasketball;
            break;
        case 2:
            type = ChannelTypeBasketballFunsClub;
            break;
        case 3:
            type = ChannelTypeTemporaryLive;
            break;
        default:
            type = ChannelTypeUnknown;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return this.mValue;
    }

    
}
