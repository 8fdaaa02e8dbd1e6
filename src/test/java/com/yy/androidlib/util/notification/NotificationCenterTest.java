/*
 * Plain JUnit test of NotificationCenter.INSTANCE. getObserver(interface) returns an object whose
 * method calls are passed on to the observers registered for that interface. The observer is added
 * twice, yet "[7, -1]" shows each call arrives once. After removal, calls reach nobody.
 */
package com.yy.androidlib.util.notification;

import static org.junit.Assert.assertEquals;

import com.yy.sdk.YysdkForBaidu;
import com.yy.sdk.callback.ChannelCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterTest {

    @Test
    public void callsReachOnlyRegisteredObserversOfThatInterface() {
        final List<Long> got = new ArrayList<Long>();
        YysdkForBaidu.YysdkCallBack observer = new YysdkForBaidu.YysdkCallBack() {
            public void onMicQueueEvent() { got.add(-1L); }
            public void onVideoStreamChanged(long appid) { got.add(appid); }
        };
        NotificationCenter.INSTANCE.addObserver(observer);
        // Second registration of the same object. The expected list proves it does not double the
        // deliveries.
        NotificationCenter.INSTANCE.addObserver(observer);
        try {
            NotificationCenter.INSTANCE.getObserver(YysdkForBaidu.YysdkCallBack.class).onVideoStreamChanged(7);
            NotificationCenter.INSTANCE.getObserver(YysdkForBaidu.YysdkCallBack.class).onMicQueueEvent();
            // no observer of this one: the call does nothing
            NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioStart(1);
        } finally {
            // Removed in finally so a failure above does not leave the observer registered in the
            // shared singleton for other tests.
            NotificationCenter.INSTANCE.removeObserver(observer);
        }
        // Sent after removal, so 8 must not appear in got.
        NotificationCenter.INSTANCE.getObserver(YysdkForBaidu.YysdkCallBack.class).onVideoStreamChanged(8);
        assertEquals("[7, -1]", got.toString());
    }
}
