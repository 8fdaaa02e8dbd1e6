package com.yy.sdk;

/**
 * 除基本用户信息以外的用户附带信息，SDK
 */
public class TypeInfo$UserStatus {
    /**
     * These enums' valueOf never returns null, but the fields themselves may still be null.
     */
    public TypeInfo$OnLineStatus status; //用户在线状态
    public TypeInfo$NetworkType networkType; //用户使用的移动网络类型
    public TypeInfo$PlatformType platform; //用户使用的客户端
}
