package com.yy.sdk;

// youyou
public enum TypeInfo$SendFlowerResult {
    /**
     * Codes 0..5 follow declaration order.
     */
    SendFlowerResultOk(0),
    SendFlowerResultNotJoinChannel(1),
    SendFlowerResultNotAllowd(2),
    SendFlowerResultNotEnoughFlower(3),
    SendFlowerResultNoMicQueue(4),
    SendFlowerResultToYourSelf(5);
    
    private int mValue;
    
    private TypeInfo$SendFlowerResult(int value) {
        mValue = value;
    }

    /**
     * Codes 0..5 map one to one. Unmatched codes decode as SendFlowerResultOk, so an unexpected
     * code reads as success.
     */
    public static TypeInfo$SendFlowerResult valueOf(int value) {
        TypeInfo$SendFlowerResult result = SendFlowerResultOk;
        switch (value) {
        case 0:
            result = SendFlowerResultOk;
            break;
        case 1:
            result = SendFlowerResultNotJoinChannel;
            break;
        case 2:
            result = SendFlowerResultNotAllowd;
            break;
        case 3:
            result = SendFlowerResultNotEnoughFlower;
            break;
        case 4:
            result = SendFlowerResultNoMicQueue;
            break;
        case 5:
            result = SendFlowerResultToYourSelf;
            break;
        default:
            result = SendFlowerResultOk;
            break;
        }
        return result;
    }
    
    public int getValue() {
        return this.mValue;
    }
    
}
