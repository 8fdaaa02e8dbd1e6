package com.yy.sdk;

// youyou
public enum TypeInfo$ChannelRole {
    /**
     * Codes are sparse and rise in declaration order, so ordinal() is not the code: ChannelRoleVip
     * has ordinal 6 but code 88.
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
    
    /**
     * Compare roles through getValue() rather than ordinal(), because a constant added in the
     * middle shifts every ordinal after it.
     */
    private int mValue;
    
    private TypeInfo$ChannelRole(int value) {
        mValue = value;
    }

    /**
     * Only the listed codes match; any other code, such as 21 or 254, decodes as
     * ChannelRoleUnknown.
     */
    public static TypeInfo$ChannelRole valueOf(int value) {
        TypeInfo$ChannelRole role = ChannelRoleUnknown;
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
