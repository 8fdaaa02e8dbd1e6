/*
 * Holds compile-time constants: a log level, the relative engine configuration path, one boolean
 * switch and two inner version strings.
 */
package com.baidu.webkit.sdk.internal;

public class GlobalConstants {
    // 日志等级
    public static final int LOG_LEVEL = 6;

    // 引擎配置文件相对路径
    public static final String SDK_CFG_RELATIVE_PATH = "sdkcfg";

    public static final boolean USE_ZEUS_MANAGER = true;
    public static final String INNER_VERSION_NAME = "6.3.3.232";
    public static final String INNER_VERSION_CODE = "11.1.0.0";
}
