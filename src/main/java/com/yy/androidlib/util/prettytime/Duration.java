/*
 * Read-only span of time counted in a TimeUnit, with a millisecond remainder, a direction and a
 * count rounded within a tolerance.
 */
package com.yy.androidlib.util.prettytime;

/**
 * A span of time in whole units: quantity units plus a remainder of delta milliseconds.
 * Negative quantities lie in the past.
 */
public interface Duration {

    long getDelta();

    long getQuantity();

    long getQuantityRounded(int roundingTolerance);

    TimeUnit getUnit();

    boolean isInFuture();

    boolean isInPast();
}
