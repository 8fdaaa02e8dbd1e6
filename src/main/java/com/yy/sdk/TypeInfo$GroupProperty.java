package com.yy.sdk;

/**
 * logoUrl may be null, and number defaults to 0 until set.
 */
public class TypeInfo$GroupProperty {
    public long groupId;
    public long number;
    public String logoUrl;
}
