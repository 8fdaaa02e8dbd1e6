/*
 * Builds the four timeline ranges back from local midnight of the current day, using the clock and
 * default time zone at each call. Each range's start is the next one's end.
 */
package com.baidu.tv.launcher.recentwatched;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The timeline sections, newest first: today, yesterday, the five days before, and earlier. They
 * join without gaps, so every watch falls into exactly one.
 */
public class TimelineDates {

	public static List<TimelineDate> getItem() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long today = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, -1);
		long yesterday = c.getTimeInMillis();
		// Six more days back from yesterday, so weekAgo is midnight seven days before today. With
		// today the 10th, yesterday is the 9th and the third section covers the 3rd through the
		// 8th.
		c.add(Calendar.DAY_OF_MONTH, -6);
		long weekAgo = c.getTimeInMillis();
		List<TimelineDate> list = new ArrayList<TimelineDate>();
		// A watch stamped later than now (clock changed) still counts as today.
		list.add(new TimelineDate(today, Long.MAX_VALUE, "今天"));
		list.add(new TimelineDate(yesterday, today, "昨天"));
		list.add(new TimelineDate(weekAgo, yesterday, "一周内"));
		// Start 0 is the epoch, so every nonnegative stamp older than weekAgo lands here.
		list.add(new TimelineDate(0, weekAgo, "更早"));
		return list;
	}
}
