package com.yy.sdk;

/**
 * Codes 0..8 follow declaration order.
 */
public enum TypeInfo$SendTextResult {
    SendTextResultOk(0),
    SendTextResultNotInChannel(1),
    SendTextResultChannelErr(2),
    SendTextResultTimeLimit(3),
    SendTextResultDisableAll(4),
    SendTextResultDisbaleGuest(5),
    SendTextResultForbiddenByAdmin(6),
    SendTextResultWaitTime(7),
    SendTextResultMaxLengthErr(8);
    
    private int mValue;
    
    /**
     * These int fields belong to the enum constant itself, so each value is shared by every holder
     * of that constant.
     */
    public int initWaitingMinutes;
    
    public int intervalSeconds;
    
    public int waitingSeconds;
    
    public int maxAllowedLength;
    
    private TypeInfo$SendTextResult(int value) {
        mValue = value;
    }

    public static TypeInfo$SendTextResult valueOf(int value) {
        // Unmatched codes decode as SendTextResultMaxLengthErr (8), the same result as code 8
        // itself.
        TypeInfo$SendTextResult result = SendTextResultMaxLengthErr;
        switch (value) {
        case 0:
            result = SendTextResultOk;
            break;
        case 1:
            result = SendTextResultNotInChannel;
            break;
        case 2:
            result = SendTextResultChannelErr;
            break;
        case 3:
            result = SendTextResultTimeLimit;
            break;
        case 4:
            result = SendTextResultDisableAll;
            break;
        case 5:
            result = SendTextResultDisbaleGuest;
            break;
        case 6:
            result = SendTextResultForbiddenByAdmin;
            break;
        case 7:
            result = SendTextResultWaitTime;
            break;
        case 8:
            result = SendTextResultMaxLengthErr;
            break;
        default:
            result = SendTextResultMaxLengthErr;
            break;
        }
        
        return result;
    }
    
    public int getValue() {
        return this.mValue;
    }
    
}
