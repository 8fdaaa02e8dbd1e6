package com.yy.sdk;

// 协议类型
public enum TypeInfo$ProtocolType {
    PCProtocol(0),
    ProxyAProtocol(1),
    ProxyBProtocol(2);
    
    private int mValue;
    
    private TypeInfo$ProtocolType(int value) {
        mValue = value;
    }

    /**
     * Unmatched codes decode as ProxyAProtocol (1), not PCProtocol, even though PCProtocol is code
     * 0.
     */
    public static TypeInfo$ProtocolType valueOf(int value) {
        TypeInfo$ProtocolType type = ProxyAProtocol;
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
