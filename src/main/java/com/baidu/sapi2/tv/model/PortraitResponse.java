/*
 * JSON bean that fastjson fills from the portrait reply.
 */
package com.baidu.sapi2.tv.model;

/**
 * Reply of user/getportrait.
 */
public class PortraitResponse {

    public int errno;
    /** 头像地址 */
    public String portrait;
}
