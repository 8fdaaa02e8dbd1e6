package com.yy.sdk;

/**
 * 好友信息，SDK
 */
public class TypeInfo$BuddyInfo {
    /**
     * The nested info objects default to null until set; portraitUrl and remark are plain strings.
     */
    public TypeInfo$UserInfo userInfo; //用户信息，不要，用户只要UID+好友昵称+好友PortraitUrl
    public TypeInfo$UserStatus status; //用户曩昔状态，要保留在线状态
    public TypeInfo$UserVipInfo vipInfo; //用户VIP信息，不要
    public TypeInfo$CurChannelInfo channelData; //当前在频道信息，频道SDK不需要
    public String portraitUrl; // 好友头像地址
    public String remark; //好友备注
}
