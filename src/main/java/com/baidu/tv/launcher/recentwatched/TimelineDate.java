/*
 * An immutable time range with its display label; start is inclusive and end exclusive, both in
 * epoch milliseconds.
 */
package com.baidu.tv.launcher.recentwatched;

/**
 * One section of the timeline: the history watched in [start, end) ms, shown under label.
 */
public class TimelineDate {

	public final long start;
	public final long end;
	public final String label;

	public TimelineDate(long start, long end, String label) {
		this.start = start;
		this.end = end;
		this.label = label;
	}
}
