/*
 * Plain bean for the app a live tile opens. id is an int, so a missing id reads as 0.
 * package_name, desc and icon stay null until set. Nothing here checks or derives anything.
 */
package com.baidu.tv.launcher.library.model.list;

/**
 * The app a live tile opens (from the tile's action_data JSON).
 */
public class LiveAppInfo {

    private int id;
    private String package_name;
    private String desc;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
