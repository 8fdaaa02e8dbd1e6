package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelAppType {
    /**
     * -1 is also what valueOf returns for codes it does not list.
     */
    ChannelAppTypeUnknown(-1), //未知类型
    ChannelAppTypeNormal(0), //普通类型应用  普通卖鲜花，送礼物活动
    ChannelAppTypeFlower(1), //主力座位貌赛 ，先买票座位
    ChannelAppTypeCard(2), //返利应用，需要登录注册控制礼物购买
    ChannelAppTypeCombo(3), //个人秀应用，连击送礼排序应用
    ChannelAppTypeEducation(4), //教育应用，
    ChannelAppTypeJob(5),
    ChannelAppTypeVideo(6),
    ChannelAppTypeComboMini(7), // 连击送礼排序精简版
    ChannelAppTypeGame(8), // 娱乐游戏
    ChannelAppTypeCustomService(9), // 应用宝客服
    /**
     * APP1..APP19 cover codes 10..28 in order: APPn has code n + 9, so APP10 is 19.
     */
    APP1(10),
    APP2(11),
    APP3(12),
    APP4(13),
    APP5(14),
    APP6(15),
    APP7(16),
    APP8(17),
    APP9(18),
    APP10(19),
    APP11(20),
    APP12(21),
    APP13(22),
    APP14(23),
    APP15(24),
    APP16(25),
    APP17(26),
    APP18(27),
    APP19(28);
    
    private int mValue;
    
    private TypeInfo$ChannelAppType(int value) {
        mValue = value;
    }

    /**
     * Decoding uses an explicit switch, not ordinal(). ChannelTypeNormal has ordinal 1 but code 0,
     * so an ordinal lookup would be off by one. Unmatched codes, including anything above 28,
     * return ChannelAppTypeUnknown.
     */
    public static TypeInfo$ChannelAppType valueOf(int value) {
        TypeInfo$ChannelAppType type = ChannelAppTypeUnknown;
        switch (value) {
        case -1:
            type = ChannelAppTypeUnknown;
            break;
        case 0:
            type = ChannelAppTypeNormal;
            break;
        case 1:
            type = ChannelAppTypeFlower;
            break;
        case 2:
            type = ChannelAppTypeCard;
            break;
        case 3:
            type = ChannelAppTypeCombo;
            break;
        case 4:
            type = ChannelAppTypeEducation;
            break;
        case 5:
            type = ChannelAppTypeJob;
            break;
        case 6:
            type = ChannelAppTypeVideo;
            break;
        case 7:
            type = ChannelAppTypeComboMini;
            break;
        case 8:
            type = ChannelAppTypeGame;
            break;
        case 9:
            type = ChannelAppTypeCustomService;
            break;
        case 10:
            type = APP1;
            break;
        case 11:
            type = APP2;
            break;
        case 12:
            type = APP3;
            break;
        case 13:
            type = APP4;
            break;
        case 14:
            type = APP5;
            break;
        case 15:
            type = APP6;
            break;
        case 16:
            type = APP7;
            break;
        case 17:
            type = APP8;
            break;
        case 18:
            type = APP9;
            break;
        case 19:
            type = APP10;
            break;
        case 20:
            type = APP11;
            break;
        case 21:
            type = APP12;
            break;
        case 22:
            type = APP13;
            break;
        case 23:
            type = APP14;
            break;
        case 24:
            type = APP15;
            break;
        case 25:
            type = APP16;
            break;
        case 26:
            type = APP17;
            break;
        case 27:
            type = APP18;
            break;
        case 28:
            type = APP19;
            break;
        default:
            type = ChannelAppTypeUnknown;
            break;
        }
        return type;
    }
    
    public int getValue() {
        return this.mValue;
    }
}
