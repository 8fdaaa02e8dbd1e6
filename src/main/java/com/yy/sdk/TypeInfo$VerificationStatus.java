package com.yy.sdk;

public enum TypeInfo$VerificationStatus {
    VerificationStatusProcessing(0),
    VerificationStatusPass(1),
    VerificationStatusFail(2);
    private int mValue;
    
    private TypeInfo$VerificationStatus(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Unmatched codes decode as VerificationStatusProcessing, so an unknown status reads as still
     * pending rather than pass or fail.
     */
    public static TypeInfo$VerificationStatus valueOf(int value) {
        TypeInfo$VerificationStatus status = VerificationStatusProcessing;
        switch(value) {
        case 0:
            status = VerificationStatusProcessing;
            break;
        case 1:
            status = VerificationStatusPass;
            break;
        case 2:
            status = VerificationStatusFail;
            break;
        default:
            status = VerificationStatusProcessing;
            break;
        }
        return status;
    }
}
