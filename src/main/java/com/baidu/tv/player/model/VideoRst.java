/*
 * Plain data holder for one resolution, with a name, a value and a URL, filled in through its
 * setters. Every field is null until it is set.
 */
package com.baidu.tv.player.model;

/**
 * 清晰度: one playable resolution of a cloud-disk video (display name, value such as "sd", URL).
 */
public class VideoRst {

    private String name;
    private String value;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
