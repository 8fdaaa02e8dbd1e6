// Stand-in for the passport SDK's session holder (the SDK itself can't be had).
package com.baidu.sapi2;

import com.baidu.sapi2.model.LoginResponse;

/**
 * Keeps the session of the last successful login in the SDK; logout drops it.
 */
public class ViewAttrsApplier {
    private static ViewAttrsApplier instance;

    private LoginResponse session;

    public static synchronized ViewAttrsApplier getInstance() {
        if (instance == null) {
            instance = new ViewAttrsApplier();
        }
        return instance;
    }

    public synchronized LoginResponse getSession() {
        return session;
    }

    synchronized void setSession(LoginResponse session) {
        this.session = session;
    }

    public synchronized void logout() {
        session = null;
    }
}
