// Stand-in for the passport SDK's login reply (the SDK itself can't be had).
package com.baidu.sapi2.model;

public class LoginResponse {
    public String bduss;
    public String uid;
    public String displayName;
    public String userName;
    public String ptoken;
    public String stoken;
    /** Token of the verify image to show, when the server asks for a code. */
    public String vcodeStr;
}
