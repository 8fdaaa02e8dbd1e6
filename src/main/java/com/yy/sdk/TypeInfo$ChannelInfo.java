package com.yy.sdk;

import java.util.List;

// youyou
public class TypeInfo$ChannelInfo {
    public long topSid; //要进入的频道信息的顶级sid
    public long currentSubSid; //input type，要进入的频道信息的子频道sid,主动获取频道信息的人必须填写该字段
    public TypeInfo$ChannelType channelType; //当前频道类型
    public List<TypeInfo$SubChannelInfo> subChannelList;//子频道信息列表
    public long onlineCount; //在线人数
    public long otherClientType; //当前用户处于其他客户端
    public long timeStamp; //时间戳
    public long asid; //频道在三层的asid
    public String logourl; //频道logo地址
    public long guestRoomSid; //游客房的sid
    public List<TypeInfo$ChannelMediaInfo> mediaInfos; //媒体接入点的信息
    public TypeInfo$ChannelTextChat channelTextChat; //发言限制
    /**
     * These are the same three frame values as AudioFrameInfo, but without has* flags, so zero
     * cannot be told from unset.
     */
    public long defaultFrameTransMode;
    public long defaultFrameNumOfLow;
    public long defaultFrameNumOfHigh;
    /**
     * Both lists hold uids as longs and stay null when not filled.
     */
    public long[] guestTextDisabledList; //游客禁言名单
    public long[] textDisabledList; //常规成员禁言名单
    
}
