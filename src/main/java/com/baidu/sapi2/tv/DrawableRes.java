/*
 * Gives code fixed int handles for these drawables, matching the values pinned for the same names.
 */
package com.baidu.sapi2.tv;

/**
 * Fixed int values keyed by drawable name (pinned in res/values/public_sapi.xml).
 */
public final class DrawableRes {

    public static final int tvsapi_user_def_portrait = 2130838016;
    public static final int tvsapi_user_login = 2130838017;
    public static final int tvsapi_user_reg = 2130838018;
}
