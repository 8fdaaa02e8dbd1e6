/*
 * Pager page that shows one picture from a shared PicInfo list. The factory stores the list on the
 * instance and the position in the arguments bundle, and onCreate reads the position back.
 * onCreateView loads an 800x800 thumbnail into a ScaleImageView. When this page is the gallery's
 * selected position, requests tagged IMAGE_LOADER_TAG are cancelled first.
 */
package com.baidu.tv.launcher.pan.pic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.widget.ScaleImageView;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.List;

public class SlideImageFragment extends Fragment {
	private List<PicInfo> list;

	int index;

	public static SlideImageFragment newInstance(int pos, List<PicInfo> list) {
		SlideImageFragment kayuShowFragment = new SlideImageFragment();
		// Only the position goes into the arguments bundle. The list is a plain field and is not
		// saved with the fragment state.
		kayuShowFragment.setmList(list);
		Bundle args = new Bundle();
		args.putInt("num", pos);
		kayuShowFragment.setArguments(args);
		return kayuShowFragment;
	}

	public List<PicInfo> getmList() {
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the index defaults to 1, not 0.
		index = getArguments() != null ? getArguments().getInt("num") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getActivity() instanceof ImageSlideActivity) {
			ImageSlideActivity context = (ImageSlideActivity) getActivity();
			if (context.gallery != null) {
				int gP = context.gallery.getSelectedItemPosition();
				int cP = index;
				// The cancel runs only for the selected page, e.g. gallery position 3 and page
				// index 3, so other pages do not cancel requests.
				if (cP == gP) {
					context.cancelRequestByTag("IMAGE_LOADER_TAG");
				}
			}
		}
		View v = inflater.inflate(R.layout.pan_image_slide_item, null);
		ScaleImageView v_pager_s_image = (ScaleImageView) v
				.findViewById(R.id.image);
		// With no list the page stays empty and nothing is loaded. The index must lie within the
		// list, or get throws.
		if(list != null){
			String url = UrlEncoder.utf8Encode(list.get(index).getPath());
			url = UrlEncoder
					.specialCharEncode(url, true, false, true, true);
			url = ThumbUrls.createThumbUrl(url, 800,
					800);
			
			v_pager_s_image.setTag(url);
			ImageOptions imageRequest = new ImageOptions();
			imageRequest.errorResId = R.drawable.pan_image_big_pic_error;
			imageRequest.imageView = v_pager_s_image;
			imageRequest.url = url;
			// The loading animation plays until the image arrives, and the error drawable replaces
			// it if the load fails.
			imageRequest.animResId = R.anim.picture_loading_anim;
			Logger2.e("mUrl = " + url);
			ImageLoaderHolder.getImageLoader().get(url,
					ImageLoader.getImageListener(imageRequest));
		}
		return v;
	}

	public void setmList(List<PicInfo> list) {
		this.list = list;
	}

}
