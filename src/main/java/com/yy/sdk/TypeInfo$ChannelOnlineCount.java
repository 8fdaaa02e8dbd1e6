package com.yy.sdk;

/**
 * 频道在线人数
 *
 */
public class TypeInfo$ChannelOnlineCount {
    /**
     * Pairs one channel sid with its online count; both default to 0.
     */
    public long sid; //频道sid
    public long count; //频道在线人数
}
