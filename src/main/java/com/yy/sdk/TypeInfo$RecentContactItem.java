package com.yy.sdk;

public class TypeInfo$RecentContactItem {
    /**
     * type may be null; RecentContactItemType.valueOf maps unknown codes to folder.
     */
    public TypeInfo$RecentContactItemType type;
    public long id;
    public long idExt;
}
