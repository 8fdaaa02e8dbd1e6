package com.yy.sdk;

/**
 * 子频道加入结果，SDK
 */
public enum TypeInfo$SubChannelPermission {
    /**
     * Codes 0..5 follow declaration order.
     */
    SubChannelPermissionOk(0), //允许加入
    SubChannelPermissionFailed(1), //未知原因
    SubChannelPermissionSameSub(2), //已加入这个房间
    SubChannelPermissionNeedPassword(3), //房间需要密码
    SubChannelPermissionForbiddenGuestInSub(4), //房间不允许访客
    SubChannelPermissionForbiddenGuestInTop(5); //在顶级频道里面
    
    private int mValue;
    
    private TypeInfo$SubChannelPermission(int value) {
        mValue = value;
    }
    
    /**
     * Unmatched codes decode as SubChannelPermissionOk, so an unexpected code reads as permission
     * granted.
     */
    public static TypeInfo$SubChannelPermission valueOf(int value) {
        TypeInfo$SubChannelPermission type = SubChannelPermissionOk;
        
        switch (value) {
        case 0:
            type = SubChannelPermissionOk;
            break;
        case 1:
            type = SubChannelPermissionFailed;
            break;
        case 2:
            type = SubChannelPermissionSameSub;
            break;
        case 3:
            type = SubChannelPermissionNeedPassword;
            break;
        case 4:
            type = SubChannelPermissionForbiddenGuestInSub;
            break;
        case 5:
            type = SubChannelPermissionForbiddenGuestInTop;
            break;
        default:
            type = SubChannelPermissionOk;
            break;
        }
        
        return type;
    }
    
    public int getValue() {
        return mValue;
    }
}
