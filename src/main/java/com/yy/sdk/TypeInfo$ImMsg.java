package com.yy.sdk;

/**
 * uuid and id.msgId are stored separately; id may be null.
 */
public class TypeInfo$ImMsg {
    public String msgText; //用户消息
    public long sendTime; //发送时间
    public String uuid;
    public long status;
    public TypeInfo$ImMsgIdentifier id;
}
