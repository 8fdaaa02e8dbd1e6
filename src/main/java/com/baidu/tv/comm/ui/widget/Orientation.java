package com.baidu.tv.comm.ui.widget;

/**
 * Which screen ratio DimenUtils scales by: HORIZONTAL uses the width ratio, VERTICAL the height
 * ratio. Scaling both sides of a box by one ratio keeps its shape.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
