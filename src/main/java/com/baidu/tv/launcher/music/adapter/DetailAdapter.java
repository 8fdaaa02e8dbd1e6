/*
 * RecyclerView adapter that binds each MusicSpecialOrList to a tile showing its name and
 * thumbnail, with one shared click listener. Items build up through addList and are never removed.
 * The play button set by setmBtn becomes the up-focus target of every bound tile, and the click
 * listener reads the item back from the tile's tag.
 */
package com.baidu.tv.launcher.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.video.detail.VideoDetailBtnView;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Row of a singer's albums on the music detail screen. Each tile carries its MusicSpecialOrList
 * as tag for the click listener; UP from a tile goes to the play button.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.Holder> {

    private final Context context;
    private final ArrayList<MusicSpecialOrList> list = new ArrayList<MusicSpecialOrList>();
    private View.OnClickListener onClickListener;
    private VideoDetailBtnView mBtn;

    public DetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void addList(ArrayList<MusicSpecialOrList> items) {
        // A null list is ignored. Nothing is notified here, so new items show on the next notify,
        // such as the one in setmBtn.
        if (items != null) {
            list.addAll(items);
        }
    }

    public void setmBtn(VideoDetailBtnView btn) {
        this.mBtn = btn;
        // Rebinds all tiles so the ones already shown get the button's id as their up-focus
        // target.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.music_detail_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MusicSpecialOrList item = list.get(position);
        holder.itemView.setTag(item);
        // The listener must be set before binding; tiles bound earlier keep a null listener until
        // they are rebound.
        holder.itemView.setOnClickListener(onClickListener);
        if (mBtn != null) {
            holder.itemView.setNextFocusUpId(mBtn.getId());
        }
        holder.text.setText(item.getName());
        // The thumbnail shows ic_loading while it loads and ic_loading_failed if the load fails.
        ImageLoaderHolder.getImageLoader().get(item.getThumb(),
                ImageLoader.getImageListener(holder.img, R.drawable.ic_loading,
                        R.drawable.ic_loading_failed));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView text;

        Holder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.gridview_item_img);
            text = (TextView) v.findViewById(R.id.gridview_item_text);
        }
    }
}
