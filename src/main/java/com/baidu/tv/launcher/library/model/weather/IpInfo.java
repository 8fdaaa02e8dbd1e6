/*
 * Holds the caller's address as text in connectIP, which is null until setConnectIP is called.
 */
package com.baidu.tv.launcher.library.model.weather;

/**
 * The address the caller is seen from.
 */
public class IpInfo {

    private String connectIP;

    public String getConnectIP() {
        return connectIP;
    }

    public void setConnectIP(String connectIP) {
        this.connectIP = connectIP;
    }
}
