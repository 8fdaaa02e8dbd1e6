package com.yy.sdk;

/**
 * 用户详细信息
 * 
 *
 */
public class TypeInfo$UserDetailInfo {
    public TypeInfo$UserInfo userInfo; //用户其本信息
    /**
     * birthday is kept as a string, not a date type, and nothing here parses it.
     */
    public String birthday; //生日，格式为YYYMMdd
    public int area; //地区
    public int province; //省份
    public int city; //城市（需要省份匹配）
    public int version; //个人信息的版本号，用于增量更新
    public String intro; //个人简介
}
