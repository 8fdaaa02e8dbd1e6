/*
 * Gallery adapter that builds a thumbnail view for each position and loads a 100x100 thumbnail
 * from the item's encoded path. Each view is sized small, or large for the selected index. Showing
 * the last position asks the pending-data listener for more items, once per position.
 * setSelectItem rebuilds the views only when the selection actually changes.
 */
package com.baidu.tv.launcher.pan.pic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.Orientation;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.adapter.BaseItemAdapter;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

public class ImageSlideAdapter extends BaseItemAdapter<PicInfo> {
    private ImageOptions imageRequest;
    private View.OnFocusChangeListener focusListener = new ItemFocusListener(this);
    private Context context;
    /**
     * Pixel sizes for unselected and selected thumbnails, computed once in the constructor from 70
     * and 100 through DimenUtils.
     */
    int smallWidth, smallHeight, largeWidth, largeHeight;
    /**
     * Last position that triggered a more-data request. It starts at 0, so a one-item list never
     * requests more.
     */
    int lastPendingIndex;
    private PendingDataListener pendingListener;
    /**
     * Position drawn at the large size. It starts at 0, so the first item is large until a
     * selection is set.
     */
    private int selectedIndex;

    public ImageSlideAdapter(Context context, PendingDataListener pendingListener) {
        super(context);
        this.context = context;
        this.pendingListener = pendingListener;
        largeWidth = DimenUtils.getDimensionHorizontal(context, 100, Orientation.VERTICAL);
        largeHeight = DimenUtils.getDimensionVertical(context, 100, Orientation.VERTICAL);
        smallWidth = DimenUtils.getDimensionHorizontal(context, 70, Orientation.VERTICAL);
        smallHeight = DimenUtils.getDimensionVertical(context, 70, Orientation.VERTICAL);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parentView) {
    	// A new view is created on every call; convertView is not reused.
    	ImageView imageView = new HighlightImageView(this, context);
        imageView.setLayoutParams(new Gallery.LayoutParams(smallWidth, smallHeight));
        imageView.setOnFocusChangeListener(focusListener);
        if (selectedIndex == pos && imageView != null) {
        	imageView.setLayoutParams(new Gallery.LayoutParams(largeWidth, largeHeight));
        }
        imageView.setFocusable(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PicInfo pcs = getList().get(pos);
		// reaching the last item asks the listener for more data, once per position
		if (dataList.size() - 1 == pos && lastPendingIndex != pos ) {
			lastPendingIndex = pos;
			pendingListener.doPendingData(0);
		}
		// The path is UTF-8 encoded, special characters are escaped, and the result becomes a
		// 100x100 thumbnail URL.
		String mUrl = UrlEncoder.utf8Encode(pcs.getPath());

		mUrl = UrlEncoder.specialCharEncode(mUrl, true, false, true, true);
		mUrl = ThumbUrls.createThumbUrl(mUrl, 100, 100);
		// The URL is also stored as the view's tag so the view carries the address it was given.
		imageView.setTag(mUrl);
        
		imageRequest = new ImageOptions();
		imageRequest.errorResId = R.drawable.pan_image_small_pic_error;
		imageRequest.loadingResId = R.drawable.pan_image_small_pic_loading;
		imageRequest.imageView = imageView;
		imageRequest.url = mUrl;
		imageRequest.mode = 1;
        ImageLoaderHolder.getImageLoader().get(mUrl,ImageLoader.getImageListener(imageRequest));
		return imageView;
    }

    public void setSelectItem(int selectedIndex) {
        // Equal indices are skipped, which avoids a needless notifyDataSetChanged and a full
        // rebuild of the gallery.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }
    
}
