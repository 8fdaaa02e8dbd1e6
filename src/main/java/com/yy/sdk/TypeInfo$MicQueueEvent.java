package com.yy.sdk;

// youyou
public class TypeInfo$MicQueueEvent {
    public long sid; //频道sid
    public TypeInfo$MicqueueEventType type; //麦序状态位
    public long adminUid; //操作麦序用户
    public long uid; //被操作麦序用户
    /**
     * publicSwitcher has no has-flag, so false is both the default and a real value.
     */
    public boolean publicSwitcher;
    public long time; //麦序时间戳
}
