// Stand-in for the zeus engine's com.baidu.zeus.ValueCallback (engine core, not available).
package com.baidu.zeus;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
