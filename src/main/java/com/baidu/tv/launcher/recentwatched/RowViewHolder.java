/*
 * Caches the views of one inflated timeline row, so a recycled row is rebound without new lookups.
 * It holds the axis images and, for each cell, its layout, texts, thumbnail and progress views.
 * Every array has itemsPerRow slots and is filled by createHolder.
 */
package com.baidu.tv.launcher.recentwatched;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RowViewHolder {
    ImageView axisImage, axisLightImage;
    ImageView[] thumbImages = new ImageView[RecentWatchedTimelineListAdapter.itemsPerRow];
    LinearLayout[] rowLayouts = new LinearLayout[RecentWatchedTimelineListAdapter.itemsPerRow];
    RelativeLayout[] thumbContainers = new RelativeLayout[RecentWatchedTimelineListAdapter.itemsPerRow];
    TextView[] dateTexts = new TextView[RecentWatchedTimelineListAdapter.itemsPerRow];
    TextView[] nameTexts = new TextView[RecentWatchedTimelineListAdapter.itemsPerRow];
    ProgressBar[] progressBars = new ProgressBar[RecentWatchedTimelineListAdapter.itemsPerRow];
    TextView[] progressTexts = new TextView[RecentWatchedTimelineListAdapter.itemsPerRow];
}
