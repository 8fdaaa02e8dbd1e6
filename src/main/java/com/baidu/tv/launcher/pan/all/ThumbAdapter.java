/*
 * Binds cloud-drive entries to grid cells. Each cell gets a folder or category icon, a thumbnail
 * request for files, a title and a modification date. Paging is driven by two flags. Binding one
 * of the last cells calls listener.loadMore and sets loading, which stays true until the fragment
 * calls setLoading(false). hasMore turns false when a page or replacement list holds fewer than
 * 200 entries, or when the fragment sets it.
 */
package com.baidu.tv.launcher.pan.all;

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
import com.baidu.tv.launcher.list.adapter.BaseHolderAdapter;
import com.baidu.tv.launcher.pan.PanLoadListener;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.List;

public class ThumbAdapter extends BaseHolderAdapter<ThumbItemHolder, Pcs>{

    private PanLoadListener listener;

    private Context context;

    /**
     * This flag is true between a loadMore request and setLoading(false). It keeps several
     * near-end cells from requesting the same page.
     */
    private boolean loading = false;

    private boolean hasMore = true;
    
    /**
     * Read once from preferences under "login_bduss" at construction and handed to the image
     * loader on every thumbnail request.
     */
    private String bduss;

    public ThumbAdapter(Context context) {

        this.context = context;
        bduss = PreferenceNames.getString(context, "login_bduss");
    }
    
    @Override
    public void addList(List<Pcs> datas) {
        super.addList(datas);
        // A page shorter than 200 (the request size) ends paging; for example, 150 items sets
        // hasMore to false. A full 200 keeps paging, so the next page may come back empty, which
        // the fragment then handles.
        if (datas.size() < 200) {
            hasMore = false;
        }
    }

    @Override
    public void onBindViewHolder(ThumbItemHolder holder, int position) {
        Pcs item = getItem(position);
        
        // The tag is cleared first so a recycled cell does not keep a previous file's URL.
        // Folders, and files without a URL, end up with an empty tag.
        holder.icon.setTag("");

        // Folders get the folder icon and no thumbnail request.
        if (item.getIsdir() == 1) {
            holder.icon.setImageResource(R.drawable.pan_icon_folder);
        } else {

            // The category icon shows until a thumbnail arrives. Category 6 and any value outside
            // 1 to 7 share the "other" icon.
            switch (item.getCategory()) {
                case 1: {
                    holder.icon.setImageResource(R.drawable.pan_icon_video);
                }
                    break;
                case 2: {
                    holder.icon.setImageResource(R.drawable.pan_icon_music);
                }
                    break;
                case 3: {
                    holder.icon.setImageResource(R.drawable.icon_pic);
                }
                    break;
                case 4: {
                    holder.icon.setImageResource(R.drawable.pan_icon_doc);
                }
                    break;
                case 5: {
                    holder.icon.setImageResource(R.drawable.pan_icon_apk);
                }
                    break;
                case 6: {
                    holder.icon.setImageResource(R.drawable.pan_icon_other);
                }
                    break;
                case 7: {
                    holder.icon.setImageResource(R.drawable.pan_icon_bt);
                }
                    break;
                default: {
                    holder.icon.setImageResource(R.drawable.pan_icon_other);
                }
            }

            // Thumbnails are square at the pan_thumb_width size. The path is UTF-8 encoded and
            // then special-character encoded before the URL is built.
            int mSize = DimenUtils.getDimensionHeightRes(context, R.dimen.pan_thumb_width);
            String fileName = item.getPath();
            String enValue = UrlEncoder.utf8Encode(fileName);
            enValue = UrlEncoder.specialCharEncode(enValue, true, false, true, true);
            String url = ThumbUrls.createThumbUrl(enValue, mSize, mSize);
            // The loader request is made only when a URL was built. The cell's tag and the
            // ImageOptions both carry that URL and view.
            if (url != null) {
                ImageLoader mImageLoader = ImageLoaderHolder.getImageLoader();
                mImageLoader.setBduss(bduss);
                holder.icon.setTag(url);

                ImageOptions options = new ImageOptions();
                options.imageView = holder.icon;
                options.url = url;
                mImageLoader.get(url, ImageLoader.getImageListener(options));
            }
        }
        // An entry titled "apps" shows the localized string instead of its raw title.
        if ("apps".equals(item.getTitle())) {
            holder.title.setText(R.string.pan_title_apps);
        } else {
            holder.title.setText(item.getTitle());
        }
        
        // Both ctime and mtime must be present, but only mtime is shown. It is stored in seconds
        // and multiplied to milliseconds, so "1000" becomes 1,000,000 ms.
        if (!TextUtils.isEmpty(item.getCtime()) && !TextUtils.isEmpty(item.getMtime())){
            holder.time.setText(TimeFormatter.getTimeYYMMDD(Long.parseLong(item.getMtime()) * 1000));
        }
        
        if (hasMore) {
            // With 200 items, binding any position above 194 (195 to 199) calls loadMore(200,
            // 200), using the current count as the offset.
            if (!loading && position > (this.getCount() - 5 - 1) && listener != null) {
                loading = true;
                listener.loadMore(this.getCount(), 200);
            }
        }

    }

    @Override
    public ThumbItemHolder onCreateViewHolder(ViewGroup root, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Each holder inflates pan_all_thumb_item and looks up its three views once.
        View convertView = inflater.inflate(R.layout.pan_all_thumb_item, root, false);
        ThumbItemHolder holder = new ThumbItemHolder(this, convertView);
        holder.icon = (ImageView) convertView.findViewById(R.id.gridview_item_img);
        holder.title = (TextView) convertView.findViewById(R.id.gridview_item_text);
        holder.time = (TextView) convertView.findViewById(R.id.gridview_item_time);
        return holder;
    }
    
    /**
     * @param hasMore the hasMore to set
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    
    @Override
    public void setListWithNotifyDataSetChange(List<Pcs> datas) {
        super.setListWithNotifyDataSetChange(datas);
        // A replacement list follows the same rule as addList: fewer than 200 entries means there
        // is nothing more to page.
        if (datas.size() < 200) {
            hasMore = false;
        }
    }

    /**
     * @param loading the loading to set
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    
    /**
     * @param listener the listener to set
     */
    public void setmListener(PanLoadListener listener) {
        this.listener = listener;
    }


}
