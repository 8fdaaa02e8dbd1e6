/*
 * Each index must stay equal to its attribute's position in the AnimGridView array, so reordering
 * the array means renumbering the indexes.
 */
package com.baidu.tv.comm.ui;

/**
 * Styleable arrays and indexes. The array lists the attribute IDs (type byte 0x01) sorted by
 * value, as aapt orders a declare-styleable, and each index points into it.
 */
public final class StyleableRes {
    public static final  int[] AnimGridView = {
            0x7f01005a, 0x7f01005b
    };

    /** open_last_to_frist, attr 0x7f01005a */
    public static final  int AnimGridView_open_last_to_frist = 0;

    /** open_first_to_last, attr 0x7f01005b */
    public static final  int AnimGridView_open_first_to_last = 1;
}
