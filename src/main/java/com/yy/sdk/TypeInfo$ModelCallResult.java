package com.yy.sdk;

/**
 *Api异步调用返回结果
 */
public enum TypeInfo$ModelCallResult {
    ModelCallResultOk(0),//操作成功
    ModelCallResultNetworkBroken(1),//网络出错
    ModelCallResultInProgress(2),//操作正在进行
    ModelCallResultError(3);//操作出错
    
    private int mValue;
    
    private TypeInfo$ModelCallResult(int value) {
        mValue = value;
    }

    /**
     * Unmatched codes decode as ModelCallResultError, so an unexpected code is treated as a
     * failure, never as success.
     */
    public static TypeInfo$ModelCallResult valueOf(int value) {
        TypeInfo$ModelCallResult result = ModelCallResultError;
        switch (value) {
        case 0:
            result = ModelCallResultOk;
            break;
        case 1:
            result = ModelCallResultNetworkBroken;
            break;
        case 2:
            result = ModelCallResultInProgress;
            break;
        case 3:
            result = ModelCallResultError;
            break;
        default:
            result = ModelCallResultError;
            break;
        }
        
        return result;
    }
    
    public int getValue() {
        return this.mValue;
    }
    
}
