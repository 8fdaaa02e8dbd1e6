package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelCodecRate {
    /**
     * -1 is also the fallback for codes that valueOf does not list.
     */
    ChannelCodecRateCodecNone(-1), 
    ChannelCodecRateSpeexMid(0),
    ChannelCodecRateAacplusMid(1),
    ChannelCodecRateVoiceHigher(2),
    ChannelCodecRateVoiceHigh(3),
    ChannelCodecRateVoiceHigherJitter(4),
    ChannelCodecRateAcplusMidJitter(5),
    /**
     * Code 6 is the base for the combined types; 7 and 8 are base + 1 and base + 2.
     */
    ChannelCodecRateAssembleCodecTypeBase(6),
    ChannelCodecRateSpeexMidAndAacplusMid(7), // base + 1 表示 上行 speex-32， 下行 aacplus-mid
    ChannelCodecRateVoiceHighAndAacplusMid(8),//base + 2 表示 上行 speex-32 + acplus-mid，下行 aacplus-mid（ 繁星主力图）
    /**
     * Code 9 is base + 3, continuing the pattern above.
     */
    ChannelCodecRateVoiceHigherAndAacplusMid(9);
    
    private int mValue;
    
    private TypeInfo$ChannelCodecRate(int value) {
        mValue = value;
    }

    /**
     * Codes -1..9 map one to one. Anything else, such as 10, decodes as ChannelCodecRateCodecNone
     * (-1), never null.
     */
    public static TypeInfo$ChannelCodecRate valueOf(int value) {
        TypeInfo$ChannelCodecRate rate = ChannelCodecRateCodecNone;
        switch (value) {
        case -1:
            rate = ChannelCodecRateCodecNone;
            break;
        case 0:
            rate = ChannelCodecRateSpeexMid;
            break;
        case 1:
            rate = ChannelCodecRateAacplusMid;
            break;
        case 2:
            rate = ChannelCodecRateVoiceHigher;
            break;
        case 3:
            rate = ChannelCodecRateVoiceHigh;
            break;
        case 4:
            rate = ChannelCodecRateVoiceHigherJitter;
            break;
        case 5:
            rate = ChannelCodecRateAcplusMidJitter;
            break;
        case 6:
            rate = ChannelCodecRateAssembleCodecTypeBase;
            break;
        case 7:
            rate = ChannelCodecRateSpeexMidAndAacplusMid;
            break;
        case 8:
            rate = ChannelCodecRateVoiceHighAndAacplusMid;
            break;
        case 9:
            rate = ChannelCodecRateVoiceHigherAndAacplusMid;
            break;
        default:
            rate = ChannelCodecRateCodecNone;
            break;
        }
        return rate;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
