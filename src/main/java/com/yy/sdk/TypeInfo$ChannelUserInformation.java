package com.yy.sdk;

import java.util.ArrayList;

// youyou
public class TypeInfo$ChannelUserInformation {

    /**
     * Both fields stay null until set by whoever fills this holder.
     */
    public ArrayList<TypeInfo$ChannelUserRole> roles; //用户角色从低到高的频道角色
    public TypeInfo$UserBaseInfo userInfo; //用户信息等
}
