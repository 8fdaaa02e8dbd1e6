/*
 * Wraps the pairing code in one ucode property, which is null until setUcode is called.
 */
package com.baidu.tv.launcher.library.model.remote;

/**
 * The pairing code of this device.
 */
public class RemoteCode {

    private String ucode;

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }
}
