package com.yy.sdk;

/**
 * 
 *性别
 */
public enum TypeInfo$Gender {
    FEMALE(0),
    MALE(1),
    UNKNOWN(2);
    
    private int mValue;
    
    private TypeInfo$Gender(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * There is no default case: the initial UNKNOWN is returned for any code other than 0, 1 or 2.
     */
    public static TypeInfo$Gender valueOf(int value) {
        TypeInfo$Gender gender = UNKNOWN;
        switch(value) {
        case 0:
            gender = FEMALE;
            break;
        case 1:
            gender = MALE;
            break;
        case 2:
            gender = UNKNOWN;
            break;
        }
        return gender;
    }
}
