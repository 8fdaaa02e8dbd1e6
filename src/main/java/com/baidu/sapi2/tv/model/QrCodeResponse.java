/*
 * Plain JSON bean with public fields that fastjson fills; it holds no logic of its own.
 */
package com.baidu.sapi2.tv.model;

/**
 * Reply of tv/register: the content to show as a QR code and where to poll for its login state.
 */
public class QrCodeResponse {

    public int errno;
    /** 本次二维码登录的标识 */
    public String sign;
    /** 二维码内容 */
    public String qrcode;
    /** 登录状态查询地址 */
    public String status_url;
}
