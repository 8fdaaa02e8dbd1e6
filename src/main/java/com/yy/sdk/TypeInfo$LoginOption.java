package com.yy.sdk;

/**
 * The flags default to false, and onLineStatus stays null until set.
 */
public class TypeInfo$LoginOption {
    public boolean isAutoLogin; //是否自动登陆
    public boolean isSavePassword; //是否保存密码
    public TypeInfo$OnLineStatus onLineStatus; //登陆是用户有状态
}
