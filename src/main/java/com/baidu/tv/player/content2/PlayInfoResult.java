/*
 * Plain data holder that the setPlayInfoResult of each AbsPlayInfo subclass fills and that the
 * controller hands to initPlayerEngine. toString is used only to print every field.
 */
package com.baidu.tv.player.content2;

public class PlayInfoResult {

    public PlayType type;
    public String url;
    public long pos;
    public String title;
    public String referer;
    public String ua;
    public String js;
    public String cookie;
    public boolean isMenuShow;

    @Override
    public String toString() {
        return "PlayInfoResult{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", pos=" + pos +
                ", title='" + title + '\'' +
                ", referer='" + referer + '\'' +
                ", ua='" + ua + '\'' +
                ", js='" + js + '\'' +
                ", cookie='" + cookie + '\'' +
                ", isMenuShow=" + isMenuShow +
                '}';
    }
}
