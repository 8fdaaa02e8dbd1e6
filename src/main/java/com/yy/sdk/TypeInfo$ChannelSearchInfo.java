package com.yy.sdk;

/**
 * 频道搜索请求的返回的信息,SDK
 */
public class TypeInfo$ChannelSearchInfo {
    /**
     * Fields default to null or 0 until filled; sid and asid are kept separately.
     */
    public String name; //频道名称
    public long sid; //频道sid
    public long asid; //频道asid
    public String url; //频道icon的url
}
