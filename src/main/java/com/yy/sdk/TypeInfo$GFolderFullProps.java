package com.yy.sdk;

import java.util.Map;

/**
 * channelRoleType may be null; authMod decodes unknown codes to GROUP_NO_AUTH.
 */
public class TypeInfo$GFolderFullProps {
    public long folderId;
    public String folderName;
    public String folderBulletin;
    public String folderDesc;
    public long groupId;
    public TypeInfo$GroupAuthMode authMod;
    public long createTime;
    public long memberCount;
    public Map<Long, Long> channelRoleType;
    public boolean hasJoined;
    public String remark;
}
