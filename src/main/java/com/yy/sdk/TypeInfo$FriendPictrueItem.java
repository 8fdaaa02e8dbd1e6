package com.yy.sdk;

/**
 * status uses VerificationStatus, whose valueOf maps unknown codes to
 * VerificationStatusProcessing.
 */
public class TypeInfo$FriendPictrueItem {
    public long picId;
    public TypeInfo$VerificationStatus status;
}
