package com.yy.sdk;

/**
 * 频道收藏，SDK
 */
public class TypeInfo$FavoriteChannel {
    /**
     * sid and asid are kept as separate fields; both default to 0.
     */
    public long sid; //子频道sid
    public long asid;//频道asid
    public String description;//收藏描述
    public String url; //收藏的频道图片URL
}
