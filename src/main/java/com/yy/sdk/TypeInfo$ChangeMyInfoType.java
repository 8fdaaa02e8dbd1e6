package com.yy.sdk;

public enum TypeInfo$ChangeMyInfoType {
    CHANGE_MYINFO_NICKNAME(0), //修改我的昵称
    CHANGE_MYINFO_INTRODUCTION(1),//修改我的简介
    CHANGE_MYINFO_GENDER(2),//更改我的性别
    CHANGE_MYINFO_BIRTHDAY(3),//修改我的生日
    CHANGE_MYINFO_AREA(4),//修改我的地区
    CHANGE_MYINFO_PROVINCE(5),//省份
    CHANGE_MYINFO_CITY(6),//城市
    CHANGE_MYINFO_SIGNATURE(7);//签名
    
    /**
     * Code returned by getValue(); a new constant also needs a matching case in valueOf.
     */
    private int mValue;
    
    private TypeInfo$ChangeMyInfoType(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Codes 0..7 map one to one. An unknown code becomes CHANGE_MYINFO_NICKNAME, so it cannot be
     * told apart from a real nickname change.
     */
    public static TypeInfo$ChangeMyInfoType valueOf(int value) {
        TypeInfo$ChangeMyInfoType type = CHANGE_MYINFO_NICKNAME;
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
