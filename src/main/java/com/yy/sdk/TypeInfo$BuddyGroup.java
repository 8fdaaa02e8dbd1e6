package com.yy.sdk;

/**
 * buddies stays null until set; readers must handle both null and empty arrays.
 */
public class TypeInfo$BuddyGroup {
    public long groupId;
    public String groupName;
    public long[] buddies; // 好友imid
}
