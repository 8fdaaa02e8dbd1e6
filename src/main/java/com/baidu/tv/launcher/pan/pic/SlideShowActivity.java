/*
 * Base activity for slideshow screens. onCreate inflates the slideshow layout and loads every
 * stored picture from the picture database. It reads the start index, access token, browse type,
 * directory count, look-way, path and total size from the launching intent. It then makes both
 * picture views focusable click targets for this activity's onClick, which subclasses must supply.
 * The base initData and initView do nothing.
 */
package com.baidu.tv.launcher.pan.pic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;

import java.util.List;

public abstract class SlideShowActivity extends AbsUIBaseActivity implements
		View.OnClickListener {

	protected List<PicInfo> pictureList;
	protected String firstInKey = "slide_first_in";
	protected ImageView secondImageView;
	protected TVTextView titleView;
	
	protected ImageView firstImageView;
	protected int itemCount = 0;
	protected int index = 0;
	protected int dirNumber = 0;
	protected String lookWay;
	protected String path;
	protected int totalSize;
	protected int browseType;
	protected String accessToken;

	protected int[] iconResIds = { R.drawable.pan_arrow_left_normal,
			R.drawable.pan_arrow_left_pressed,
			R.drawable.pan_av_btn_nomal,
			R.drawable.pan_baidu_cloud,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pan_picture_slideshow);
		titleView = (TVTextView) findViewById(R.id.alpha_atime);
		Intent intent = getIntent();
		if (intent != null) {
			// The list comes from the database, not the intent, so it holds whatever pictures were
			// stored before launch.
			pictureList = PicDbHelper.findALL(this);
			index = intent.getIntExtra("index", 0);
			accessToken = intent.getStringExtra("access_token");
			browseType = intent.getIntExtra("browsetype", 0);
			dirNumber = intent.getIntExtra("dirNumber", 0);
			lookWay = intent.getStringExtra("lookway");
			path = intent.getStringExtra("path");
			totalSize = intent.getIntExtra("totalsize", 0);
			// itemCount follows the database list. The index extra must lie inside that list, or
			// the get below throws.
			itemCount = pictureList.size();
			pictureList.get(index).getUrl();
			if (!TextUtils.isEmpty(path)) {
			}
		}

		firstImageView = (ImageView) findViewById(R.id.picture1);
		secondImageView = (ImageView) findViewById(R.id.picture2);

		// Both views are made focusable so a remote can reach them, and each one routes clicks to
		// this activity.
		firstImageView.setFocusable(true);
		firstImageView.setOnClickListener(this);
		secondImageView.setFocusable(true);
		secondImageView.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

}
