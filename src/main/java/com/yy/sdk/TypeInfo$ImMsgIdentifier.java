package com.yy.sdk;

public class TypeInfo$ImMsgIdentifier {
    public long fromId; //来自的好友imid
    /**
     * imType is a long while TransmitType.valueOf takes an int, so callers must narrow it.
     */
    public long imType; //传输通道类型,具体类型见TransmitType
    public long msgId; //消息id uuid
}
