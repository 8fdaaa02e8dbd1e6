/*
 * Plain mutable holder for a singer's large avatar and intro text; both start null and the
 * accessors store and return them unchanged.
 */
package com.baidu.tv.player.model.music;

public class MusicSingerInfo {

    private String avatar_big;
    private String intro;

    public MusicSingerInfo() {
        super();
    }

    public String getAvatar_big() {
        return avatar_big;
    }

    public String getIntro() {
        return intro;
    }

    public void setAvatar_big(String avatar_big) {
        this.avatar_big = avatar_big;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
