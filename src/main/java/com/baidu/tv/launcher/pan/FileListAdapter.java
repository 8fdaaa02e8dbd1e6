/*
 * Grid adapter for the pages of one media tab. The fragment fills it with setList for the first
 * page and addList for later ones, and each call sets hasMore from whether the page filled
 * pageSize. getView asks for the next page once near the end, and the loading flag blocks further
 * calls until the fragment clears it with setLoading(false).
 */
package com.baidu.tv.launcher.pan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.TimeFormatter;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.adapter.BaseItemAdapter;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of a media tab (videos, pictures, music): thumbnail or type icon, name, date. Binding one
 * of the last cells asks the listener for the next page; a short page ends the paging.
 */
public class FileListAdapter extends BaseItemAdapter<Pcs> {

    private final int pageSize;

    /**
     * Login token, read once from the "login_bduss" preference and set on the image loader before
     * each thumbnail request.
     */
    private final String bduss;

    private PanLoadListener listener;

    private boolean loading;

    private boolean hasMore = true;

    FileListAdapter(Context context, int pageSize) {
        super(context);
        this.pageSize = pageSize;
        bduss = PreferenceNames.getString(context, "login_bduss");
    }

    @Override
    public ArrayList<Pcs> getList() {
        // The cast holds for lists set through setList, which wraps a non-null list in a new
        // ArrayList.
        return (ArrayList<Pcs>) dataList;
    }

    @Override
    public void setList(List<Pcs> list) {
        // Example with pageSize 200: a first page of 200 keeps paging on, while a page of 150 or
        // no page stops it.
        hasMore = list != null && list.size() >= pageSize;
        super.setList(list != null ? new ArrayList<Pcs>(list) : null);
    }

    public void addList(List<Pcs> list) {
        // Appends to the current list; a page shorter than pageSize ends paging.
        dataList.addAll(list);
        hasMore = list.size() >= pageSize;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmListener(PanLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pan_all_thumb_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.gridview_item_img);
        TextView title = (TextView) convertView.findViewById(R.id.gridview_item_text);
        TextView time = (TextView) convertView.findViewById(R.id.gridview_item_time);
        Pcs item = getItem(position);
        switch (item.getCategory()) {
            case 1:
                icon.setImageResource(R.drawable.pan_icon_video);
                break;
            case 2:
                icon.setImageResource(R.drawable.pan_icon_music);
                break;
            case 3:
                icon.setImageResource(R.drawable.icon_pic);
                break;
            default:
                icon.setImageResource(R.drawable.pan_icon_other);
                break;
        }
        // Cleared first so a recycled cell doesn't keep the url of the file it showed before.
        icon.setTag("");
        if (item.getCategory() == 1 || item.getCategory() == 3) {
            // Only videos (1) and pictures (3) get a server thumbnail, square at the
            // pan_thumb_width size; other files keep their type icon.
            int size = DimenUtils.getDimensionHeightRes(context, R.dimen.pan_thumb_width);
            // The path is UTF-8 encoded and then special-character encoded before it goes into the
            // thumbnail url.
            String enValue = UrlEncoder.specialCharEncode(UrlEncoder.utf8Encode(item.getPath()),
                    true, false, true, true);
            String url = ThumbUrls.createThumbUrl(enValue, size, size);
            if (url != null) {
                ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                imageLoader.setBduss(bduss);
                icon.setTag(url);
                ImageOptions options = new ImageOptions();
                options.imageView = icon;
                options.url = url;
                imageLoader.get(url, ImageLoader.getImageListener(options));
            }
        }
        title.setText(item.getTitle());
        time.setText(TextUtils.isEmpty(item.getMtime()) ? ""
                : TimeFormatter.getTimeYYMMDD(Long.parseLong(item.getMtime()) * 1000));
        // The trigger is one of the last five cells: with 200 items, binding positions 195 to 199
        // asks once for 200 more from 200, as long as hasMore holds.
        if (hasMore && !loading && position > getCount() - 5 - 1 && listener != null) {
            loading = true;
            listener.loadMore(getCount(), pageSize);
        }
        return convertView;
    }
}
