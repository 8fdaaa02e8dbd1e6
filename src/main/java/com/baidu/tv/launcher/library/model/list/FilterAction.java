/*
 * Plain bean for one type-column entry. action_type reads 0 and the strings read null until set,
 * and nothing here checks the action pair, which is kept exactly as given.
 */
package com.baidu.tv.launcher.library.model.list;

/**
 * One entry of the filter list's type column: what it loads (action_type, action_data)
 * and the label shown.
 */
public class FilterAction {

    private int action_type;
    private String action_data;
    private String name;

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction_data() {
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
