/*
 * Holds immutable request values: all three ints are set once in the constructor and only read
 * afterwards. A further page therefore needs a new instance with another start.
 */
package com.baidu.tv.launcher.library.model.param;

/**
 * The videos of one special: from start, with the special list's action and type.
 */
public class SpecialListParam {

    private final int start;
    private final int action;
    private final int type;

    public SpecialListParam(int start, int action, int type) {
        this.start = start;
        this.action = action;
        this.type = type;
    }

    public int getStart() {
        return start;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return type;
    }
}
