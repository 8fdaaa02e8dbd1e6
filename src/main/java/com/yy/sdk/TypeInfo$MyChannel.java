package com.yy.sdk;

/**
 * 我的频道
 *
 */
public class TypeInfo$MyChannel {
    public long sid; //频道sid
    public long asid; //频道asid
    public TypeInfo$ChannelRole role; //频道角色
    public String url; //频道图标地址
    public String description; //频道描述
    /**
     * contribution is a raw long, and no unit is stated in this code.
     */
    public long contribution; //营收
}
