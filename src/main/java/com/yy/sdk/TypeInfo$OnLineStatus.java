package com.yy.sdk;

/**
 * 
 *用户上线状态
 */
public enum TypeInfo$OnLineStatus {
    /**
     * Online is code 0 and also the fallback, so an unknown code shows a user as online.
     */
    OnlineStatusOnline(0),
    OnLineStatusHide(1),
    OnLineStatusOffline(2),
    OnLineStatusBusy(3),
    OnLineStatusLeave(4),
    OnLineStatusGaming(5);
    
    private int mValue;
    
    private TypeInfo$OnLineStatus(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Codes 0..5 map one to one; anything else, such as 6, becomes OnlineStatusOnline.
     */
    public static TypeInfo$OnLineStatus valueOf(int value) {
        TypeInfo$OnLineStatus status = OnlineStatusOnline;
        switch (value) {
        case 0:
            status = OnlineStatusOnline;
            break;
        case 1:
            status = OnLineStatusHide;
            break;
        case 2:
            status = OnLineStatusOffline;
            break;
        case 3:
            status = OnLineStatusBusy;
            break;
        case 4:
            status = OnLineStatusLeave;
            break;
        case 5:
            status = OnLineStatusGaming;
            break;
        default:
            status = OnlineStatusOnline;
            break;
        }
        return status;
    }
}
