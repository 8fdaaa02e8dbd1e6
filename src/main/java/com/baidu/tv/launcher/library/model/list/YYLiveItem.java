/*
 * Plain bean for one room. sid and ssid are kept as strings exactly as given, and users is an int,
 * so a missing viewer count reads as 0 rather than null. The name and thumb strings stay null
 * until set, and nothing here checks or derives any of the five values.
 */
package com.baidu.tv.launcher.library.model.list;

/**
 * A YY live room: channel sid, sub channel ssid, name, thumb and viewer count.
 */
public class YYLiveItem {

    private String sid;
    private String ssid;
    private String name;
    private String thumb;
    private int users;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }
}
