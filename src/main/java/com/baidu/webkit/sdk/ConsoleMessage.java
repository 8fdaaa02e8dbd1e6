/*
 * Read-only view of one console message: its level, text, source id and line number, all supplied
 * by the engine.
 */
package com.baidu.webkit.sdk;

/**
 * One message a page wrote to its JavaScript console.
 */
public abstract class ConsoleMessage {
    public enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    public abstract MessageLevel messageLevel();

    public abstract String message();

    public abstract String sourceId();

    public abstract int lineNumber();
}
