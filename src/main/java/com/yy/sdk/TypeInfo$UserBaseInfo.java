package com.yy.sdk;

/**
 * 用户基本信息，如性别，昵称等
 */
public class TypeInfo$UserBaseInfo {
    public long uid; //用户YY id
    public String nick; //用户昵称
    /**
     * gender may be null until set; uid defaults to 0.
     */
    public TypeInfo$Gender gender; //用户性别
}
