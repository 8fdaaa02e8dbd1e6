package com.baidu.tv.comm.launcher.widgets;

/**
 * A launcher page that may handle the back key itself before the activity does.
 */
public interface ViewAttrsApplier {

    /** @return true if the page consumed the back key */
    boolean onBackPressed();
}
