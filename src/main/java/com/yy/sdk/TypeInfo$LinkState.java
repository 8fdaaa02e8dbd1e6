package com.yy.sdk;

/**
 * 
 *登录状态
 */
public enum TypeInfo$LinkState {
    /**
     * Codes 0..2 follow declaration order, from not connected to connected; getValue() returns
     * them.
     */
    LinkStateNotConnected(0),
    LinkStateConnecting(1),
    LinkStateConnected(2);
    private int mValue;
    
    private TypeInfo$LinkState(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    public static TypeInfo$LinkState valueOf(int value) {
        TypeInfo$LinkState state = LinkStateNotConnected;
        switch(value) {
        case 1:
            state = LinkStateNotConnected;
            break;
        case 2:
            state = LinkStateConnecting;
            break;
        case 3:
            state = LinkStateConnected;
            break;
        default:
            state = LinkStateNotConnected;
            break;
        }
        return state;
    }
}
