/*
 * One title property for a word, which is null until setTitle is called.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * A recommended search word.
 */
public class RecommendItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
