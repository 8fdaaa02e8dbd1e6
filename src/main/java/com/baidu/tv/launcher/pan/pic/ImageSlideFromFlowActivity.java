/*
 * Folder picture browser. Before the base onCreate it sets browseType to 1 and gives the shared
 * loader the stored "login_bduss" value; advanceOffset requests a folder page and then moves
 * offset.
 */
package com.baidu.tv.launcher.pan.pic;

import android.os.Bundle;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PreferenceNames;

public class ImageSlideFromFlowActivity extends ImageSlideActivity {
	@Override
	protected void advanceOffset() {
		loadFilePage();
		super.advanceOffset();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		browseType = 1;
		imageLoader = ImageLoaderHolder.getImageLoader();
		String bduss = PreferenceNames.getString(this,
				"login_bduss");
		imageLoader.setBduss(bduss);
		super.onCreate(savedInstanceState);
	}
}
