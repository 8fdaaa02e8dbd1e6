/*
 * One displayed row: count entries starting at firstPos in historyItems, flags for a section's
 * first and last rows, and the section title.
 */
package com.baidu.tv.launcher.recentwatched;

class TimelineRow {

    final RecentWatchedTimelineListAdapter adapter;
    int firstPos;
    int count;
    boolean isFirstInSection;
    boolean isLastInSection;
    boolean expanded;
    String title;

    public TimelineRow(RecentWatchedTimelineListAdapter adapter, int firstPos, int count) {
        this.adapter = adapter;
        isFirstInSection = false;
        isLastInSection = false;
        expanded = true;
        title = null;
        this.firstPos = firstPos;
        this.count = count;
    }

}
