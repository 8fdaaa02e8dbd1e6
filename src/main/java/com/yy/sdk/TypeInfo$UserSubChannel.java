package com.yy.sdk;

/**
 * Holds topSid and subSid separately; both default to 0 until set.
 */
public class TypeInfo$UserSubChannel {
    public long uid; //用户YY id
    public long topSid; //用户所在的top频道sid
    public long subSid; //用户所在的sub频道sid
}
