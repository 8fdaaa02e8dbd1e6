package com.yy.sdk;

// youyou
public class TypeInfo$ChannelTextLimit {
    /**
     * hasTextLimitIntervel tells whether textLimitIntervel was set; 0 alone cannot.
     */
    public boolean isTextLimit; //是否发言间隔限制
    public long textLimitIntervel; //发言间隔数，单位秒
    public boolean hasTextLimitIntervel; //是否设置发言间隔
    public boolean textLimitGuestOnly; //仅限游客时间间隔限制
}
