/*
 * Lists the play sources. Each constant's code equals its declaration index.
 */
package com.baidu.tv.player.content2;

public enum PlayType {
    pan(0), t5(1), own(2), yy(3), sv(4);

    private int type;

    PlayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
