/*
 * BaseAdapter for the music grid of Music items. It inflates one grid cell per item with the
 * view-holder pattern and sizes the image once per inflated cell. setMlist keeps the caller's list
 * itself rather than a copy, then redraws. Every bind of the last position calls
 * LoadMoreListener.loadMore with the item count, so the listener decides whether a page is due.
 */
package com.baidu.tv.launcher.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.model.music.Music;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of albums (special) or singers. Binding the last item tells the listener, which loads the
 * next page.
 */
public class ListAdapter extends BaseAdapter {

    /** Told when the last item is bound, with the number of items. */
    public interface LoadMoreListener {
        void loadMore(int count);
    }

    private final Context context;
    private final LoadMoreListener listener;
    private final boolean special;
    private ArrayList<Music> mlist = new ArrayList<Music>();

    public ListAdapter(Context context, LoadMoreListener listener, boolean special) {
        this.context = context;
        this.listener = listener;
        this.special = special;
    }

    public void setMlist(ArrayList<Music> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from setMlist counts as empty.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Music getItem(int position) {
        // Unlike getCount, this assumes a non-null list and a position in range.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.music_list_grid_item,
                    parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.gridview_item_img);
            holder.text = (TextView) convertView.findViewById(R.id.gridview_item_text);
            // albums are wide tiles (3 a row), singers square ones (5 a row)
            holder.img.getLayoutParams().width = DimenUtils.getDimensionHorizontal(context,
                    special ? 380 : 220);
            // Sizes are set only on newly inflated cells and recycled ones keep theirs, which
            // holds because special is fixed for the adapter's life.
            holder.img.getLayoutParams().height = DimenUtils.getDimensionVertical(context, 220);
            convertView.setTag(holder);
        } else {
            // A recycled cell brings its holder in the tag, which skips the findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        Music music = mlist.get(position);
        holder.text.setText(music.getName());
        ImageLoaderHolder.getImageLoader().get(music.getThumb(),
                ImageLoader.getImageListener(holder.img, R.drawable.ic_loading,
                        R.drawable.ic_loading_failed));

        // Runs on every bind of the last item, including rebinds while scrolling, so the listener
        // sees the same count more than once.
        if (listener != null && position == getCount() - 1) {
            listener.loadMore(getCount());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView text;
    }
}
