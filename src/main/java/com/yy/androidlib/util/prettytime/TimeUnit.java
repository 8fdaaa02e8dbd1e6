/*
 * Gives a unit's length in milliseconds, the scale a Duration counts in.
 */
package com.yy.androidlib.util.prettytime;

/**
 * A unit that a Duration counts in, such as a minute or a day.
 */
public interface TimeUnit {

    long getMillisPerUnit();
}
