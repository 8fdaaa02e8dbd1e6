package com.yy.sdk;

/**
 * 礼物贡献信息
 *
 */
public class TypeInfo$ChannelGiftItem {
    /**
     * One entry per receiving uid; count is the number of gifts, held as a long.
     */
    public long peerUid; //礼物接受人
    public long count; //礼物个数
}
