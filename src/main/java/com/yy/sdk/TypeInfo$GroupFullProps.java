package com.yy.sdk;

import java.util.Map;

/**
 * 群特性，SDK
 */
public class TypeInfo$GroupFullProps {
    /**
     * authMod decodes unknown codes to GROUP_NO_AUTH; channelRoleType may be null.
     */
    public long groupId; //群ID
    public long aliasId;
    public boolean isPrivate;
    public String groupName; //群名称
    public long memberCount; //群成员人数
    public long logoIdex; //logo索引
    public String logoUrl; //logo地址
    public String groupBulletin; //群公告
    public String groupDesc; //群描述信息
    public long createTime;
    public TypeInfo$GroupAuthMode authMod; //群模式，提升群成员门槛之用
    /**
     * category and subCategory are raw longs with no validation here.
     */
    public long category;
    public long subCategory;
    public String remark; //用于自己的备注
    public Map<Long, Long> channelRoleType;
    public boolean allowAdhocChat; //允许临时会话
}
