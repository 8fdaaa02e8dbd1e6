package com.yy.sdk;

public class TypeInfo$HistoryChannelInfo {
    public long channelID; //sid
    public long asid; //asid
    public String strName; //频道名称
    public String strIconUrl; //频道icon的url
    /**
     * onlineNumber is an int here, while the other counts in this package are longs.
     */
    public int onlineNumber; //频道在线人数
}
