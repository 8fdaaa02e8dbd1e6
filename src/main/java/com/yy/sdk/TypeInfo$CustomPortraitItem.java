package com.yy.sdk;

/**
 * portraitType is a raw long, not an enum, and nothing here checks it.
 */
public class TypeInfo$CustomPortraitItem {
    public long portraitType;
    public String portraitUrl;
}
