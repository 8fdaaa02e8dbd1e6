package com.yy.sdk;

/**
 * Holds the answer alongside the question, unlike BuddyVerify, which has no answer field.
 */
public class TypeInfo$MyBuddyVerify {
    public String question; //问题
    public long minExp; //最小经验值
    public TypeInfo$BuddyVerifyType verifyType; //加好友验证类型
    public boolean checkWhenRight;
    public String answer; //问题的答案
}
