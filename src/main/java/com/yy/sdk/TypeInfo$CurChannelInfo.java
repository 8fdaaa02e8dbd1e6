package com.yy.sdk;

/**
 * 用户当前所在的频道信息
 *
 */
public class TypeInfo$CurChannelInfo {
    /**
     * description and data2 are free strings that stay null until set.
     */
    public long sid; //频道sid
    public long uid; //用户id
    public String description;
    public String data2;
}
