/*
 * Feeds a list view with rows for MusicInfo records, each showing a title and a thumbnail fetched
 * by the shared image loader with a login token read at construction. The adapter works on the
 * very list the caller passes in, and setmItems appends further pages to it. Binding the last row
 * asks the LoadMoreListener for more; the caller governs later requests through setLoading and
 * setHasMore, and the highlighted row through setSelectItem.
 */
package com.baidu.tv.player.music;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.player.R;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MusicInfo> mItems;
    private LoadMoreListener mListener;

    private boolean isLoading = false;
    private boolean hasMore = true;
    private String mBduss;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called.
     */
    private int mSelectItem = -1;

    /**
     * listItems must not be null, since its size is logged here; the token is read once, so one
     * stored later is not picked up.
     */
    public MusicListAdapter(Context context, List<MusicInfo> listItems) {
        this.mContext = context;
        this.mItems = listItems;
        Logger2.e("MusicListAdapter() : items size = " + listItems.size()
                + ",mitems = " + mItems.size());
        mBduss = PreferenceNames.getString(mContext, "login_bduss");
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated with its views cached in a ViewHolder tag,
        // otherwise the cached holder is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.music_list_item_layout, null);
            holder = new ViewHolder();
            holder.tvText = (TextView) convertView
                    .findViewById(R.id.selected_listview_title);
            holder.ivImg = (ImageView) convertView
                    .findViewById(R.id.iv_music_list_item_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MusicInfo info = mItems.get(position);
        holder.tvText.setText(info.getTitle());
        // Resetting the icon and tag first keeps a recycled row from showing the previous item's
        // picture.
        holder.ivImg.setImageResource(R.drawable.music_list_icon);
        holder.ivImg.setTag("");
        String thumbPath = null;
        // Only a non-empty stored thumbs value sets thumbPath; otherwise the row keeps the default
        // icon set above.
        if (!UrlEncoder.isEmpty(info.getThumbs())) {
            thumbPath = info.getThumbs();
        } else if (!UrlEncoder.isEmpty(info.getPath())) {
            final int tSize = DimenUtils.getDimensionHeightRes(mContext,
                    R.dimen.music_list_item_img_default_width);
            // the generated thumbnail url is not used; only stored thumbs are loaded
            ThumbUrls.createThumbUrl(
                    UrlEncoder.utf8Encode(info.getPath()), tSize, tSize);
        }

        if (thumbPath != null) {
            ImageLoader loader = ImageLoaderHolder.getImageLoader();
            loader.setBduss(mBduss);
            holder.ivImg.setTag(thumbPath);
            ImageOptions options = new ImageOptions();
            options.view = holder.ivImg;
            options.url = thumbPath;
            loader.get(thumbPath, ImageLoader.getImageListener(options));
        }

        // Highlighting applies only on pads; on other devices the background is never set here.
        if (DeviceUtils.checkIsPad(mContext)) {
            if (position == mSelectItem) {
                convertView.setBackgroundColor(Color.parseColor("#309cfe"));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The last row asks for the next page once; the container clears the flag when it arrives.
        if (hasMore && !isLoading && mListener != null && position == getCount() - 1) {
            // Example: with 20 items, binding position 19 sets this flag and calls loadMore once;
            // rebinding row 19 does nothing until setLoading(false), and setHasMore(false) stops
            // further requests.
            isLoading = true;
            mListener.loadMore();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tvText;
        ImageView ivImg;
    }

    public List<MusicInfo> getmItems() {
        return mItems;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
    }

    /**
     * Appends to the current list, and so to the caller's original list, rather than replacing it;
     * it does not refresh the view, so notifyDataSetChanged is still needed.
     */
    public void setmItems(List<MusicInfo> mitems) {
        Logger2.e("setmItems : items size = " + mitems.size() + ",mitems = "
                + mItems.size());
        mItems.addAll(mitems);
    }

    public void setmListener(LoadMoreListener listener) {
        this.mListener = listener;
    }
}
