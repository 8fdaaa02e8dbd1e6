/*
 * Handler base that holds its owner only through a WeakReference, so getOwner returns null once
 * the owner is collected and subclasses must check for that.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> mOwner;

    public WeakHandler(Looper looper, T owner) {
        super(looper);
        mOwner = new WeakReference<T>(owner);
    }

    public WeakHandler(T owner) {
        mOwner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
