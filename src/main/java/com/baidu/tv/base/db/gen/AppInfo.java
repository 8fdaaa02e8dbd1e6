/*
 * Carries one pinned app between TvDatabase's app table and the screens that show it. id, pkgname
 * and appname correspond to the table's columns. appicon and checked live only in memory and are
 * marked transient, so Java serialization skips them too.
 */
package com.baidu.tv.base.db.gen;

import android.graphics.drawable.Drawable;

/**
 * An app pinned by the app manager (table TvDatabase.TABLE_APP); icon and checked state are
 * not stored.
 */
public class AppInfo {

    /** Row id; it gives the pinned order. */
    private Long id;
    /**
     * The app table declares pkgname UNIQUE, so no two stored rows share it.
     */
    private String pkgname;
    private String appname;
    private transient Drawable appicon;
    private transient boolean checked;

    /**
     * The empty constructor leaves every field null or false, and the setters fill it in.
     */
    public AppInfo() {
    }

    public AppInfo(Long id, String pkgname, String appname) {
        this.id = id;
        this.pkgname = pkgname;
        this.appname = appname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public Drawable getAppicon() {
        return appicon;
    }

    public void setAppicon(Drawable appicon) {
        this.appicon = appicon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
