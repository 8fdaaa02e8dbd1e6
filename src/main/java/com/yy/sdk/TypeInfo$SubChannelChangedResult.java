package com.yy.sdk;

// youyou
public enum TypeInfo$SubChannelChangedResult {
    /**
     * Codes 0..7 follow declaration order.
     */
    SubChannelChangedResultSuccess(0),
    SubChannelChangedResultUnknownError(1),
    SubChannelChangedResultInvalidReq(2),
    SubChannelChangedResultServerFailure(3),
    SubChannelChangedResultSubFull(4),
    SubChannelChangedResultAccessDenied(5),
    SubChannelChangedResultPasswordError(6),
    SubChannelChangedResultChangeRequired(7);
    
    private int mValue;
    
    private TypeInfo$SubChannelChangedResult(int value) {
        mValue = value;
    }

    /**
     * Code 1, the unknown error, doubles as the fallback. An unexpected code such as 8 reads as
     * SubChannelChangedResultUnknownError, never null.
     */
    public static TypeInfo$SubChannelChangedResult valueOf(int value) {
        TypeInfo$SubChannelChangedResult result = SubChannelChangedResultUnknownError;
        switch (value) {
        case 0:
            result = SubChannelChangedResultSuccess;
            break;
        case 1:
            result = SubChannelChangedResultUnknownError;
            break;
        case 2:
            result = SubChannelChangedResultInvalidReq;
            break;
        case 3:
            result = SubChannelChangedResultServerFailure;
            break;
        case 4:
            result = SubChannelChangedResultSubFull;
            break;
        case 5:
            result = SubChannelChangedResultAccessDenied;
            break;
        case 6:
            result = SubChannelChangedResultPasswordError;
            break;
        case 7:
            result = SubChannelChangedResultChangeRequired;
            break;
        default:
            result = SubChannelChangedResultUnknownError;
            break;
        }
        
        return result;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
