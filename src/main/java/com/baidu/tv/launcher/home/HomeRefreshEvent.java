/*
 * Data-free event; on receiving it, HomeMetroFragment refreshes its greeting views.
 */
package com.baidu.tv.launcher.home;

public class HomeRefreshEvent {}
