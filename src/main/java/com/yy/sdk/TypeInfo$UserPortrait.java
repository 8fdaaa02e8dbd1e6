package com.yy.sdk;

/**
 * Pairs one uid with one URL; portraitUrl may be null.
 */
public class TypeInfo$UserPortrait {
    public long uid;
    public String portraitUrl;
}
