/*
 * Gives callers one access point to the API singletons. getApi returns a plain Object, which the
 * caller casts to the type its number maps to, while getPlayerApi returns the player's singleton
 * already typed.
 */
package com.baidu.tv.launcher.library.api;

import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.api.PlayerApi;

/**
 * The API objects by number: 1 PcsApi, 20 HomeApi (also LauncherApi and VideoListApi), 25 VideoApi
 * (also FavoriteApi), 28 OnlineVideoApi, 30 MusicApi, 31 RecoAppApi, 32 WeatherApi,
 * 33 RemoteCodeApi. Other numbers give null.
 */
public class ApiFactory {

    /**
     * A wrong cast fails only at run time with ClassCastException. An unlisted number gives null,
     * so the cast succeeds and the failure comes later, on first use.
     */
    public static Object getApi(int id) {
        switch (id) {
            case 1:
                return PcsApi.getInstance();
            case 20:
                return HomeApi.getInstance();
            case 25:
                return VideoApi.getInstance();
            case 28:
                return OnlineVideoApi.getInstance();
            case 30:
                return MusicApi.getInstance();
            case 31:
                return RecoAppApi.getInstance();
            case 32:
                return WeatherApi.getInstance();
            case 33:
                return RemoteCodeApi.getInstance();
            default:
                return null;
        }
    }

    public static PlayerApi getPlayerApi() {
        return PlayerApi.getInstance();
    }
}
