package com.baidu.sapi2.tv.event;

/**
 * Posted on the default EventBus by LoginManager.logout after the session is cleared.
 */
public class LogoutEvent {
}
