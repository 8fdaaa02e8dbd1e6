package com.baidu.sapi2.tv.activity;

/**
 * Login entry on MaiLe boxes: the Baidu account login (password, or the QR code beside it), the
 * one account kind served here.
 */
public class UnifiedLoginActivity extends LoginActivity {
}
