/*
 * Binds folder entries to list rows and pages the listing. Binding one of the last five rows calls
 * the PanLoadListener for the next 200 items. loading blocks a second call until it is cleared,
 * and hasMore stops calls once a page shorter than 200 arrives.
 */
package com.baidu.tv.launcher.pan.all;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.util.TimeFormatter;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.list.adapter.BaseHolderAdapter;
import com.baidu.tv.launcher.pan.PanLoadListener;
import com.baidu.tv.player.model.Pcs;

import java.util.List;

/**
 * Rows of a folder listing: type icon, name, date. Pages of 200 like ThumbAdapter: binding one
 * of the last rows asks the listener for the next page.
 */
public class ListAdapter extends BaseHolderAdapter<ListItemHolder, Pcs> {

    private PanLoadListener listener;

    /**
     * Set when a page is asked for; only setLoading clears it, so at most one page request is made
     * at a time.
     */
    private boolean loading = false;

    /**
     * Turned off by any page shorter than 200; setHasMore turns it back on for a new folder.
     */
    private boolean hasMore = true;

    @Override
    public void addList(List<Pcs> datas) {
        super.addList(datas);
        if (datas.size() < 200) {
            hasMore = false;
        }
    }

    @Override
    public void setListWithNotifyDataSetChange(List<Pcs> datas) {
        super.setListWithNotifyDataSetChange(datas);
        if (datas.size() < 200) {
            hasMore = false;
        }
    }

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup root, int viewType) {
        View convertView = LayoutInflater.from(root.getContext()).inflate(R.layout.pan_all_list_item,
                root, false);
        ListItemHolder holder = new ListItemHolder(this, convertView);
        holder.icon = (ImageView) convertView.findViewById(R.id.pan_list_item_icon);
        holder.name = (TextView) convertView.findViewById(R.id.pan_list_item_name);
        holder.time = (TextView) convertView.findViewById(R.id.pan_list_item_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        Pcs item = getItem(position);
        holder.icon.setImageResource(iconOf(item));
        // The entry titled "apps" shows a localised name instead of its raw title.
        if ("apps".equals(item.getTitle())) {
            holder.name.setText(R.string.pan_title_apps);
        } else {
            holder.name.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getMtime())) {
            // mtime is in seconds, and times 1000 gives milliseconds; a non-numeric value makes
            // parseLong throw.
            holder.time.setText(TimeFormatter.getTimeYYMMDD(Long.parseLong(item.getMtime()) * 1000));
        } else {
            holder.time.setText("");
        }
        // Triggers on one of the last five rows: with 200 items, binding any of positions 195 to
        // 199 calls loadMore(200, 200).
        if (hasMore && !loading && position > getCount() - 5 - 1 && listener != null) {
            loading = true;
            listener.loadMore(getCount(), 200);
        }
    }

    static int iconOf(Pcs item) {
        // A folder gets the folder icon whatever its category; categories without a case below,
        // such as 6, get the generic icon.
        if (item.getIsdir() == 1) {
            return R.drawable.pan_icon_folder;
        }
        switch (item.getCategory()) {
            case 1:
                return R.drawable.pan_icon_video;
            case 2:
                return R.drawable.pan_icon_music;
            case 3:
                return R.drawable.icon_pic;
            case 4:
                return R.drawable.pan_icon_doc;
            case 5:
                return R.drawable.pan_icon_apk;
            case 7:
                return R.drawable.pan_icon_bt;
            default:
                return R.drawable.pan_icon_other;
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmListener(PanLoadListener listener) {
        this.listener = listener;
    }
}
