package com.yy.sdk;

/**
 * 用户VIP信息，SDK
 */
public class TypeInfo$UserVipInfo {
    public long uid; //用户YY id
    /**
     * type and grade are raw longs with no range check here.
     */
    public long type; //用户会员类型
    public long grade; //用户会员等级
}
