package com.yy.sdk;

/**
 * 用户信息
 */
public class TypeInfo$UserInfo {
    /**
     * imId here and baseInfo.uid are separate fields; nothing keeps them equal.
     */
    public long imId; //用户YY id
    public long exp; //用户经验
    public long pid; //用户的PID
    public long fansCount; //粉丝数
    public String signature; //个性签名
    public TypeInfo$UserBaseInfo baseInfo; //用户基本信息
}
