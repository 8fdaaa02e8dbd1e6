/*
 * Defines the SDK's plain data records and integer-coded enums, all nested inside one holder class
 * that has no members of its own. The record classes are mutable bags of public fields with no
 * constructors or logic. A fresh instance therefore holds 0, false and null until a caller fills
 * it, and records such as BuddyInfo or SubChannelInfo point at other records through fields. Each
 * enum keeps an int code in mValue, returns it from getValue, and offers a static valueOf(int)
 * that turns a code back into a constant, falling back to a per-enum constant for codes it does
 * not list. For every enum here valueOf(c.getValue()) returns c, so codes round-trip;
 * JoinChannelResult decodes through a map where the others use a switch.
 */
package com.yy.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The YY SDK's data types, each a nested type of TypeInfo.
 */
public class TypeInfo {
    /**
     * Mutable account record with no constructor; a new instance has uid 0, every String null,
     * isAuthed false and loginOption null, so code reading loginOption must allow for null until a
     * caller assigns one. portraitIndex and portraitUrl are separate fields, and nothing here
     * keeps them consistent.
     */
    public static class AccountInfo {
        public long uid;
        public String name;
        public String password;
        public boolean isAuthed;
        public long portraitIndex;
        public String portraitUrl;
        public LoginOption loginOption;
    }

    // youyou
    public static class AudioFrameInfo {
        /**
         * Each value below pairs by name with a has-flag further down, but the flags are separate
         * public fields set apart from the values. On a fresh instance every flag is false and
         * every value 0, so a 0 here cannot by itself be told apart from an unset field.
         */
        public long defaultFrameTransMode; //语音编码
        public long defaultFrameNumOfLow; //语音编码
        public long defaultFrameNumOfHigh; //语音编码
        public boolean hasDefaultFrameTransMode; //语音编码
        public boolean hasDefaultFrameNumOfLow; //语音编码
        public boolean hasDefaultFrameNumOfHigh; //语音编码
    }

    /**
     * buddies is a plain long array that starts null, so an unset group and an empty one differ
     * only as null versus a zero-length array.
     */
    public static class BuddyGroup {
        public long groupId;
        public String groupName;
        public long[] buddies; // 好友imid
    }

    /**
     * 好友信息，SDK
     */
    public static class BuddyInfo {
        /**
         * Every field is a reference that starts null, so a reader must check userInfo, status,
         * vipInfo and channelData before dereferencing any of them.
         */
        public UserInfo userInfo; //用户信息，不要，用户只要UID+好友昵称+好友PortraitUrl
        public UserStatus status; //用户曩昔状态，要保留在线状态
        public UserVipInfo vipInfo; //用户VIP信息，不要
        public CurChannelInfo channelData; //当前在频道信息，频道SDK不需要
        public String portraitUrl; // 好友头像地址
        public String remark; //好友备注
    }

    /**
     * verifyType holds a BuddyVerifyType constant, null on a fresh instance, while question and
     * minExp exist whatever its value. MyBuddyVerify has the same first three fields but swaps
     * canAddByExp for checkWhenRight and adds answer.
     */
    public static class BuddyVerify {
        public String question; //问题
        public long minExp; //最小经验值
        public BuddyVerifyType verifyType; //加好友验证类型
        public boolean canAddByExp; //经验值是否达到门槛
    }

    /**
     * Friend-add verification mode with contiguous codes 0 to 4, each equal to the constant's
     * ordinal. The static valueOf(int) below overloads the compiler-generated valueOf(String), so
     * both lookups exist side by side on this enum.
     */
    public enum BuddyVerifyType {
        BuddyVerifyTypeCheckNothing(0), //不用验证
        BuddyVerifyTypeCheckByBuddy(1), //需要通过好友验证
        BuddyVerifyTypeCheckAll(2), //需要验证
        BuddyVerifyTypeCheckExp(3), //用户必须有一定的经验才能添加好友
        BuddyVerifyTypeCheckQuestion(4); //用户添加好友需要回答问题

        /**
         * Code given in the constant's declaration; it is private and assigned only by the
         * constructor, so getValue is the one way to read it.
         */
        private int mValue;

        private BuddyVerifyType(int value) {
            mValue = value;
        }

        /**
         * Maps a code back to its constant with a switch over 0 to 4. Any other code, such as -1
         * or 5, takes the default branch and yields BuddyVerifyTypeCheckNothing, the same constant
         * code 0 gives, so an unknown mode decodes as the first mode.
         */
        public static BuddyVerifyType valueOf(int value) {
            BuddyVerifyType type = BuddyVerifyTypeCheckNothing;

            switch (value) {
            case 0:
                type = BuddyVerifyTypeCheckNothing;
                break;
            case 1:
                type = BuddyVerifyTypeCheckByBuddy;
                break;
            case 2:
                type = BuddyVerifyTypeCheckAll;
                break;
            case 3:
                type = BuddyVerifyTypeCheckExp;
                break;
            case 4:
                type = BuddyVerifyTypeCheckQuestion;
                break;
            default:
                type = BuddyVerifyTypeCheckNothing;
                break;
            }

            return type;
        }

        /**
         * Returns the declared code, not ordinal(); the two agree here only because the constants
         * are declared in code order, and reordering them would change ordinal() but not this
         * value.
         */
        public int getValue() {
            return mValue;
        }
    }

    /**
     * Profile field selector with codes 0 to 7 declared in order, so code and ordinal agree for
     * every constant.
     */
    public enum ChangeMyInfoType {
        CHANGE_MYINFO_NICKNAME(0), //修改我的昵称
        CHANGE_MYINFO_INTRODUCTION(1),//修改我的简介
        CHANGE_MYINFO_GENDER(2),//更改我的性别
        CHANGE_MYINFO_BIRTHDAY(3),//修改我的生日
        CHANGE_MYINFO_AREA(4),//修改我的地区
        CHANGE_MYINFO_PROVINCE(5),//省份
        CHANGE_MYINFO_CITY(6),//城市
        CHANGE_MYINFO_SIGNATURE(7);//签名

        private int mValue;

        private ChangeMyInfoType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Decodes 0 to 7 one case at a time; any other code, for example 8, falls to the default
         * and returns CHANGE_MYINFO_NICKNAME, the same constant as 0.
         */
        public static ChangeMyInfoType valueOf(int value) {
            ChangeMyInfoType type = CHANGE_MYINFO_NICKNAME;
            switch(value) {
            case 0:
                type = CHANGE_MYINFO_NICKNAME;
                break;
            case 1:
                type = CHANGE_MYINFO_INTRODUCTION;
                break;
            case 2:
                type = CHANGE_MYINFO_GENDER;
                break;
            case 3:
                type = CHANGE_MYINFO_BIRTHDAY;
                break;
            case 4:
                type = CHANGE_MYINFO_AREA;
                break;
            case 5:
                type = CHANGE_MYINFO_PROVINCE;
                break;
            case 6:
                type = CHANGE_MYINFO_CITY;
                break;
            case 7:
                type =CHANGE_MYINFO_SIGNATURE;
                break;
            default:
                type = CHANGE_MYINFO_NICKNAME;
                break;
            }
            return type;
        }
    }

    // youyou
    public enum ChannelAppType {
        /**
         * Codes start at -1 for ChannelAppTypeUnknown, so each constant's code is its ordinal
         * minus one: APP1 has ordinal 11 but code 10, and APP19 ordinal 29 but code 28. Using
         * ordinal() in place of getValue would shift every type by one.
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
         * APP1 to APP19 carry consecutive codes 10 to 28 with no descriptive name; valueOf lists
         * each one explicitly.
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

        private ChannelAppType(int value) {
            mValue = value;
        }

        /**
         * Decodes -1 through 28 one case at a time; anything else, for example 29 or -2, falls to
         * ChannelAppTypeUnknown, the same constant as -1. Adding an APP20 constant also needs a
         * matching case here, or its code would decode to Unknown.
         */
        public static ChannelAppType valueOf(int value) {
            ChannelAppType type = ChannelAppTypeUnknown;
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

    /**
     * Codes start at 1, so each code is its ordinal plus one; ChannelChorusRemove has ordinal 2
     * and code 3.
     */
    public enum ChannelChorusListChangeType {
        ChannelChorusRefresh(1),
        ChannelChorusAdd(2),
        ChannelChorusRemove(3);

        private int mValue;

        private ChannelChorusListChangeType(int value) {
            mValue = value;
        }

        /**
         * Code 0 and every other unlisted code take the default branch and return
         * ChannelChorusRefresh, the same constant as code 1.
         */
        public static ChannelChorusListChangeType valueOf(int value) {
            ChannelChorusListChangeType type = ChannelChorusRefresh;
            switch (value) {
            case 1:
                type = ChannelChorusRefresh;
                break;
            case 2:
                type = ChannelChorusAdd;
                break;
            case 3:
                type = ChannelChorusRemove;
                break;
            default:
                type = ChannelChorusRefresh;
                break;
            }
            return type;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public enum ChannelCodecRate {
        /**
         * Codes run -1 to 9, one below each ordinal. From ChannelCodecRateAssembleCodecTypeBase
         * (6) upward the existing comments write codes as base plus an offset: 7 is 6 + 1, 8 is 6
         * + 2, and by the same arithmetic 9 is 6 + 3.
         */
        ChannelCodecRateCodecNone(-1), 
        ChannelCodecRateSpeexMid(0),
        ChannelCodecRateAacplusMid(1),
        ChannelCodecRateVoiceHigher(2),
        ChannelCodecRateVoiceHigh(3),
        ChannelCodecRateVoiceHigherJitter(4),
        ChannelCodecRateAcplusMidJitter(5),
        ChannelCodecRateAssembleCodecTypeBase(6),
        ChannelCodecRateSpeexMidAndAacplusMid(7), // base + 1 表示 上行 speex-32， 下行 aacplus-mid
        ChannelCodecRateVoiceHighAndAacplusMid(8),//base + 2 表示 上行 speex-32 + acplus-mid，下行 aacplus-mid（ 繁星主力图）
        ChannelCodecRateVoiceHigherAndAacplusMid(9);

        private int mValue;

        private ChannelCodecRate(int value) {
            mValue = value;
        }

        /**
         * Switch over -1 to 9; an unlisted code such as 10 decodes to ChannelCodecRateCodecNone,
         * which is also what -1 gives.
         */
        public static ChannelCodecRate valueOf(int value) {
            ChannelCodecRate rate = ChannelCodecRateCodecNone;
            switch (value) {
            case -1:
                rate = ChannelCodecRateCodecNone;
                break;
            case 0:
                rate = ChannelCodecRateSpeexMid;
                break;
            case 1:
                rate = ChannelCodecRateAacplusMid;
                break;
            case 2:
                rate = ChannelCodecRateVoiceHigher;
                break;
            case 3:
                rate = ChannelCodecRateVoiceHigh;
                break;
            case 4:
                rate = ChannelCodecRateVoiceHigherJitter;
                break;
            case 5:
                rate = ChannelCodecRateAcplusMidJitter;
                break;
            case 6:
                rate = ChannelCodecRateAssembleCodecTypeBase;
                break;
            case 7:
                rate = ChannelCodecRateSpeexMidAndAacplusMid;
                break;
            case 8:
                rate = ChannelCodecRateVoiceHighAndAacplusMid;
                break;
            case 9:
                rate = ChannelCodecRateVoiceHigherAndAacplusMid;
                break;
            default:
                rate = ChannelCodecRateCodecNone;
                break;
            }
            return rate;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * 礼物贡献信息
     *
     */
    public static class ChannelGiftItem {
        /**
         * One gift tally pairing a recipient uid with a count; both are long and start at 0.
         */
        public long peerUid; //礼物接受人
        public long count; //礼物个数
    }

    // YouYou
    public static class ChannelGuestLimit {
        /**
         * Guest restriction settings. hasGuestMaxTextLength pairs with guestMaxTextLength and
         * hasGuestWaitTime with guestWaitTime, but each flag is declared apart from its value, so
         * a fresh instance has every flag false and every number 0 and the flag is what marks a
         * number as set.
         */
        public boolean isGuestLimit; //是否游客限制
        public boolean guestCannotEnter; //游客无法进入房间
        public boolean guestCannotSpeak; //游客无发言
        public boolean hasGuestMaxTextLength; //是否设置最大发言时长
        public long guestWaitTime; //游客封麦时间
        public boolean hasGuestWaitTime; //是否设置封麦时间
        public long guestMaxTextLength; //游客最大发言句长
        public boolean guestCanJoinMicqueue; //游客上排麦
        public boolean forbbidenGuestAccessTop; //是否禁止游客进入微频道
    }

    // youyou
    public static class ChannelInfo {
        /**
         * Snapshot of a top channel. Lists and arrays start null rather than empty, so a reader
         * must guard subChannelList, mediaInfos, guestTextDisabledList and textDisabledList;
         * channelType and channelTextChat are enum references that also start null, not at their
         * Unknown constants.
         */
        public long topSid; //要进入的频道信息的顶级sid
        public long currentSubSid; //input type，要进入的频道信息的子频道sid,主动获取频道信息的人必须填写该字段
        public ChannelType channelType; //当前频道类型
        public List<SubChannelInfo> subChannelList;//子频道信息列表
        public long onlineCount; //在线人数
        public long otherClientType; //当前用户处于其他客户端
        public long timeStamp; //时间戳
        public long asid; //频道在三层的asid
        public String logourl; //频道logo地址
        public long guestRoomSid; //游客房的sid
        public List<ChannelMediaInfo> mediaInfos; //媒体接入点的信息
        public ChannelTextChat channelTextChat; //发言限制
        /**
         * Same three frame fields as AudioFrameInfo, held directly and without has-flags, so here
         * 0 cannot be told apart from an unset value.
         */
        public long defaultFrameTransMode;
        public long defaultFrameNumOfLow;
        public long defaultFrameNumOfHigh;
        /**
         * Both lists hold raw long ids and start null; nothing here keeps them sorted or free of
         * duplicates.
         */
        public long[] guestTextDisabledList; //游客禁言名单
        public long[] textDisabledList; //常规成员禁言名单

    }

    // youyou
    public enum ChannelKickOffReason {
        /**
         * Codes 1 to 5, each its ordinal plus one.
         */
        ChannelEventUnkownError(1),
        ChannelEventKickOut(2),
        ChannelEventBanId(3),
        ChannelEventBanIp(4),
        ChannelEventKickUp(5);

        private int mValue;

        private ChannelKickOffReason(int value) {
            mValue = value;
        }

        /**
         * Code 0 and any other unlisted code return ChannelEventUnkownError, the same constant as
         * code 1, so an unrecognised reason decodes the same as a reported unknown error.
         */
        public static ChannelKickOffReason valueOf(int value) {
            ChannelKickOffReason reason = ChannelEventUnkownError;
            switch (value) {
            case 1:
                reason = ChannelEventUnkownError;
                break;
            case 2:
                reason = ChannelEventKickOut;
                break;
            case 3:
                reason = ChannelEventBanId;
                break;
            case 4:
                reason = ChannelEventBanIp;
                break;
            case 5:
                reason = ChannelEventKickUp;
                break;
            default:
                reason = ChannelEventUnkownError;
                break;
            }
            return reason;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public static class ChannelMediaInfo {
        /**
         * udpPorts and tpcPorts are arrays while numOfUdpPorts and numOfTcpPorts are separate
         * counts; nothing here ties a count to its array's length, so code walking the ports must
         * pick one source and allow for the array being null. ipAddr is held as a long, and this
         * class fixes no byte order for it.
         */
        public long ispType;
        public long ipAddr;
        public long[] udpPorts;
        public long[] tpcPorts;
        public long numOfUdpPorts;
        public long numOfTcpPorts;
    }

    /**
     * 频道在线人数
     *
     */
    public static class ChannelOnlineCount {
        /**
         * Pairs a channel sid with its count; both default to 0.
         */
        public long sid; //频道sid
        public long count; //频道在线人数
    }

    // youyou
    public enum ChannelRole {
        /**
         * Role codes are sparse, from -1 up to 1000 with gaps, and are declared in ascending
         * order, so comparing getValue results and comparing ordinal() give the same order for any
         * two roles.
         */
        ChannelRoleUnknown(-1),
        ChannelRoleNulRole(0),
        ChannelRoleVisitor(20),
        ChannelRoleNormal(25),
        ChannelRoleDeleted(50),
        ChannelRoleTmpVip(66),
        ChannelRoleVip(88),
        ChannelRoleMember(100),
        ChannelRoleCManager(150),
        ChannelRolePManager(175),
        ChannelRoleManager(200),
        ChannelRoleViceOwner(230),
        ChannelRoleOWner(255),
        ChannelRoleKefu(300),
        ChannelRoleSA(1000);

        private int mValue;

        private ChannelRole(int value) {
            mValue = value;
        }

        /**
         * A switch of exact codes is needed because the codes are not contiguous; valueOf(99) or
         * valueOf(101) fall to ChannelRoleUnknown, and a new role needs both a constant and a case
         * here, or its code decodes to Unknown.
         */
        public static ChannelRole valueOf(int value) {
            ChannelRole role = ChannelRoleUnknown;
            switch (value) {
            case -1:
                role = ChannelRoleUnknown;
                break;
            case 0:
                role = ChannelRoleNulRole;
                break;
            case 20:
                role = ChannelRoleVisitor;
                break;
            case 25:
                role = ChannelRoleNormal;
                break;
            case 50:
                role = ChannelRoleDeleted;
                break;
            case 66:
                role = ChannelRoleTmpVip;
                break;
            case 88:
                role = ChannelRoleVip;
                break;
            case 100:
                role = ChannelRoleMember;
                break;
            case 150:
                role = ChannelRoleCManager;
                break;
            case 175:
                role = ChannelRolePManager;
                break;
            case 200:
                role = ChannelRoleManager;
                break;
            case 230:
                role = ChannelRoleViceOwner;
                break;
            case 255:
                role = ChannelRoleOWner;
                break;
            case 300:
                role = ChannelRoleKefu;
                break;
            case 1000:
                role = ChannelRoleSA;
                break;
            default:
                role = ChannelRoleUnknown;
                break;
            }
            return role;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * 频道搜索请求的返回的信息,SDK
     */
    public static class ChannelSearchInfo {
        /**
         * One search hit; name and url are null until filled, and sid and asid are both kept, as
         * in FavoriteChannel and MyChannel.
         */
        public String name; //频道名称
        public long sid; //频道sid
        public long asid; //频道asid
        public String url; //频道icon的url
    }

    // youyou
    public enum ChannelSpeakStyle {
        /**
         * Codes -1 to 2, one below each ordinal.
         */
        ChannelSpeakStyleUnknown(-1),
        ChannelSpeakStyleFree(0),
        ChannelSpeakStyleChairman(1),
        ChannelSpeakStyleMicqueue(2);

        private int mValue;

        private ChannelSpeakStyle(int value) {
            mValue = value;
        }

        /**
         * Anything outside -1 to 2, for example 3, decodes to ChannelSpeakStyleUnknown, the same
         * constant as -1.
         */
        public static ChannelSpeakStyle valueOf(int value) {
            ChannelSpeakStyle style = ChannelSpeakStyleUnknown;
            switch (value) {
            case -1:
                style = ChannelSpeakStyleUnknown;
                break;
            case 0:
                style = ChannelSpeakStyleFree;
                break;
            case 1:
                style = ChannelSpeakStyleChairman;
                break;
            case 2:
                style = ChannelSpeakStyleMicqueue;
                break;
            default:
                style = ChannelSpeakStyleUnknown;
                break;
            }
            return style;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Codes 0 to 3 equal the ordinals.
     */
    public enum ChannelState {
        ChannelStateNotJoin(0),
        ChannelStateJoining(1),
        ChannelStateJoined(2),
        ChannelStateQuiting(3);

        private int mValue;

        private ChannelState(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes such as 4 or -1 return ChannelStateNotJoin, so a corrupt code decodes the
         * same as code 0.
         */
        public static ChannelState valueOf(int value) {
            ChannelState state = ChannelStateNotJoin;
            switch (value) {
            case 0:
                state = ChannelStateNotJoin;
                break;
            case 1:
                state = ChannelStateJoining;
                break;
            case 2:
                state = ChannelStateJoined;
                break;
            case 3:
                state = ChannelStateQuiting;
                break;
            default:
                state = ChannelStateNotJoin;
                break;
            }
            return state;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public enum ChannelTextChat {
        /**
         * Codes -1 to 2; ChannelInfo.channelTextChat holds one of these constants, or null on a
         * fresh ChannelInfo.
         */
        ChannelTextChatUnknown(-1), 
        ChannelTextChatViaMedia(0), 
        ChannelTextChatViaMediaAndProxy(1),
        ChannelTextChatViaProxy(2);
        private int mValue;

        private ChannelTextChat(int value) {
            mValue = value;
        }

        /**
         * Codes outside -1 to 2 decode to ChannelTextChatUnknown, the same as -1.
         */
        public static ChannelTextChat valueOf(int value) {
            ChannelTextChat chat = ChannelTextChatUnknown;
            switch(value) {
            case -1:
                chat = ChannelTextChatUnknown;
                break;
            case 0:
                chat = ChannelTextChatViaMedia;
                break;
            case 1:
                chat = ChannelTextChatViaMediaAndProxy;
                break;
            case 2:
                chat = ChannelTextChatViaProxy;
                break;
            default:
                chat = ChannelTextChatUnknown;
                break;
            }
            return chat;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public static class ChannelTextLimit {
        /**
         * Interval-based text limit, reached through SubChannelInfo.textLimit.
         * hasTextLimitIntervel is set apart from textLimitIntervel, so on a fresh object the
         * interval is 0 with the flag false.
         */
        public boolean isTextLimit; //是否发言间隔限制
        public long textLimitIntervel; //发言间隔数，单位秒
        public boolean hasTextLimitIntervel; //是否设置发言间隔
        public boolean textLimitGuestOnly; //仅限游客时间间隔限制
    }

    // youyou
    public enum ChannelTextLimitMode {
        /**
         * Codes -1 to 2, one below each ordinal.
         */
        ChannelTextLimitModeUnknown(-1),
        ChannelTextLimitModeEnableAll(0),
        ChannelTextLimitModeDisableAll(1),
        ChannelTextLimitModeDisableGuest(2);

        private int mValue;

        private ChannelTextLimitMode(int value) {
            mValue = value;
        }

        /**
         * Any code outside -1 to 2 decodes to ChannelTextLimitModeUnknown, the same constant as
         * -1.
         */
        public static ChannelTextLimitMode valueOf(int value) {
            ChannelTextLimitMode mode = ChannelTextLimitModeUnknown;
            switch (value) {
            case -1:
                mode = ChannelTextLimitModeUnknown;
                break;
            case 0:
                mode = ChannelTextLimitModeEnableAll;
                break;
            case 1:
                mode = ChannelTextLimitModeDisableAll;
                break;
            case 2:
                mode = ChannelTextLimitModeDisableGuest;
                break;
            default:
                mode = ChannelTextLimitModeUnknown;
                break;
            }
            return mode;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Codes -1 to 3; ChannelInfo.channelType holds one of these, or null until set.
     */
    public enum ChannelType {
        ChannelTypeUnknown(-1), 
        ChannelTypeNormal(0), 
        ChannelTypeBasketball(1), 
        ChannelTypeBasketballFunsClub(2), 
        ChannelTypeTemporaryLive(3);

        private int mValue;

        private ChannelType(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes, such as 4, return ChannelTypeUnknown, the constant for -1.
         */
        public static ChannelType valueOf(int value) {
            ChannelType type = ChannelTypeUnknown;
            switch(value) {
            case -1:
                type = ChannelTypeUnknown;
                break;
            case 0:
                type = ChannelTypeNormal;
                break;
            case 1:
                type = ChannelTypeBasketball;
                break;
            case 2:
                type = ChannelTypeBasketballFunsClub;
                break;
            case 3:
                type = ChannelTypeTemporaryLive;
                break;
            default:
                type = ChannelTypeUnknown;
                break;
            }
            return type;
        }

        public int getValue() {
            return this.mValue;
        }


    }

    // youyou
    public static class ChannelUserInformation {

        /**
         * Each entry pairs a ChannelRole with the sid it applies to, so one user record can carry
         * a different role per channel; the list is a concrete ArrayList and starts null.
         */
        public ArrayList<ChannelUserRole> roles; //用户角色从低到高的频道角色
        public UserBaseInfo userInfo; //用户信息等
    }

    /**
     * role starts null rather than ChannelRoleUnknown, so a reader must check for null before
     * calling getValue on it.
     */
    public static class ChannelUserRole {
        public ChannelRole role; // 角色
        public long sid; // 频道地址
    }

    /**
     * Codes 0 to 5 equal the ordinals.
     */
    public enum ClientType {
        PC_YY(0),
        WEB_YY(1),
        ANDROID_YY(2),
        IOS_YY(3),
        WP_YY(4),
        MAC_YY(5);
        private int mValue;

        private ClientType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlike most enums here, the fallback is ANDROID_YY, the constant for code 2, not the
         * first constant, so an unknown code such as 9 decodes the same as 2.
         */
        public static ClientType valueOf(int value) {
            ClientType type = ANDROID_YY;
            switch(value) {
            case 0:
                type = PC_YY;
                break;
            case 1:
                type = WEB_YY;
                break;
            case 2:
                type = ANDROID_YY;
                break;
            case 3:
                type = IOS_YY;
                break;
            case 4:
                type = WP_YY;
                break;
            case 5:
                type = MAC_YY;
                break;
            default:
                type = ANDROID_YY;
                break;
            }
            return type;
        }
    }

    /**
     * 用户当前所在的频道信息
     *
     */
    public static class CurChannelInfo {
        /**
         * description and data2 are free String fields with no format fixed here;
         * BuddyInfo.channelData holds one of these records.
         */
        public long sid; //频道sid
        public long uid; //用户id
        public String description;
        public String data2;
    }

    /**
     * portraitType is a raw long with no enum decoding it in this holder.
     */
    public static class CustomPortraitItem {
        public long portraitType;
        public String portraitUrl;
    }

    /**
     * 频道收藏，SDK
     */
    public static class FavoriteChannel {
        /**
         * A saved channel, keeping sid and asid side by side; both String fields start null.
         */
        public long sid; //子频道sid
        public long asid;//频道asid
        public String description;//收藏描述
        public String url; //收藏的频道图片URL
    }

    /**
     * Groups picture entries under one uid; picItem is a List that starts null, and each
     * FriendPictrueItem in it carries its own VerificationStatus.
     */
    public static class FriendPictrueInfo {
        public long uid;
        public List<FriendPictrueItem> picItem;
    }

    /**
     * status starts null; VerificationStatus.valueOf turns an int code into one of its three
     * constants.
     */
    public static class FriendPictrueItem {
        public long picId;
        public VerificationStatus status;
    }

    /**
     * Folder record carrying its own folderId plus the groupId it belongs to; authMod and
     * channelRoleType start null. The map's keys and values are boxed Long, so a lookup must pass
     * a long or Long: passing an int boxes to Integer, which never equals a Long key.
     */
    public static class GFolderFullProps {
        public long folderId;
        public String folderName;
        public String folderBulletin;
        public String folderDesc;
        public long groupId;
        public GroupAuthMode authMod;
        public long createTime;
        public long memberCount;
        public Map<Long, Long> channelRoleType;
        public boolean hasJoined;
        public String remark;
    }

    /**
     * 
     *性别
     */
    public enum Gender {
        /**
         * UNKNOWN has code 2, so it is a real code as well as the fallback valueOf returns.
         */
        FEMALE(0),
        MALE(1),
        UNKNOWN(2);

        private int mValue;

        private Gender(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * The switch has no default branch, so any code other than 0, 1 or 2 keeps the initial
         * UNKNOWN; here the initializer, not a default case, sets the fallback.
         */
        public static Gender valueOf(int value) {
            Gender gender = UNKNOWN;
            switch(value) {
            case 0:
                gender = FEMALE;
                break;
            case 1:
                gender = MALE;
                break;
            case 2:
                gender = UNKNOWN;
                break;
            }
            return gender;
        }
    }

    /**
     * Codes 0 to 4 equal the ordinals, with GROUP_UNKNOWN_MODE a real code of 4.
     */
    public enum GroupAuthMode {

        GROUP_NO_AUTH(0), GROUP_NEED_AUTH(1), GROUP_NO_ADDING(2), GROUP_BY_SESSION(3), GROUP_UNKNOWN_MODE(4);

        private int mValue;

        private GroupAuthMode(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes, say 5, go to GROUP_NO_AUTH rather than to GROUP_UNKNOWN_MODE, so a bad
         * code decodes the same as 0.
         */
        public static GroupAuthMode valueOf(int value) {
            GroupAuthMode mode = GROUP_NO_AUTH;
            switch(value) {
            case 0:
                mode = GROUP_NO_AUTH;
                break;
            case 1:
                mode = GROUP_NEED_AUTH;
                break;
            case 2:
                mode = GROUP_NO_ADDING;
                break;
            case 3:
                mode = GROUP_BY_SESSION;
                break;
            case 4:
                mode = GROUP_UNKNOWN_MODE;
                break;
            default:
                mode = GROUP_NO_AUTH;
                break;
            }
            return mode;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 群特性，SDK
     */
    public static class GroupFullProps {
        /**
         * Mutable group record; authMod and the channelRoleType map start null, and category and
         * subCategory are raw longs with no enum decoding them here. logoIdex and logoUrl are
         * separate fields with nothing keeping them consistent.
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
        public GroupAuthMode authMod; //群模式，提升群成员门槛之用
        public long category;
        public long subCategory;
        public String remark; //用于自己的备注
        /**
         * Keyed by boxed Long like the map in GFolderFullProps, so lookups with an int key miss
         * every entry.
         */
        public Map<Long, Long> channelRoleType;
        public boolean allowAdhocChat; //允许临时会话
    }

    /**
     * sendTime and timeStamp are two separate long fields with no unit fixed here; msgId and
     * fromUid default to 0 on a fresh object.
     */
    public static class GroupMsg {
        public long msgId; //消息id
        public String msgText; //消息内容
        public long sendTime; //发送时间
        public String nickName; //用户昵称
        public long timeStamp; //时间戳
        public long fromUid; //来自用户IMID
    }

    /**
     * Three codes 0 to 2, equal to the ordinals.
     */
    public enum GroupMsgDisplayMode {
        NoDisplay(0), RecvAndRemind(1), NumberOnly(2);

        private int mValue;

        private GroupMsgDisplayMode(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes decode to NoDisplay, the same constant as 0.
         */
        public static GroupMsgDisplayMode valueOf(int value) {
            GroupMsgDisplayMode mode = NoDisplay;
            switch(value) {
            case 0:
                mode = NoDisplay;
                break;
            case 1:
                mode = RecvAndRemind;
                break;
            case 2:
                mode = NumberOnly;
                break;
            default:
                mode = NoDisplay;
                break;
            }
            return mode;
        }

        public int getValue() {
            return mValue;
        }

    }

    public static class GroupProperty {
        public long groupId;
        public long number;
        public String logoUrl;
    }

    /**
     * onlineNumber is an int while ChannelInfo.onlineCount and ChannelOnlineCount.count are long,
     * so copying between them needs a narrowing cast that wraps values above Integer.MAX_VALUE.
     */
    public static class HistoryChannelInfo {
        public long channelID; //sid
        public long asid; //asid
        public String strName; //频道名称
        public String strIconUrl; //频道icon的url
        public int onlineNumber; //频道在线人数
    }

    /**
     * Codes 0 to 2; anything else decodes to HttpAcceptEncodingIdentity, the constant for 0.
     */
    public enum HttpAcceptEncoding {
        HttpAcceptEncodingIdentity(0),
        HttpAcceptEncodingGzip(1),
        HttpAcceptEncodingDeflate(2);
        private int mValue;

        private HttpAcceptEncoding(int value) {
            mValue = value;
        }

        public static HttpAcceptEncoding valueOf(int value) {
            HttpAcceptEncoding encoding = HttpAcceptEncodingIdentity;
            switch(value) {
            case 0:
                encoding = HttpAcceptEncodingIdentity;
                break;
            case 1:
                encoding = HttpAcceptEncodingGzip;
                break;
            case 2:
                encoding = HttpAcceptEncodingDeflate;
                break;
            default:
                encoding = HttpAcceptEncodingIdentity;
                break;
            }
            return encoding;
        }

        public int getValue() {
            return mValue;
        }

    }

    // http request method
    public enum HttpMethod {
        /**
         * Only two codes; valueOf returns HttpMethodGet for any code but 1, negative ones
         * included.
         */
        HttpMethodGet(0),
        HttpMethodPost(1);

        private int mValue;

        private HttpMethod(int value) {
            mValue = value;
        }

        public static HttpMethod valueOf(int value) {
            HttpMethod method = HttpMethodGet;
            switch(value) {
            case 0:
                method = HttpMethodGet;
                break;
            case 1:
                method = HttpMethodPost;
                break;
            default:
                method = HttpMethodGet;
                break;
            }
            return method;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * HTTP outcome as plain fields. res, statusCode and errorCode are each set independently, so
     * none is derived from another here; headers is a String array with no key and value split
     * done in this class, and data holds the body bytes, null until set.
     */
    public static class HttpResponse {
        public boolean res;
        public int statusCode;
        public int errorCode;
        public String errorMessage;
        public String cookie;
        public String[] headers;
        public byte[] data;
    }

    /**
     * uuid is a String while the nested identifier's msgId is a long, and nothing here links them;
     * id starts null and status is a raw long with no enum decoding it in this holder.
     */
    public static class ImMsg {
        public String msgText; //用户消息
        public long sendTime; //发送时间
        public String uuid;
        public long status;
        public ImMsgIdentifier id;
    }

    /**
     * imType is a long while TransmitType.valueOf takes an int, so decoding needs a cast such as
     * TransmitType.valueOf((int) id.imType); a stored 6 gives SessionService and any unlisted
     * value gives TransmitSoc.
     */
    public static class ImMsgIdentifier {
        public long fromId; //来自的好友imid
        public long imType; //传输通道类型,具体类型见TransmitType
        public long msgId; //消息id uuid
    }

    // youyou
    public enum JoinChannelResult {
        /**
         * Codes are sparse, covering 0 to 13, 100 to 104 and 1024, and decoding goes through
         * mValueMap instead of a switch.
         */
        JoinChannelResultSuccess(0),
        JoinChannelResultFail(1),
        JoinChannelResultFrozen(2),
        JoinChannelResultLocked(3),
        JoinChannelResultMoved(4),
        JoinChannelResultServerBusy(5),
        JoinChannelResultBannedId(6),
        JoinChannelResultBannedIp(7),
        JoinChannelResultBannedPc(8),
        JoinChannelResultJoinedTooOften(9),
        JoinChannelResultFull(10),
        JoinChannelResultBadTicket(11),
        JoinChannelResultNonexistent(12),
        JoinChannelResultKickOff(13),
        JoinChannelResultProxyAInvalidReq(100),
        JoinChannelResultProxyANonExistent(101),
        JoinChannelResultProxyASessionRemoved(102),
        JoinChannelResultProxyANeedKickOtherClient(103),
        JoinChannelResultTimeout(104),
        JoinChannelResultUnkown(1024);

        /**
         * Static lookup table from code to constant. Java creates enum constants before it runs
         * later static initialisers, so every constant exists when the block below fills the map;
         * int keys autobox to Integer, matching the boxing of valueOf's argument.
         */
        private static final Map<Integer, JoinChannelResult> mValueMap = new HashMap<Integer, JoinChannelResult>();
        static {
            // Each entry repeats a constant's declared code by hand; a new constant needs an entry
            // here too, or valueOf returns JoinChannelResultUnkown for its code.
            mValueMap.put(0, JoinChannelResultSuccess);
            mValueMap.put(1, JoinChannelResultFail);
            mValueMap.put(2, JoinChannelResultFrozen);
            mValueMap.put(3, JoinChannelResultLocked);
            mValueMap.put(4, JoinChannelResultMoved);
            mValueMap.put(5, JoinChannelResultServerBusy);
            mValueMap.put(6, JoinChannelResultBannedId);
            mValueMap.put(7, JoinChannelResultBannedIp);
            mValueMap.put(8, JoinChannelResultBannedPc);
            mValueMap.put(9, JoinChannelResultJoinedTooOften);
            mValueMap.put(10, JoinChannelResultFull);
            mValueMap.put(11, JoinChannelResultBadTicket);
            mValueMap.put(12, JoinChannelResultNonexistent);
            mValueMap.put(13, JoinChannelResultKickOff);
            mValueMap.put(100, JoinChannelResultProxyAInvalidReq);
            mValueMap.put(101, JoinChannelResultProxyANonExistent);
            mValueMap.put(102, JoinChannelResultProxyASessionRemoved);
            mValueMap.put(103, JoinChannelResultProxyANeedKickOtherClient);
            mValueMap.put(104, JoinChannelResultTimeout);
            mValueMap.put(1024, JoinChannelResultUnkown);
        }

        private int mValue;

        private JoinChannelResult(int value) {
            mValue = value;
        }

        /**
         * HashMap.get returns null for a missing key, which becomes JoinChannelResultUnkown;
         * valueOf(14) and valueOf(-1) both give the constant with code 1024.
         */
        public static JoinChannelResult valueOf(int value) {
            JoinChannelResult result = mValueMap.get(value);

            return result == null ? JoinChannelResultUnkown : result;
        }

        /**
         * Returns the declared code; for JoinChannelResultProxyAInvalidReq that is 100 while its
         * ordinal() is 14.
         */
        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * 
     *被踢的原因
     */
    public enum KickOffReason {
        /**
         * Codes 0 to 5 equal the ordinals.
         */
        LoginEventNotifyNoError(0),
        LoginEventNotifyUnknownError(1),
        LoginEventNotifyServerBroken(2),
        LoginEventNotifyGlobalBankick(3),
        LoginEventNotifyKickOut(4),
        LoginEventNotifyFreezeKick(5);
        private int mValue;

        private KickOffReason(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlisted codes return LoginEventNotifyNoError, the constant for 0, so an unknown reason
         * decodes the same as no error.
         */
        public static KickOffReason valueOf(int value) {
            KickOffReason reason = LoginEventNotifyNoError;
            switch(value) {
            case 0:
                reason = LoginEventNotifyNoError;
                break;
            case 1:
                reason = LoginEventNotifyUnknownError;
                break;
            case 2:
                reason = LoginEventNotifyServerBroken;
                break;
            case 3:
                reason = LoginEventNotifyGlobalBankick;
                break;
            case 4:
                reason = LoginEventNotifyKickOut;
                break;
            case 5:
                reason = LoginEventNotifyFreezeKick;
                break;
            default:
                reason = LoginEventNotifyNoError;
                break;
            }
            return reason;
        }
    }

    /**
     * 
     *登录状态
     */
    public enum LinkState {
        /**
         * Codes 0 to 2 equal the ordinals.
         */
        LinkStateNotConnected(0),
        LinkStateConnecting(1),
        LinkStateConnected(2);
        private int mValue;

        private LinkState(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unknown codes decode to LinkStateNotConnected, the same constant as 0.
         */
        public static LinkState valueOf(int value) {
            LinkState state = LinkStateNotConnected;
            switch(value) {
            case 0:
                state = LinkStateNotConnected;
                break;
            case 1:
                state = LinkStateConnecting;
                break;
            case 2:
                state = LinkStateConnected;
                break;
            default:
                state = LinkStateNotConnected;
                break;
            }
            return state;
        }
    }

    /**
     * 
     *登录配置项
     */
    public enum LoginConfigKey {
        /**
         * Three keys with codes 0 to 2.
         */
        ProxyAServerHostName(0),
        ProxyAServerPorts(1),
        ProxyAServerIsFallbackEnabled(2);
        private int mValue;

        private LoginConfigKey(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Only 0 and 1 are listed; code 2 and every other code, such as 7 or -1, reach the default
         * and return ProxyAServerIsFallbackEnabled, so that key round-trips through the default
         * branch.
         */
        public static LoginConfigKey valueOf(int value) {
            LoginConfigKey key = ProxyAServerIsFallbackEnabled;
            switch(value) {
            case 0:
                key = ProxyAServerHostName;
                break;
            case 1:
                key = ProxyAServerPorts;
                break;
            default:
                key = ProxyAServerIsFallbackEnabled;
                break;
            }
            return key;
        }
    }

    /**
     * onLineStatus starts null, not OnlineStatusOnline, although OnLineStatus.valueOf uses that
     * constant as its fallback.
     */
    public static class LoginOption {
        public boolean isAutoLogin; //是否自动登陆
        public boolean isSavePassword; //是否保存密码
        public OnLineStatus onLineStatus; //登陆是用户有状态
    }

    /**
     * 登录的结果
     */
    public enum LoginResult {
        /**
         * Codes are grouped: 0 to 12, 100, 200 to 204 and 300 to 303. Because of the gaps,
         * ordinal() and getValue part ways after LoginResultRetryFreeze:
         * LoginResultAccountNotAvailable has ordinal 13 but code 100.
         */
        LoginResultSucceeded(0),
        LoginResultUnknownError(1),
        LoginResultInvalidReq(2),
        LoginResultPasswdError(3),
        LoginResultUserNonexist(4),
        LoginResultUserKick(5),
        LoginResultUserGlobalban(6),
        LoginResultUserFreeze(7),
        LoginResultUdbNotenable(8),
        LoginResultServerUnreachable(9),
        LoginResultProxyOutOfDate(10),
        LoginResultRetryVerify(11),
        LoginResultRetryFreeze(12),
        LoginResultAccountNotAvailable(100),
        LoginResultTimeout(200),
        LoginResultPending(201),
        LoginResultInvalidLoginInfo(202),
        LoginResultNoNetwork(203),
        LoginResultUserNotInHistory(204),
        LoginResultLbsError(300),
        LoginResultServerError(301),
        LoginResultNetBroken(302),
        LoginResultLinkdClosed(303);
        private int mValue;

        private LoginResult(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlisted codes, whether in a gap like 50 or out of range like 400, decode to
         * LoginResultUnknownError, the constant for code 1.
         */
        public static LoginResult valueOf(int value) {
            LoginResult result = LoginResultUnknownError;
            switch(value) {
            case 0:
                result = LoginResultSucceeded;
                break;
            case 1:
                result = LoginResultUnknownError;
                break;
            case 2:
                result = LoginResultInvalidReq;
                break;
            case 3:
                result = LoginResultPasswdError;
                break;
            case 4:
                result = LoginResultUserNonexist;
                break;
            case 5:
                result = LoginResultUserKick;
                break;
            case 6:
                result = LoginResultUserGlobalban;
                break;
            case 7:
                result = LoginResultUserFreeze;
                break;
            case 8:
                result = LoginResultUdbNotenable;
                break;
            case 9:
                result = LoginResultServerUnreachable;
                break;
            case 10:
                result = LoginResultProxyOutOfDate;
                break;
            case 11:
                result = LoginResultRetryVerify;
                break;
            case 12:
                result = LoginResultRetryFreeze;
                break;
            case 100:
                result = LoginResultAccountNotAvailable;
                break;
            case 200:
                result = LoginResultTimeout;
                break;
            case 201:
                result = LoginResultPending;
                break;
            case 202:
                result = LoginResultInvalidLoginInfo;
                break;
            case 203:
                result = LoginResultNoNetwork;
                break;
            case 204:
                result = LoginResultUserNotInHistory;
                break;
            case 300:
                result = LoginResultLbsError;
                break;
            case 301:
                result = LoginResultServerError;
                break;
            case 302:
                result = LoginResultNetBroken;
                break;
            case 303:
                result = LoginResultLinkdClosed;
                break;
            default:
                result = LoginResultUnknownError;
                break;
            }

            return result;
        }
    }

    // youyou
    public static class MicQueueEvent {
        /**
         * type starts null; sid, adminUid and uid are independent longs, and time has no unit
         * fixed here.
         */
        public long sid; //频道sid
        public MicqueueEventType type; //麦序状态位
        public long adminUid; //操作麦序用户
        public long uid; //被操作麦序用户
        public boolean publicSwitcher;
        public long time; //麦序时间戳
    }

    // youyou
    public enum MicQueueResult {
        /**
         * Codes 0 to 7 equal the ordinals.
         */
        MicQueueResultOk(0),
        MicQueueResultNotJoinChannel(1),
        MicQueueResultForbbidenJoin(2),
        MicQueueResultGuestCannotJoin(3),
        MicQueueResultPermissionsErr(4),
        MicQueueResultDisable(5),
        MicQueueResultNotInMicQueueStyle(6),
        MicQueueResultUnknownErr(7);

        private int mValue;

        private MicQueueResult(int value) {
            mValue = value;
        }

        /**
         * Both code 7 and any unlisted code decode to MicQueueResultUnknownErr.
         */
        public static MicQueueResult valueOf(int value) {
            MicQueueResult result = MicQueueResultUnknownErr;
            switch (value) {
            case 0:
                result = MicQueueResultOk;
                break;
            case 1:
                result = MicQueueResultNotJoinChannel;
                break;
            case 2:
                result = MicQueueResultForbbidenJoin;
                break;
            case 3:
                result = MicQueueResultGuestCannotJoin;
                break;
            case 4:
                result = MicQueueResultPermissionsErr;
                break;
            case 5:
                result = MicQueueResultDisable;
                break;
            case 6:
                result = MicQueueResultNotInMicQueueStyle;
                break;
            case 7:
                result = MicQueueResultUnknownErr;
                break;
            default:
                result = MicQueueResultUnknownErr;
                break;
            }
            return result;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public enum MicqueueEventType {
        /**
         * Seventeen event codes 0 to 16, each equal to its ordinal.
         */
        MicqueueUnknow(0),
        MicqueueAck(1),
        MicqueueNotify(2),
        MicqueueMove(3),
        MicqueueDrag(4),
        MicqueueJoin(5),
        MicqueueLeave(6),
        MicqueueKick(7),
        MicqueueKickAll(8),
        MicqueueTurn(9),
        MicqueueTop(10),
        MicqueueTimeout(11),
        MicqueueDoubleTime(12),
        MicqueueMute(13),
        MicqueueDisable(14),
        MicqueueTimerStart(15),
        MicqueueTimerStop(16);

        private int mValue;

        private MicqueueEventType(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes decode to MicqueueUnknow, the constant for 0.
         */
        public static MicqueueEventType valueOf(int value) {
            MicqueueEventType type = MicqueueUnknow;
            switch (value) {
            case 0:
                type = MicqueueUnknow;
                break;
            case 1:
                type = MicqueueAck;
                break;
            case 2:
                type = MicqueueNotify;
                break;
            case 3:
                type = MicqueueMove;
                break;
            case 4:
                type = MicqueueDrag;
                break;
            case 5:
                type = MicqueueJoin;
                break;
            case 6:
                type = MicqueueLeave;
                break;
            case 7:
                type = MicqueueKick;
                break;
            case 8:
                type = MicqueueKickAll;
                break;
            case 9:
                type = MicqueueTurn;
                break;
            case 10:
                type = MicqueueTop;
                break;
            case 11:
                type = MicqueueTimeout;
                break;
            case 12:
                type = MicqueueDoubleTime;
                break;
            case 13:
                type = MicqueueMute;
                break;
            case 14:
                type = MicqueueDisable;
                break;
            case 15:
                type = MicqueueTimerStart;
                break;
            case 16:
                type = MicqueueTimerStop;
                break;
            default:
                type = MicqueueUnknow;
                break;
            }
            return type;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     *Api异步调用返回结果
     */
    public enum ModelCallResult {
        /**
         * Codes 0 to 3 equal the ordinals.
         */
        ModelCallResultOk(0),//操作成功
        ModelCallResultNetworkBroken(1),//网络出错
        ModelCallResultInProgress(2),//操作正在进行
        ModelCallResultError(3);//操作出错

        private int mValue;

        private ModelCallResult(int value) {
            mValue = value;
        }

        /**
         * Anything outside 0 to 3 maps to ModelCallResultError, the same constant as 3, so an
         * unexpected code decodes as an error rather than as success.
         */
        public static ModelCallResult valueOf(int value) {
            ModelCallResult result = ModelCallResultError;
            switch (value) {
            case 0:
                result = ModelCallResultOk;
                break;
            case 1:
                result = ModelCallResultNetworkBroken;
                break;
            case 2:
                result = ModelCallResultInProgress;
                break;
            case 3:
                result = ModelCallResultError;
                break;
            default:
                result = ModelCallResultError;
                break;
            }

            return result;
        }

        public int getValue() {
            return this.mValue;
        }

    }

    /**
     * The current user's own verification settings; unlike BuddyVerify it keeps answer next to
     * question, and both Strings start null.
     */
    public static class MyBuddyVerify {
        public String question; //问题
        public long minExp; //最小经验值
        public BuddyVerifyType verifyType; //加好友验证类型
        public boolean checkWhenRight;
        public String answer; //问题的答案
    }

    /**
     * 我的频道
     *
     */
    public static class MyChannel {
        /**
         * role starts null rather than ChannelRoleUnknown; contribution is a long defaulting to 0.
         */
        public long sid; //频道sid
        public long asid; //频道asid
        public ChannelRole role; //频道角色
        public String url; //频道图标地址
        public String description; //频道描述
        public long contribution; //营收
    }

    /**
     * 
     *移动网络类型
     */
    public enum NetworkType {
        /**
         * Codes skip 3: NT_3G is 2 and NT_4G is 4, so ordinal() and getValue part ways from NT_4G
         * on (ordinal 3, code 4).
         */
        NT_Unknown(0),
        NT_2G(1),
        NT_3G(2),
        NT_4G(4),
        NT_Wifi(5);

        private int mValue;

        private NetworkType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Code 3 has no case, so valueOf(3) returns NT_Unknown like any other unlisted code.
         */
        public static NetworkType valueOf(int value) {
            NetworkType nt = NT_Unknown;
            switch (value) {
            case 0:
                nt = NT_Unknown;
                break;
            case 1:
                nt = NT_2G;
                break;
            case 2:
                nt = NT_3G;
                break;
            case 4:
                nt = NT_4G;
                break;
            case 5:
                nt = NT_Wifi;
                break;
            default:
                nt = NT_Unknown;
                break;
            }

            return nt;
        }
    }

    /**
     * 
     *用户上线状态
     */
    public enum OnLineStatus {
        /**
         * Codes 0 to 5 equal the ordinals.
         */
        OnlineStatusOnline(0),
        OnLineStatusHide(1),
        OnLineStatusOffline(2),
        OnLineStatusBusy(3),
        OnLineStatusLeave(4),
        OnLineStatusGaming(5);

        private int mValue;

        private OnLineStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlisted codes return OnlineStatusOnline, the constant for 0, so an unknown status
         * decodes as the first status.
         */
        public static OnLineStatus valueOf(int value) {
            OnLineStatus status = OnlineStatusOnline;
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

    /**
     * 
     *用户使用的设备类型 Windows or Android or iOS or .. 客户端版本
     */
    public enum PlatformType {
        /**
         * Codes 0 to 6 equal the ordinals, with PlatformTypeUnknown as both code 0 and the
         * fallback. ClientType uses a separate set of codes: 2 names Android in both, but 0 is
         * PC_YY there and unknown here, so the two do not convert by code alone.
         */
        PlatformTypeUnknown(0),
        PlatformTypeWindows(1),
        PlatformTypeAndroid(2),
        PlatformTypeIOS(3),
        PlatformTypeSymbian(4),
        PlatformTypeWindowsPhone(5),
        PlatformTypeMAC(6);
        private int mValue;

        private PlatformType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static PlatformType valueOf(int value) {
            PlatformType type = PlatformTypeUnknown;
            switch(value) {
            case 0:
                type = PlatformTypeUnknown;
                break;
            case 1:
                type = PlatformTypeWindows;
                break;
            case 2:
                type = PlatformTypeAndroid;
                break;
            case 3:
                type = PlatformTypeIOS;
                break;
            case 4:
                type = PlatformTypeSymbian;
                break;
            case 5:
                type = PlatformTypeWindowsPhone;
                break;
            case 6:
                type = PlatformTypeMAC;
                break;
            default:
                type = PlatformTypeUnknown;
                break;
            }
            return type;
        }
    }

    // 协议类型
    public enum ProtocolType {
        /**
         * Codes 0 to 2 equal the ordinals.
         */
        PCProtocol(0),
        ProxyAProtocol(1),
        ProxyBProtocol(2);

        private int mValue;

        private ProtocolType(int value) {
            mValue = value;
        }

        /**
         * The fallback is ProxyAProtocol, code 1, not the first constant, so a code such as 3
         * decodes the same as 1.
         */
        public static ProtocolType valueOf(int value) {
            ProtocolType type = ProxyAProtocol;
            switch (value) {
            case 0:
                type = PCProtocol;
                break;
            case 1:
                type = ProxyAProtocol;
                break;
            case 2:
                type = ProxyBProtocol;
                break;
            default:
                type = ProxyAProtocol;
                break;
            }
            return type;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * type is a RecentContactItemType reference, null on a fresh item; id and idExt are plain
     * longs.
     */
    public static class RecentContactItem {
        public RecentContactItemType type;
        public long id;
        public long idExt;
    }

    /**
     * Two codes, 0 and 1.
     */
    public enum RecentContactItemType {
        RecentContactItemTypeBuddy(0), RecentContactItemTypeFolder(1);

        private int mValue;

        private RecentContactItemType(int value) {
            mValue = value;
        }

        /**
         * Everything but 0 maps to RecentContactItemTypeFolder, so code 5 decodes the same as 1.
         */
        public static RecentContactItemType valueOf(int value) {
            RecentContactItemType type = RecentContactItemTypeFolder;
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

    // youyou
    public enum SendFlowerResult {
        /**
         * Codes 0 to 5 equal the ordinals.
         */
        SendFlowerResultOk(0),
        SendFlowerResultNotJoinChannel(1),
        SendFlowerResultNotAllowd(2),
        SendFlowerResultNotEnoughFlower(3),
        SendFlowerResultNoMicQueue(4),
        SendFlowerResultToYourSelf(5);

        private int mValue;

        private SendFlowerResult(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes map to SendFlowerResultOk, so a code such as 9 decodes to the same
         * constant as 0.
         */
        public static SendFlowerResult valueOf(int value) {
            SendFlowerResult result = SendFlowerResultOk;
            switch (value) {
            case 0:
                result = SendFlowerResultOk;
                break;
            case 1:
                result = SendFlowerResultNotJoinChannel;
                break;
            case 2:
                result = SendFlowerResultNotAllowd;
                break;
            case 3:
                result = SendFlowerResultNotEnoughFlower;
                break;
            case 4:
                result = SendFlowerResultNoMicQueue;
                break;
            case 5:
                result = SendFlowerResultToYourSelf;
                break;
            default:
                result = SendFlowerResultOk;
                break;
            }
            return result;
        }

        public int getValue() {
            return this.mValue;
        }

    }

    /**
     * Codes 0 to 8 equal the ordinals.
     */
    public enum SendTextResult {
        SendTextResultOk(0),
        SendTextResultNotInChannel(1),
        SendTextResultChannelErr(2),
        SendTextResultTimeLimit(3),
        SendTextResultDisableAll(4),
        SendTextResultDisbaleGuest(5),
        SendTextResultForbiddenByAdmin(6),
        SendTextResultWaitTime(7),
        SendTextResultMaxLengthErr(8);

        private int mValue;

        /**
         * The four public int fields here are mutable state on the enum constant itself. Each
         * constant is one shared instance, so a value written to, say,
         * SendTextResultWaitTime.waitingSeconds is seen by every other holder of that constant,
         * and a later write replaces it for all of them; all start at 0 when the class loads.
         */
        public int initWaitingMinutes;

        public int intervalSeconds;

        public int waitingSeconds;

        public int maxAllowedLength;

        private SendTextResult(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes map to SendTextResultMaxLengthErr, the constant for 8, not to the first
         * constant.
         */
        public static SendTextResult valueOf(int value) {
            SendTextResult result = SendTextResultMaxLengthErr;
            switch (value) {
            case 0:
                result = SendTextResultOk;
                break;
            case 1:
                result = SendTextResultNotInChannel;
                break;
            case 2:
                result = SendTextResultChannelErr;
                break;
            case 3:
                result = SendTextResultTimeLimit;
                break;
            case 4:
                result = SendTextResultDisableAll;
                break;
            case 5:
                result = SendTextResultDisbaleGuest;
                break;
            case 6:
                result = SendTextResultForbiddenByAdmin;
                break;
            case 7:
                result = SendTextResultWaitTime;
                break;
            case 8:
                result = SendTextResultMaxLengthErr;
                break;
            default:
                result = SendTextResultMaxLengthErr;
                break;
            }

            return result;
        }

        public int getValue() {
            return this.mValue;
        }

    }

    /**
     * Codes 0 to 4 equal the ordinals; SessionUserUnknow is code 4 and also the fallback for any
     * unlisted code.
     */
    public enum SessionUserCapability {
        SessionUserEnableText(0), SessionUserDisableText(1), SessionUserEnableVoice(2), SessionUserDisableVoice(3), SessionUserUnknow(4);

        private int mValue;

        private SessionUserCapability(int value) {
            mValue = value;
        }

        public static SessionUserCapability valueOf(int value) {
            SessionUserCapability capability = SessionUserUnknow;
            switch (value) {
            case 0:
                capability = SessionUserEnableText;
                break;
            case 1:
                capability = SessionUserDisableText;
                break;
            case 2:
                capability = SessionUserEnableVoice;
                break;
            case 3:
                capability = SessionUserDisableVoice;
                break;
            default:
                capability = SessionUserUnknow;
                break;
            }
            return capability;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    // youyou
    public enum SubChannelChangedResult {
        /**
         * Codes 0 to 7 equal the ordinals.
         */
        SubChannelChangedResultSuccess(0),
        SubChannelChangedResultUnknownError(1),
        SubChannelChangedResultInvalidReq(2),
        SubChannelChangedResultServerFailure(3),
        SubChannelChangedResultSubFull(4),
        SubChannelChangedResultAccessDenied(5),
        SubChannelChangedResultPasswordError(6),
        SubChannelChangedResultChangeRequired(7);

        private int mValue;

        private SubChannelChangedResult(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes decode to SubChannelChangedResultUnknownError, the constant for code 1.
         */
        public static SubChannelChangedResult valueOf(int value) {
            SubChannelChangedResult result = SubChannelChangedResultUnknownError;
            switch (value) {
            case 0:
                result = SubChannelChangedResultSuccess;
                break;
            case 1:
                result = SubChannelChangedResultUnknownError;
                break;
            case 2:
                result = SubChannelChangedResultInvalidReq;
                break;
            case 3:
                result = SubChannelChangedResultServerFailure;
                break;
            case 4:
                result = SubChannelChangedResultSubFull;
                break;
            case 5:
                result = SubChannelChangedResultAccessDenied;
                break;
            case 6:
                result = SubChannelChangedResultPasswordError;
                break;
            case 7:
                result = SubChannelChangedResultChangeRequired;
                break;
            default:
                result = SubChannelChangedResultUnknownError;
                break;
            }

            return result;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * 主频道的子频道信息
     */
    public static class SubChannelInfo {
        /**
         * Node of a channel tree: children maps each child sid to its own SubChannelInfo, so nodes
         * can nest to any depth, while parentId points upward by id only. Every reference field
         * starts null.
         */
        public long sid; //子频道sid
        public String description; //频道的描述
        public long parentId; //我的父频道id
        /**
         * Keys are boxed Long, so lookups must pass a long or Long; childrenCount is a separate
         * field that nothing here updates from children.size().
         */
        public Map<Long, SubChannelInfo> children;
        public long childrenCount; //我的子频道数量
        public ChannelTextLimit textLimit; //子频道发言限制（仅微频道）
        public long onlineCount; //在线人数
        public List<ChannelUserInformation> userList;//用户信息列表
        /**
         * hasSort and sort are independent fields; a fresh node has hasSort false and sort 0.
         */
        public boolean hasSort; //子频道是否有序
        public long sort;
        public boolean isProtected; //子频道是否需要密码
        public boolean subMemberOnly; //子频道是否需要会员身份才能访问
        public ChannelCodecRate codec; //频道的语音编码格式，SDK不需要关心
        public AudioFrameInfo defaultFrameInfo; //语音编码
        public ChannelSpeakStyle style; //说话风格
        public ChannelGuestLimit guestLimit; //微频道游客限制

    }

    /**
     * 子频道加入结果，SDK
     */
    public enum SubChannelPermission {
        /**
         * Codes 0 to 5 equal the ordinals.
         */
        SubChannelPermissionOk(0), //允许加入
        SubChannelPermissionFailed(1), //未知原因
        SubChannelPermissionSameSub(2), //已加入这个房间
        SubChannelPermissionNeedPassword(3), //房间需要密码
        SubChannelPermissionForbiddenGuestInSub(4), //房间不允许访客
        SubChannelPermissionForbiddenGuestInTop(5); //在顶级频道里面

        private int mValue;

        private SubChannelPermission(int value) {
            mValue = value;
        }

        /**
         * Unlisted codes map to SubChannelPermissionOk, so an unexpected code decodes to the same
         * constant as 0.
         */
        public static SubChannelPermission valueOf(int value) {
            SubChannelPermission type = SubChannelPermissionOk;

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

    /**
     * Codes start at 1, so each is its ordinal plus one: ImXman at ordinal 2 has code 3.
     */
    public enum TransmitType {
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

        private int mValue;

        private TransmitType(int value) {
            mValue = value;
        }

        /**
         * Code 0 and anything above 10 decode to TransmitSoc, the constant for 1.
         */
        public static TransmitType valueOf(int value) {
            TransmitType type = TransmitSoc;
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

    /**
     * 用户基本信息，如性别，昵称等
     */
    public static class UserBaseInfo {
        /**
         * gender starts null rather than Gender.UNKNOWN, and nick is null too.
         */
        public long uid; //用户YY id
        public String nick; //用户昵称
        public Gender gender; //用户性别
    }

    /**
     * 用户详细信息
     * 
     *
     */
    public static class UserDetailInfo {
        /**
         * birthday is a String, not a date type, so any parsing happens outside this record; area,
         * province and city are ints with no enum decoding them here.
         */
        public UserInfo userInfo; //用户其本信息
        public String birthday; //生日，格式为YYYMMdd
        public int area; //地区
        public int province; //省份
        public int city; //城市（需要省份匹配）
        public int version; //个人信息的版本号，用于增量更新
        public String intro; //个人简介
    }

    /**
     * 用户信息
     */
    public static class UserInfo {
        /**
         * imId and the nested baseInfo.uid are separate fields, and nothing here keeps them equal;
         * baseInfo starts null.
         */
        public long imId; //用户YY id
        public long exp; //用户经验
        public long pid; //用户的PID
        public long fansCount; //粉丝数
        public String signature; //个性签名
        public UserBaseInfo baseInfo; //用户基本信息
    }

    public static class UserPortrait {
        public long uid;
        public String portraitUrl;
    }

    /**
     * 除基本用户信息以外的用户附带信息，SDK
     */
    public static class UserStatus {
        /**
         * Three enum references, each null on a fresh instance; for bad codes NetworkType falls
         * back to NT_Unknown and PlatformType to PlatformTypeUnknown.
         */
        public OnLineStatus status; //用户在线状态
        public NetworkType networkType; //用户使用的移动网络类型
        public PlatformType platform; //用户使用的客户端
    }

    /**
     * topSid and subSid place one uid in a channel; all three default to 0.
     */
    public static class UserSubChannel {
        public long uid; //用户YY id
        public long topSid; //用户所在的top频道sid
        public long subSid; //用户所在的sub频道sid
    }

    /**
     * 用户VIP信息，SDK
     */
    public static class UserVipInfo {
        /**
         * type and grade are raw longs with no enum decoding them in this holder.
         */
        public long uid; //用户YY id
        public long type; //用户会员类型
        public long grade; //用户会员等级
    }

    /**
     * Codes 0 to 2 equal the ordinals.
     */
    public enum VerificationStatus {
        VerificationStatusProcessing(0),
        VerificationStatusPass(1),
        VerificationStatusFail(2);
        private int mValue;

        private VerificationStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlisted codes decode to VerificationStatusProcessing, the constant for 0.
         */
        public static VerificationStatus valueOf(int value) {
            VerificationStatus status = VerificationStatusProcessing;
            switch(value) {
            case 0:
                status = VerificationStatusProcessing;
                break;
            case 1:
                status = VerificationStatusPass;
                break;
            case 2:
                status = VerificationStatusFail;
                break;
            default:
                status = VerificationStatusProcessing;
                break;
            }
            return status;
        }
    }

    /**
     * One video stream's description; width, height and fps are int while the ids and timestamp
     * are long, and every field defaults to 0.
     */
    public static class VideoStream {
        public long uid;
        public int width;
        public int height;
        public int fps;
        public long timestamp;
        public long subSid;
        public long userGroupId;
        public long streamId;
        public long appId;
    }
}
