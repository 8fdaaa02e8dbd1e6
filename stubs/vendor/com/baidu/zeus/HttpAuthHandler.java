// Stand-in for the zeus engine's com.baidu.zeus.HttpAuthHandler (engine core, not available); the
// engine's network stack that waits on the answer is not rebuilt.
package com.baidu.zeus;

public class HttpAuthHandler {
    public boolean useHttpAuthUsernamePassword() {
        return false;
    }

    public void cancel() {
    }

    public void proceed(String username, String password) {
    }
}
