package com.baidu.sapi2.tv.event;

/**
 * Posted on the default EventBus once a login has finished and the session is stored.
 */
public class LoginSuccessEvent {
}
