/*
 * Holds one episode entry as plain mutable state: an episode number, a title, and the lnk and rst
 * strings, each set and read through a getter/setter pair.
 */
package com.baidu.tv.player.model;

public class EpItem {

    /**
     * Reads 0 until setEp is called, since int fields default to zero; title, lnk and rst stay
     * null until set.
     */
    private int ep;

    private String title;

    private String lnk;
    private String rst;

    public int getEp() {
        return ep;
    }

    public String getLnk() {
        return lnk;
    }

    public String getRst() {
        return rst;
    }

    public String getTitle() {
        return title;
    }

    public void setEp(int ep) {
        this.ep = ep;
    }

    public void setLnk(String lnk) {
        this.lnk = lnk;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
