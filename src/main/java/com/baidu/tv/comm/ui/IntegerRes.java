/*
 * Holds three integer resource constants in the 0x7f0c range, with spb_default_sections_count set
 * at class initialization rather than inlined into readers.
 */
package com.baidu.tv.comm.ui;

public final class IntegerRes {
    public static final  int abc_max_action_buttons =  0x7f0c0000;

    public static final  int spb_default_interpolator =  0x7f0c0001;

    public static final  int spb_default_sections_count;
    
    static{
        spb_default_sections_count= 0x7f0c0002;
    }
}
