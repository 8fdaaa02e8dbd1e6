package com.yy.sdk;

/**
 * 
 *登录配置项
 */
public enum TypeInfo$LoginConfigKey {
    ProxyAServerHostName(0),
    ProxyAServerPorts(1),
    ProxyAServerIsFallbackEnabled(2);
    private int mValue;
    
    private TypeInfo$LoginConfigKey(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Codes 0 and 1 are matched; 2 and every other code return ProxyAServerIsFallbackEnabled.
     */
    public static TypeInfo$LoginConfigKey valueOf(int value) {
        TypeInfo$LoginConfigKey key = ProxyAServerIsFallbackEnabled;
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
