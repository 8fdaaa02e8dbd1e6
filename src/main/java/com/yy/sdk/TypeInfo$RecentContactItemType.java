package com.yy.sdk;

public enum TypeInfo$RecentContactItemType {
    RecentContactItemTypeBuddy(0), RecentContactItemTypeFolder(1);
    
    private int mValue;
    
    private TypeInfo$RecentContactItemType(int value) {
        mValue = value;
    }

    /**
     * Only 0 means buddy; every other code, including negatives, decodes as
     * RecentContactItemTypeFolder.
     */
    public static TypeInfo$RecentContactItemType valueOf(int value) {
        TypeInfo$RecentContactItemType type = RecentContactItemTypeFolder;
        switch(value) {
        case 0:
            type = RecentContactItemTypeBuddy;
            break;
        case 1:
            type = RecentContactItemTypeFolder;
            break;
        default:
            type = RecentContactItemTypeFolder;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return mValue;
    }
}
