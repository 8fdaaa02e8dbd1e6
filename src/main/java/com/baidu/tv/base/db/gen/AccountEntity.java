/*
 * Holds one row of TvDatabase's account table as plain fields with accessors, and the constructor
 * takes them in the table's column order, from _id to login_conunt. uid has no setter, so an
 * object keeps the uid it was built with, which is the UNIQUE column of the table. All other
 * values can be replaced. Field names mirror the column names, underscores included, so a column
 * added or renamed must change the field, its accessors and the constructor argument together.
 */
package com.baidu.tv.base.db.gen;

/**
 * An account that has signed in on this device.
 */
public class AccountEntity {

    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Long id;
    private String uid;
    private String bduss;
    private String ptoken;
    private String stoken;
    private String display_name;
    private String user_name;
    private String login_name;
    private String protrait;
    private long login_time;
    private int login_conunt;

    /**
     * Arguments follow the column order of the account table and are passed by position. Swapping
     * two String arguments still compiles but puts the values into the wrong fields.
     */
    public AccountEntity(Long id, String uid, String bduss, String ptoken, String stoken,
            String display_name, String user_name, String login_name, String protrait,
            long login_time, int login_conunt) {
        this.id = id;
        this.uid = uid;
        this.bduss = bduss;
        this.ptoken = ptoken;
        this.stoken = stoken;
        this.display_name = display_name;
        this.user_name = user_name;
        this.login_name = login_name;
        this.protrait = protrait;
        this.login_time = login_time;
        this.login_conunt = login_conunt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getPtoken() {
        return ptoken;
    }

    public void setPtoken(String ptoken) {
        this.ptoken = ptoken;
    }

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getProtrait() {
        return protrait;
    }

    public void setProtrait(String protrait) {
        this.protrait = protrait;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public int getLogin_conunt() {
        return login_conunt;
    }

    public void setLogin_conunt(int login_conunt) {
        this.login_conunt = login_conunt;
    }
}
