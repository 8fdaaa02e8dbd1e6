/*
 * QrCodeFragment inflates tvsapi_fragment_qrcode through this class. Each constant must equal the
 * value pinned for its name, or inflation gets a different resource.
 */
package com.baidu.sapi2.tv;

/**
 * Fixed int values keyed by layout name (pinned in res/values/public_sapi.xml).
 */
public final class LayoutRes {

    public static final int tvsapi_activity_account_mgr = 2130903187;
    public static final int tvsapi_activity_forgetpwd = 2130903188;
    public static final int tvsapi_activity_login = 2130903189;
    public static final int tvsapi_activity_reg = 2130903191;
    public static final int tvsapi_fragment_qrcode = 2130903194;
    public static final int tvsapi_user_item = 2130903195;
}
