package com.yy.sdk;

// YouYou
public class TypeInfo$ChannelGuestLimit {
    /**
     * The has* flags tell whether guestWaitTime and guestMaxTextLength were set; zero alone cannot
     * show that.
     */
    public boolean isGuestLimit; //是否游客限制
    public boolean guestCannotEnter; //游客无法进入房间
    public boolean guestCannotSpeak; //游客无发言
    public boolean hasGuestMaxTextLength; //是否设置最大发言时长
    public long guestWaitTime; //游客封麦时间
    public boolean hasGuestWaitTime; //是否设置封麦时间
    public long guestMaxTextLength; //游客最大发言句长
    public boolean guestCanJoinMicqueue; //游客上排麦
    public boolean forbbidenGuestAccessTop; //是否禁止游客进入微频道
}
