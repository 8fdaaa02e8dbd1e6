package com.yy.sdk;

/**
 * Public fields with no checks; unset ones stay null, zero or false.
 */
public class TypeInfo$AccountInfo {
    public long uid;
    public String name;
    public String password;
    public boolean isAuthed;
    public long portraitIndex;
    public String portraitUrl;
    public TypeInfo$LoginOption loginOption;
}
