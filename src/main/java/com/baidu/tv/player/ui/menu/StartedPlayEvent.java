package com.baidu.tv.player.ui.menu;

/**
 * Posted on EventBus when a play has started, so an open menu reloads its subtitle and track wheels.
 */
public class StartedPlayEvent {
}
