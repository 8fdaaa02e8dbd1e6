package com.yy.sdk;

public enum TypeInfo$SessionUserCapability {
    /**
     * SessionUserUnknow has code 4, and valueOf also returns it for every unmatched code.
     */
    SessionUserEnableText(0), SessionUserDisableText(1), SessionUserEnableVoice(2), SessionUserDisableVoice(3), SessionUserUnknow(4);
    
    private int mValue;
    
    private TypeInfo$SessionUserCapability(int value) {
        mValue = value;
    }

    /**
     * Codes 0..3 map one to one; code 4 reaches SessionUserUnknow only through the default branch.
     */
    public static TypeInfo$SessionUserCapability valueOf(int value) {
        TypeInfo$SessionUserCapability capability = SessionUserUnknow;
        switch (value) {
        case 0:
            capability = SessionUserEnableText;
            break;
        case 1:
            capability = SessionUserDisableText;
            break;
        case 2:
            capability = SessionUserEnableVoice;
            break;
        case 3:
            capability = SessionUserDisableVoice;
            break;
        default:
            capability = SessionUserUnknow;
            break;
        }
        return capability;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
