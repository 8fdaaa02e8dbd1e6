/*
 * Plain serializable holder that fastjson fills by field name from the reply's clientupdate
 * object. status and forceUpdate are strings, not numbers or booleans.
 */
package com.baidu.clientupdate.model;

import java.io.Serializable;

/**
 * The update of this client: status "1" when a newer version is there, forceUpdate "1" when it
 * must be installed before the app can be used.
 */
public class ClientUpdateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String status;
    public String forceUpdate;
    public String version;
    public int versionCode;
    public String downloadUrl;
    public String changelog;
}
