package com.yy.sdk;

public enum TypeInfo$BuddyVerifyType {
    BuddyVerifyTypeCheckNothing(0), //不用验证
    BuddyVerifyTypeCheckByBuddy(1), //需要通过好友验证
    BuddyVerifyTypeCheckAll(2), //需要验证
    BuddyVerifyTypeCheckExp(3), //用户必须有一定的经验才能添加好友
    BuddyVerifyTypeCheckQuestion(4); //用户添加好友需要回答问题
    
    /**
     * Numeric code used on the wire; valueOf must keep matching these values when constants
     * change.
     */
    private int mValue;
    
    private TypeInfo$BuddyVerifyType(int value) {
        mValue = value;
    }
    
    /**
     * Codes 0..4 map one to one; any other code falls back to BuddyVerifyTypeCheckNothing, never
     * null.
     */
    public static TypeInfo$BuddyVerifyType valueOf(int value) {
        TypeInfo$BuddyVerifyType type = BuddyVerifyTypeCheckNothing;
        
        switch (value) {
        case 0:
            type = BuddyVerifyTypeCheckNothing;
            break;
        case 1:
            type = BuddyVerifyTypeCheckByBuddy;
            break;
        case 2:
            type = BuddyVerifyTypeCheckAll;
            break;
        case 3:
            type = BuddyVerifyTypeCheckExp;
            break;
        case 4:
            type = BuddyVerifyTypeCheckQuestion;
            break;
        default:
            type = BuddyVerifyTypeCheckNothing;
            break;
        }
        
        return type;
    }
    
    public int getValue() {
        return mValue;
    }
}
