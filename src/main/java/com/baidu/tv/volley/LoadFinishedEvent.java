package com.baidu.tv.volley;

/**
 * Posted on EventBus.getDefault() each time an API request has been answered, with data or an
 * error, so a screen can take its progress bar down.
 */
public class LoadFinishedEvent {
}
