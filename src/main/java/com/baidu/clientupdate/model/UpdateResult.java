/*
 * Holder that fastjson fills by field name from the reply's result object.
 */
package com.baidu.clientupdate.model;

/** The server's note on the check itself ("result" of the reply). */
public class UpdateResult {
    public String message;
}
