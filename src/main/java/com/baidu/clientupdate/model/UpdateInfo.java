/*
 * Serializable holder that fastjson fills from the reply's recommend object; only name is bound.
 */
package com.baidu.clientupdate.model;

import java.io.Serializable;

/** An app the update server recommends along with the client update (may be absent). */
public class UpdateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
}
