/*
 * Pairs a shown label with the value to send. Both strings stay null until set, and nothing here
 * ties the value to the label.
 */
package com.baidu.tv.launcher.library.model.list;

/**
 * A YY live category: its label and the value sent as the list's category.
 */
public class YYLiveCategory {

    private String name;
    private String value;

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
}
