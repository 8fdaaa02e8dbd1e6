package com.yy.sdk;

/**
 * 
 *被踢的原因
 */
public enum TypeInfo$KickOffReason {
    /**
     * Code 0 means no error, and it is also what valueOf returns for unmatched codes.
     */
    LoginEventNotifyNoError(0),
    LoginEventNotifyUnknownError(1),
    LoginEventNotifyServerBroken(2),
    LoginEventNotifyGlobalBankick(3),
    LoginEventNotifyKickOut(4),
    LoginEventNotifyFreezeKick(5);
    private int mValue;
    
    private TypeInfo$KickOffReason(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * An unknown code such as 9 is reported as LoginEventNotifyNoError, so callers cannot tell it
     * from a notice that carries no error.
     */
    public static TypeInfo$KickOffReason valueOf(int value) {
        TypeInfo$KickOffReason reason = LoginEventNotifyNoError;
        switch(value) {
        case 0:
            reason = LoginEventNotifyNoError;
            break;
        case 1:
            reason = LoginEventNotifyUnknownError;
            break;
        case 2:
            reason = LoginEventNotifyServerBroken;
            break;
        case 3:
            reason = LoginEventNotifyGlobalBankick;
            break;
        case 4:
            reason = LoginEventNotifyKickOut;
            break;
        case 5:
            reason = LoginEventNotifyFreezeKick;
            break;
        default:
            reason = LoginEventNotifyNoError;
            break;
        }
        return reason;
    }
}
