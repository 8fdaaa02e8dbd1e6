/*
 * Holds the init and status hooks used when the platform's own WebView is the engine. initWebKit
 * hands the application context to android.webkit.JniUtil, looked up by name on version 17 and up.
 * getLoadErrorCode always reports no load error, tagged "original".
 */
package com.baidu.webkit.sdk.internal.original;

import android.content.Context;

import com.baidu.webkit.sdk.LoadErrorCode;
import com.baidu.webkit.sdk.internal.ReflectUtils;
import com.baidu.webkit.sdk.internal.VersionUtils;

public class WebKitInitOrig {

	/**
	 * 执行初始化操作
	 * @return 始终返回true
	 */
	public static boolean initWebKit(Context context) {
        try {
            // For example, version 16 skips the call entirely, while version 17 looks up the class
            // and calls its setContext.
            int version = VersionUtils.getCurrentVersion();
            if (version >= 17) {
                Class<?> cls = Class.forName("android.webkit.JniUtil");
                // setContext is called with a null target, so it is treated as a static method
                // found by name.
                ReflectUtils.invokeDeclared(cls, null, "setContext",
                        new Class[]{Context.class},
                        new Object[]{context});
            }
        } catch (Throwable t){}
		return true;
	} 
	
	/** 获取核心加载错误码 */
	public static LoadErrorCode getLoadErrorCode() {
		// No engine is loaded separately here, so there is never an error to report.
		LoadErrorCode res = LoadErrorCode.none("original");
		return res;
	}

}
