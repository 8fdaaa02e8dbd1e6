package com.yy.sdk;

import java.util.List;

/**
 * picItem may be null or empty, and each item carries its own status.
 */
public class TypeInfo$FriendPictrueInfo {
    public long uid;
    public List<TypeInfo$FriendPictrueItem> picItem;
}
