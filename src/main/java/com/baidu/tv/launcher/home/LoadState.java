package com.baidu.tv.launcher.home;

/**
 * The Enum LoadState.
 */
public enum LoadState {
    /**
     * Progress of a load: in flight, failed or done.
     */
    QUERYING,
    FAILED,
    SUCCEEDED
}
