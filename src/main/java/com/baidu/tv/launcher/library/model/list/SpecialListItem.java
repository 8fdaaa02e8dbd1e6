/*
 * Plain bean of four strings, each kept as given and null until set. The id is a String, so it can
 * be handed on as action_data without conversion.
 */
package com.baidu.tv.launcher.library.model.list;

/**
 * One special in the specials list: its id (the special's action_data), name, poster and
 * background image.
 */
public class SpecialListItem {

    private String id;
    private String name;
    private String poster;
    private String bg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}
