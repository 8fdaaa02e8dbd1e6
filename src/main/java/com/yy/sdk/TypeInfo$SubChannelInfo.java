package com.yy.sdk;

import java.util.List;
import java.util.Map;

/**
 * 主频道的子频道信息
 */
public class TypeInfo$SubChannelInfo {
    public long sid; //子频道sid
    public String description; //频道的描述
    public long parentId; //我的父频道id
    /**
     * children nests the same type, so sub-channels form a tree; it may be null.
     */
    public Map<Long, TypeInfo$SubChannelInfo> children;
    public long childrenCount; //我的子频道数量
    public TypeInfo$ChannelTextLimit textLimit; //子频道发言限制（仅微频道）
    public long onlineCount; //在线人数
    public List<TypeInfo$ChannelUserInformation> userList;//用户信息列表
    /**
     * hasSort tells whether sort was set; 0 alone cannot.
     */
    public boolean hasSort; //子频道是否有序
    public long sort;
    public boolean isProtected; //子频道是否需要密码
    public boolean subMemberOnly; //子频道是否需要会员身份才能访问
    public TypeInfo$ChannelCodecRate codec; //频道的语音编码格式，SDK不需要关心
    public TypeInfo$AudioFrameInfo defaultFrameInfo; //语音编码
    public TypeInfo$ChannelSpeakStyle style; //说话风格
    public TypeInfo$ChannelGuestLimit guestLimit; //微频道游客限制
    
}
