/*
 * Interface for moving a page video between inline, full-screen and floating windows and reporting
 * the current mode.
 */
package com.baidu.zeus.media;

/**
 * Switches a page video's window between inline, full-screen and floating.
 */
public interface ZeusVideoWindowManager {
    void enterInlineMode();

    void enterFullScreenMode();

    void enterFloatMode();

    /**
     * @return 1 full screen, 0 inline
     */
    int getCurrentMode();
}
