package com.yy.sdk;

public class TypeInfo$ChannelUserRole {
    /**
     * Pairs one channel sid with one role; role may be null until set.
     */
    public TypeInfo$ChannelRole role; // 角色
    public long sid; // 频道地址
}
