package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelSpeakStyle {
    /**
     * -1 is also what valueOf returns for codes it does not list.
     */
    ChannelSpeakStyleUnknown(-1),
    ChannelSpeakStyleFree(0),
    ChannelSpeakStyleChairman(1),
    ChannelSpeakStyleMicqueue(2);
    
    private int mValue;
    
    private TypeInfo$ChannelSpeakStyle(int value) {
        mValue = value;
    }

    /**
     * Codes 0..2 map one to one; anything else becomes ChannelSpeakStyleUnknown, never null.
     */
    public static TypeInfo$ChannelSpeakStyle valueOf(int value) {
        TypeInfo$ChannelSpeakStyle style = ChannelSpeakStyleUnknown;
        switch (value) {
        case -1:
            style = ChannelSpeakStyleUnknown;
            break;
        case 0:
            style = ChannelSpeakStyleFree;
            break;
        case 1:
            style = ChannelSpeakStyleChairman;
            break;
        case 2:
            style = ChannelSpeakStyleMicqueue;
            break;
        default:
            style = ChannelSpeakStyleUnknown;
            break;
        }
        return style;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
