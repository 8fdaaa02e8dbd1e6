/*
 * Contract between EndlessGridFragment and its host activity, which must implement it.
 */
package com.baidu.tv.launcher.list.fragment;

import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * The host of an {@link EndlessGridFragment}: gives the grid layout and adapter, sets the grid up
 * and loads the next page when asked.
 */
public interface EndlessGridListener {

    BaseAdapter getAdapter();

    /** Asked when the last item comes into view while more pages may follow. */
    void appendCachedData();

    /**
     * Called with the inflated grid before the adapter is set, so the host can configure it.
     */
    void init(GridView gridview);

    /**
     * The root of this layout must be a GridView, because the fragment casts it.
     */
    int getGridViewLayoutID();
}
