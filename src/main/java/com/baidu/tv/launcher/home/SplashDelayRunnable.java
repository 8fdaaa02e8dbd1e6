package com.baidu.tv.launcher.home;

/**
 * Starts home once the rest of the splash time has passed.
 */
class SplashDelayRunnable implements Runnable {

    /** The handler. */
    final SplashHandler handler;

    /**
     * Instantiates a new splash delay runnable.
     *
     * @param handler the handler
     */
    SplashDelayRunnable(SplashHandler handler) {
        this.handler = handler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        handler.activity.startHome2();
    }
}
