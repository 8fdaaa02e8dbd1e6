package com.yy.sdk;

/**
 * verifyType may be null here, although BuddyVerifyType.valueOf never returns null.
 */
public class TypeInfo$BuddyVerify {
    public String question; //问题
    public long minExp; //最小经验值
    public TypeInfo$BuddyVerifyType verifyType; //加好友验证类型
    public boolean canAddByExp; //经验值是否达到门槛
}
