/*
 * JSON bean filled by fastjson from the QR login poll. Compare status with the constants below
 * rather than with bare numbers.
 */
package com.baidu.sapi2.tv.model;

/**
 * Reply of the QR login state query. status: 0 waiting for the phone, 1 confirmed (the session
 * fields are set), 2 expired.
 */
public class LoginStatusResponse {

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_CONFIRMED = 1;
    public static final int STATUS_EXPIRED = 2;

    public int errno;
    public int status;
    public String bduss;
    public String uid;
    public String displayname;
    public String username;
    public String ptoken;
    public String stoken;
    public String portrait;
}
