package com.yy.sdk;

public class TypeInfo$VideoStream {
    public long uid;
    /**
     * width, height and fps are ints, while the ids and timestamp are longs.
     */
    public int width;
    public int height;
    public int fps;
    public long timestamp;
    public long subSid;
    public long userGroupId;
    public long streamId;
    public long appId;
}
