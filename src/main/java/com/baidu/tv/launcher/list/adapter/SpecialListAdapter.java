/*
 * RecyclerView adapter for a special's row of videos. Each bind sets the item's tag, the shared
 * click listener and a focus listener. A focused item moves the background. slideBackground
 * spreads the background's extra width evenly over the item positions.
 */
package com.baidu.tv.launcher.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.comm.ui.FlowImageView;
import com.baidu.tv.hd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of videos of one special. Each item view is tagged with its VideoListItem for the
 * click listener. The backdrop, wider than the screen, slides along as the focus moves.
 */
public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListAdapter.Holder> {

    private final FlowImageView background;
    /**
     * Items are only ever appended; there is no clear or replace.
     */
    private final List<VideoListItem> list = new ArrayList<VideoListItem>();
    private View.OnClickListener onClickListener;

    public SpecialListAdapter(FlowImageView background) {
        this.background = background;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void addList(List<VideoListItem> items) {
        // items must not be null; it is added as is.
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_special_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoListItem item = list.get(position);
        holder.itemView.setTag(item);
        // The listener is read at bind time, so it must be set before items bind to apply to them.
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The position is read when focus arrives, not at bind, so it stays correct
                    // after items move. It can be NO_POSITION (-1), which slideBackground ignores.
                    slideBackground(holder.getAdapterPosition());
                }
            }
        });
        holder.name.setText(item.getTitle());
        VideoItemHolder.loadPoster(holder.poster, item.getPoster());
    }

    private void slideBackground(int position) {
        View parent = (View) background.getParent();
        // Extra is how much wider the background is than its parent; a detached background counts
        // its parent as 0 wide.
        int extra = background.getWidth() - (parent == null ? 0 : parent.getWidth());
        // Needs a background wider than its parent and at least two items, which also keeps the
        // divisor above zero.
        if (extra > 0 && list.size() > 1 && position >= 0) {
            // Example: background 2400 and parent 1920 give extra 480. With 5 items, position 0
            // shifts by 0, position 2 by -240 and position 4 by -480, so the last item lines up
            // the right edges.
            background.setTranslationX(-extra * position / (float) (list.size() - 1));
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.common_image_row_item_image);
            name = (TextView) itemView.findViewById(R.id.video_list_paper_item_name);
        }
    }
}
