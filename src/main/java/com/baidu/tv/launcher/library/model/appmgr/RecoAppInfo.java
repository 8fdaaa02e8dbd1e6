/*
 * Plain bean for one recommended app that keeps values exactly as set, with no checks. Unset
 * strings stay null and id stays 0. Accessor names follow the snake_case fields as they stand, for
 * example getPackage_name and getApk_url.
 */
package com.baidu.tv.launcher.library.model.appmgr;

/**
 * A recommended app: what the list and the detail page show, and where its APK is.
 */
public class RecoAppInfo {

    /**
     * An int, so a missing id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String package_name;
    private String icon;
    private String poster;
    private String intro;
    private String version;
    /**
     * Size is kept as a string as given, so any parsing into a number happens elsewhere.
     */
    private String size;
    private String apk_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }
}
