package com.baidu.sapi2.tv.activity;

/**
 * Login entry on pads: the account manager, which on pads lists the saved accounts beside the
 * login and register tiles.
 */
public class LoginActivityForPad extends AccountManagerActivity {
}
