/*
 * String constants naming the player mode and player policy setting keys.
 */
package com.baidu.tv.player;

public class PlayerConfig {

    public static final String Player_Setting_Mode = "player_mode";
    public static final String Player_Setting_Policy = "player_policy";
}
