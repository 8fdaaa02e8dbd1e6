/*
 * A grid adapter for video search results that also drives paging. getView fills poster and title.
 * On reaching the last position it asks the listener for more and sets loading, so the request
 * fires once. The caller then appends with addItems and clears loading with setLoading(false), or
 * ends paging with setHasMore(false). setmItems starts a fresh result and resets both flags.
 */
package com.baidu.tv.launcher.search.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.VideoItem;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result cells: poster and title. When the last cell is shown and more may follow, the
 * LoadMoreListener (if any) is asked for the next page of PAGE_SIZE.
 */
public class SearchResultAdapter extends BaseAdapter {

    public static final int PAGE_SIZE = 40;

    private final Context context;
    private final LoadMoreListener listener;
    private List<VideoItem> items;
    private boolean hasMore = true;
    /**
     * True from a loadMore call until the caller resets it; while it is set, showing the last cell
     * again requests nothing.
     */
    private boolean loading = false;

    public SearchResultAdapter(Context context, List<VideoItem> items, LoadMoreListener listener) {
        this.context = context;
        this.listener = listener;
        setmItems(items);
    }

    /** A new result: more pages may follow it. */
    public void setmItems(List<VideoItem> items) {
        // Copies the list, so addItems never appends to the caller's list; it notifies nothing
        // itself, so a caller swapping results calls notifyDataSetChanged.
        this.items = items == null ? new ArrayList<VideoItem>() : new ArrayList<VideoItem>(items);
        hasMore = true;
        loading = false;
    }

    /**
     * Leaves hasMore and loading as they are.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<VideoItem> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.online_search_result_item, parent, false);
        }
        VideoItem item = getItem(position);
        ImageView poster = (ImageView) convertView.findViewById(R.id.gridview_item_img);
        ((TextView) convertView.findViewById(R.id.gridview_item_text)).setText(item.getTitle());
        // Reset to the default first, so a recycled cell never shows the previous item's poster
        // while the new one loads.
        poster.setImageResource(R.drawable.video_default_img);
        if (!UrlEncoder.isEmpty(item.getThumb())) {
            ImageOptions options = new ImageOptions();
            options.imageView = poster;
            options.url = item.getThumb();
            options.defaultImageResId = R.drawable.video_default_img;
            options.errorImageResId = R.drawable.video_default_img;
            ImageLoaderHolder.getImageLoader().get(item.getThumb(), ImageLoader.getImageListener(options));
        }
        // With 40 items, showing position 39 calls loadMore(40, 40), asking for items 40 to 79.
        if (listener != null && hasMore && !loading && position == getCount() - 1) {
            loading = true;
            listener.loadMore(getCount(), PAGE_SIZE);
        }
        return convertView;
    }
}
