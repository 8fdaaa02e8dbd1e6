/*
 * Supplies a RecyclerView with one focusable poster row per VideoListItem. Items are only appended
 * through addList, and the caller must notify the adapter afterwards. Each bound row carries its
 * item as the view tag together with the shared click listener, which is how the click handler
 * learns which video was picked. A focus listener zooms a row in or out. Posters load through the
 * shared ImageLoader, and the default drawable stays in place until a load succeeds or stays there
 * on error.
 */
package com.baidu.tv.player.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.comm.ui.animation.GridItemAnimator;
import com.baidu.tv.player.R;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoRelatedAdapter extends RecyclerView.Adapter<VideoRelatedAdapter.ViewHolder> {
    /**
     * Grows only through addList and is never cleared, so repeated responses accumulate rows.
     */
    private ArrayList<VideoListItem> mList = new ArrayList<VideoListItem>();
    private View.OnClickListener mListener;
    /**
     * The parameter shadows the field, so this.mList is the stored list. Null or empty input adds
     * nothing.
     */
    public void addList(List<VideoListItem> mList) {
        if(!CollectionUtil.isEmpty(mList)) {
            this.mList.addAll(mList);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoListItem item = mList.get(position);
        holder.itemView.setTag(item);
        // Whatever listener was set when this row was bound is the one it keeps. Set it before the
        // adapter is attached.
        holder.itemView.setOnClickListener(mListener);
        holder.itemView.setOnFocusChangeListener(mFocusChangeListener);
        // Recycled holders still show the previous poster, so the default image is restored before
        // the new load starts.
        holder.img.setImageResource(R.drawable.video_default_img);
        ImageLoader loader = ImageLoaderHolder.getImageLoader();
        holder.img.setTag(item.getPoster());
        ImageOptions options = new ImageOptions();
        options.imageView = holder.img;
        options.url = item.getPoster();
        options.defaultImageResId = R.drawable.video_default_img;
        options.errorImageResId = R.drawable.video_default_img;
        loader.get(item.getPoster(), ImageLoader.getImageListener(options));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View ll = mInflater.inflate(R.layout.vplayer_related_item, parent, false);
        ViewHolder holder = new ViewHolder(ll);
        holder.img = (ImageView) ll.findViewById(R.id.img);
        // Only the row itself can take focus. Because the image is not focusable, D-pad focus
        // lands on the row with the selector background and the zoom listener.
        holder.img.setFocusable(false);
        holder.img.setFocusableInTouchMode(false);
        ll.setFocusable(true);
        ll.setFocusableInTouchMode(false);
        ll.setBackgroundResource(R.drawable.bg_list_video_seletor);
        return holder;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    public void setOnClickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Zooms a row in when it gains focus and zooms it out when it loses focus.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                GridItemAnimator.gridviewItemAnimatorZoomIn(v);
            } else {
                GridItemAnimator.gridviewItemAnimatorZoomOut(v);
            }
        }
    };
}
