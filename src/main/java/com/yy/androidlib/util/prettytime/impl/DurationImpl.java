/*
 * Holds a span of time as a signed whole quantity of a TimeUnit plus a leftover delta, both set
 * through the setters. The sign of quantity alone decides direction, so a zero quantity counts as
 * future, not past.
 */
package com.yy.androidlib.util.prettytime.impl;

import com.yy.androidlib.util.prettytime.Duration;
import com.yy.androidlib.util.prettytime.TimeUnit;

/**
 * {@link com.yy.androidlib.util.prettytime.Duration} Implementation
 */
public class DurationImpl implements Duration {
    private long delta;
    private long quantity;
    private TimeUnit unit;

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public long getQuantity() {
        return quantity;
    }

    @Override
    public long getQuantityRounded(final int roundingTolerance) {
        long result = Math.abs(getQuantity());

        // The delta, taken as a percentage of one unit, is compared with the tolerance: quantity
        // -3, delta 30000 and 60000 ms per unit give 50, so a tolerance of 40 returns 4 and a
        // tolerance of 60 returns 3.
        if (getDelta() != 0 && Math.abs(((double) getDelta() / getUnit().getMillisPerUnit()) * 100) > roundingTolerance) {
            result++;
        }
        return result;
    }

    @Override
    public TimeUnit getUnit() {
        return unit;
    }

    @Override
    public boolean isInFuture() {
        return !isInPast();
    }

    @Override
    public boolean isInPast() {
        return getQuantity() < 0;
    }

    public void setDelta(long delta) {
        this.delta = delta;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setUnit(TimeUnit unit) {
        this.unit = unit;
    }

}
