package com.yy.sdk;

// youyou
public enum TypeInfo$MicQueueResult {
    MicQueueResultOk(0),
    MicQueueResultNotJoinChannel(1),
    MicQueueResultForbbidenJoin(2),
    MicQueueResultGuestCannotJoin(3),
    MicQueueResultPermissionsErr(4),
    MicQueueResultDisable(5),
    MicQueueResultNotInMicQueueStyle(6),
    /**
     * Code 7 is both a named error and the fallback for every unmatched code.
     */
    MicQueueResultUnknownErr(7);
    
    private int mValue;
    
    private TypeInfo$MicQueueResult(int value) {
        mValue = value;
    }

    /**
     * Codes 0..7 map one to one; anything else, such as -1 or 8, decodes as
     * MicQueueResultUnknownErr.
     */
    public static TypeInfo$MicQueueResult valueOf(int value) {
        TypeInfo$MicQueueResult result = MicQueueResultUnknownErr;
        switch (value) {
        case 0:
            result = MicQueueResultOk;
            break;
        case 1:
            result = MicQueueResultNotJoinChannel;
            break;
        case 2:
            result = MicQueueResultForbbidenJoin;
            break;
        case 3:
            result = MicQueueResultGuestCannotJoin;
            break;
        case 4:
            result = MicQueueResultPermissionsErr;
            break;
        case 5:
            result = MicQueueResultDisable;
            break;
        case 6:
            result = MicQueueResultNotInMicQueueStyle;
            break;
        case 7:
            result = MicQueueResultUnknownErr;
            break;
        default:
            result = MicQueueResultUnknownErr;
            break;
        }
        return result;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
