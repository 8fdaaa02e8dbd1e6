package com.yy.sdk;

/**
 * 登录的结果
 */
public enum TypeInfo$LoginResult {
    /**
     * Codes fall in bands: 0..12 and 100, then 200..204, then 300..303. Codes in the gaps are
     * unmatched.
     */
    LoginResultSucceeded(0),
    LoginResultUnknownError(1),
    LoginResultInvalidReq(2),
    LoginResultPasswdError(3),
    LoginResultUserNonexist(4),
    LoginResultUserKick(5),
    LoginResultUserGlobalban(6),
    LoginResultUserFreeze(7),
    LoginResultUdbNotenable(8),
    LoginResultServerUnreachable(9),
    LoginResultProxyOutOfDate(10),
    LoginResultRetryVerify(11),
    LoginResultRetryFreeze(12),
    LoginResultAccountNotAvailable(100),
    LoginResultTimeout(200),
    LoginResultPending(201),
    LoginResultInvalidLoginInfo(202),
    LoginResultNoNetwork(203),
    LoginResultUserNotInHistory(204),
    LoginResultLbsError(300),
    LoginResultServerError(301),
    LoginResultNetBroken(302),
    LoginResultLinkdClosed(303);
    /**
     * A new constant needs its code here and a matching case in valueOf, or it decodes as
     * LoginResultUnknownError.
     */
    private int mValue;
    
    private TypeInfo$LoginResult(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Unmatched codes, such as 13 or 205, decode as LoginResultUnknownError (1), never null. A
     * genuine code 1 gives the same result.
     */
    public static TypeInfo$LoginResult valueOf(int value) {
        TypeInfo$LoginResult result = LoginResultUnknownError;
        switch(value) {
        case 0:
            result = LoginResultSucceeded;
            break;
        case 1:
            result = LoginResultUnknownError;
            break;
        case 2:
            result = LoginResultInvalidReq;
            break;
        case 3:
            result = LoginResultPasswdError;
            break;
        case 4:
            result = LoginResultUserNonexist;
            break;
        case 5:
            result = LoginResultUserKick;
            break;
        case 6:
            result = LoginResultUserGlobalban;
            break;
        case 7:
            result = LoginResultUserFreeze;
            break;
        case 8:
            result = LoginResultUdbNotenable;
            break;
        case 9:
            result = LoginResultServerUnreachable;
            break;
        case 10:
            result = LoginResultProxyOutOfDate;
            break;
        case 11:
            result = LoginResultRetryVerify;
            break;
        case 12:
            result = LoginResultRetryFreeze;
            break;
        case 100:
            result = LoginResultAccountNotAvailable;
            break;
        case 200:
            result = LoginResultTimeout;
            break;
        case 201:
            result = LoginResultPending;
            break;
        case 202:
            result = LoginResultInvalidLoginInfo;
            break;
        case 203:
            result = LoginResultNoNetwork;
            break;
        case 204:
            result = LoginResultUserNotInHistory;
            break;
        case 300:
            result = LoginResultLbsError;
            break;
        case 301:
            result = LoginResultServerError;
            break;
        case 302:
            result = LoginResultNetBroken;
            break;
        case 303:
            result = LoginResultLinkdClosed;
            break;
        default:
            result = LoginResultUnknownError;
            break;
        }
        
        return result;
    }
}
