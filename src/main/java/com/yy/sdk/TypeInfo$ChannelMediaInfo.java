package com.yy.sdk;

// youyou
public class TypeInfo$ChannelMediaInfo {
    /**
     * The port arrays pair with numOfUdpPorts and numOfTcpPorts; nothing here checks that they
     * agree.
     */
    public long ispType;
    public long ipAddr;
    public long[] udpPorts;
    public long[] tpcPorts;
    public long numOfUdpPorts;
    public long numOfTcpPorts;
}
