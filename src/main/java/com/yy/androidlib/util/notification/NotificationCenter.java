/*
 * Keeps one process-wide list of observers and one cached dynamic proxy per callback interface.
 * Senders call getObserver with an interface and invoke methods on the result. The proxy's handler
 * walks the observer list and calls the same method on each observer implementing that interface.
 * Observers register once with addObserver and receive the events of every interface they
 * implement.
 */
package com.yy.androidlib.util.notification;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes callback interfaces to their observers. getObserver returns, for any interface, a proxy
 * that calls the method on every registered observer implementing that interface, in
 * registration order and on the caller's thread; with no observer the call does nothing, so the
 * result is never null. The callback interfaces only have void methods.
 */
public enum NotificationCenter {
    INSTANCE;

    /**
     * Copy-on-write, so a dispatch iterates a snapshot: observers added or removed by a callback
     * take effect from the next event.
     */
    private final List<Object> mObservers = new CopyOnWriteArrayList<Object>();
    /**
     * One proxy per interface, made on first request and then reused.
     */
    private final Map<Class<?>, Object> mProxies = new ConcurrentHashMap<Class<?>, Object>();

    /**
     * Makes the proxy for the interface ahead of its first event.
     */
    public void addCallbacks(Class<?> callback) {
        getObserver(callback);
    }

    /**
     * The observer receives the events of every callback interface it implements. Adding it
     * twice does not deliver twice.
     */
    public void addObserver(Object observer) {
        // contains uses equals, so an observer equal to a registered one is skipped too; null is
        // ignored.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(Object observer) {
        mObservers.remove(observer);
    }

    public <T> T getObserver(final Class<T> callback) {
        Object proxy = mProxies.get(callback);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[] { callback },
                    new InvocationHandler() {

                        @Override
                        public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                            // toString, hashCode and equals on the proxy run against the handler,
                            // not any observer, so they work with no observers registered.
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(this, args);
                            }
                            for (Object observer : mObservers) {
                                if (callback.isInstance(observer)) {
                                    try {
                                        method.invoke(observer, args);
                                    } catch (InvocationTargetException e) {
                                        // The observer's own exception is rethrown to the sender
                                        // unwrapped, and observers after it in the list are not
                                        // called for this event.
                                        throw e.getCause();
                                    }
                                }
                            }
                            return null;
                        }
                    });
            mProxies.put(callback, proxy);
        }
        return callback.cast(proxy);
    }
}
