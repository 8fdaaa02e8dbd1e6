package com.yy.sdk;

/**
 * sendTime and timeStamp are separate fields; nothing here keeps them equal.
 */
public class TypeInfo$GroupMsg {
    public long msgId; //消息id
    public String msgText; //消息内容
    public long sendTime; //发送时间
    public String nickName; //用户昵称
    public long timeStamp; //时间戳
    public long fromUid; //来自用户IMID
}
