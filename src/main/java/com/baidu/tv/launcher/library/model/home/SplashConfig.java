/*
 * Plain public fields that read 0, 0 and null until filled. toString lists all three, for example
 * SplashConfig{remoteControl=1, duration=3000, imageUrl=null}.
 */
package com.baidu.tv.launcher.library.model.home;

/**
 * Splash settings from the server: whether a remote control comes with the device (1), how long
 * the splash shows (ms) and its image.
 */
public class SplashConfig {

    public int remoteControl;
    public int duration;
    public String imageUrl;

    @Override
    public String toString() {
        return "SplashConfig{remoteControl=" + remoteControl + ", duration=" + duration
                + ", imageUrl=" + imageUrl + "}";
    }
}
