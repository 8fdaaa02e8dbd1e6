/*
 * Declares a public class that has no fields or methods.
 */
package com.baidu.tv.player.ui.menu;

public class MenuHelper {
}
