package com.yy.sdk;

/**
 * Codes start at 1, and there is no constant for 0.
 */
public enum TypeInfo$TransmitType {
    TransmitSoc(1),  // 直连类，只能 登录、获取服务器信息
    TransmitXman(2), // 导航授权类，只能 登录、获取服务器信息、获取登录信息
    ImXman(3), // IM类，只能 IM数据的 P2P跟群 (不跟服务器交互)
    TransmitKuainan(4), //快男投票专用
    TransmitJob(5),
    SessionService(6), // 会话服务
    ImApp(7),
    OnlinePriv(8), // 在线权限认证
    ImVip(9), // im vip
    ImCommonMsg(10); // im通用类数据
    
    /**
     * ImMsgIdentifier.imType stores this code as a long.
     */
    private int mValue;
    
    private TypeInfo$TransmitType(int value) {
        mValue = value;
    }

    /**
     * Codes 1..10 map one to one; 0 and any other unmatched code decode as TransmitSoc.
     */
    public static TypeInfo$TransmitType valueOf(int value) {
        TypeInfo$TransmitType type = TransmitSoc;
        switch (value) {
        case 1:
            type = TransmitSoc;
            break;
        case 2:
            type = TransmitXman;
            break;
        case 3:
            type = ImXman;
            break;
        case 4:
            type = TransmitKuainan;
            break;
        case 5:
            type = TransmitJob;
            break;
        case 6:
            type = SessionService;
            break;
        case 7:
            type = ImApp;
            break;
        case 8:
            type = OnlinePriv;
            break;
        case 9:
            type = ImVip;
            break;
        case 10:
            type = ImCommonMsg;
            break;
        default:
            type = TransmitSoc;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return mValue;
    }
}
