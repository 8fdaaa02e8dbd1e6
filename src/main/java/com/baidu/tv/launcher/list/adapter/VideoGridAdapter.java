/*
 * Binds VideoListItem title, score and poster into VideoItemHolder tiles. The poster height is
 * derived from the grid's column width, and subclasses can override the layout and ratio.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.hd.R;

/**
 * Video tiles of a list grid: poster, title and score (hidden when 0). The poster keeps its
 * aspect ratio at the grid's column width.
 */
public class VideoGridAdapter extends BaseHolderAdapter<VideoItemHolder, VideoListItem> {

    /**
     * Optional; without it posters keep the height set in the item layout.
     */
    private GridView gridView;

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /** Drops all items; the caller notifies when the grid should empty at once. */
    public void clearAll() {
        getList().clear();
    }

    protected int getItemLayout() {
        return R.layout.list_video_grid_item;
    }

    /** Poster height over width. */
    protected float getPosterRatio() {
        return 4f / 3f;
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        VideoListItem item = getItem(position);
        holder.name.setText(item.getTitle());
        // Layouts without a score view skip this block.
        if (holder.score != null) {
            holder.score.setText(item.getRatings());
            // INVISIBLE, not GONE, keeps the score's space, so tiles stay the same height.
            holder.score.setVisibility(item.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // The column width is 0 before the grid has laid out, so the height is left alone until
        // then.
        if (gridView != null && gridView.getColumnWidth() > 0) {
            // Example: a column width of 240 with ratio 4/3 gives a poster height of 320.
            holder.poster.getLayoutParams().height =
                    (int) (gridView.getColumnWidth() * getPosterRatio());
        }
        VideoItemHolder.loadPoster(holder.poster, item.getPoster());
    }
}
