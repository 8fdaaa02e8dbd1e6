/*
 * Presents a platform console message through the SDK ConsoleMessage API, reading each field from
 * the wrapped object on demand.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.ConsoleMessage;

/**
 * The platform's console message as the SDK type.
 */
class ConsoleMessageOrig extends ConsoleMessage {
    private final android.webkit.ConsoleMessage mMessage;

    ConsoleMessageOrig(android.webkit.ConsoleMessage message) {
        mMessage = message;
    }

    @Override
    public MessageLevel messageLevel() {
        // The level is matched by constant name, so each platform level needs an SDK constant of
        // the same name, or valueOf throws IllegalArgumentException.
        return MessageLevel.valueOf(mMessage.messageLevel().name());
    }

    @Override
    public String message() {
        return mMessage.message();
    }

    @Override
    public String sourceId() {
        return mMessage.sourceId();
    }

    @Override
    public int lineNumber() {
        return mMessage.lineNumber();
    }
}
