/*
 * Builds a centred row of up to five video source tiles, one per site, each an image inside a
 * focusable layout. The icon is the drawable named ic_video_detail_site_ plus the site name. Sites
 * without such a drawable share a single tile with the "other" icon, and any further ones are
 * dropped. The first tile starts marked as selected; a click moves the mark, sets curSite and logs
 * a statistics event. Focus zooms tiles in and out, and the drawing order puts the focused tile on
 * top.
 */
package com.baidu.tv.launcher.video.detail;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;

import java.util.List;

public class SourceSelectLayout extends TVLinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	private Context context;
	private RelativeLayout[] sourceViews;
	private View lastFocused;
	private Resources resources;
	private List<VideoSourceSiteInfo> sites;
	private String selectedSiteName;
	private View selectedView;
	private VideoSourceSiteInfo curSite;

	public SourceSelectLayout(Context context, List<VideoSourceSiteInfo> sites, String play_type) {
		super(context);
		this.context = context;
		this.sites = sites;
		this.selectedSiteName = play_type;
		this.resources = context.getResources();
		this.setGravity(Gravity.CENTER);
		this.setClipChildren(false);
		initView();
	}

	/**
	 * "abc" gives "ic_video_detail_site_abc"; null or empty gives an empty name.
	 */
	private String siteIconName(String siteName) {
		String name = "";
		if (!TextUtils.isEmpty(siteName)) {
			name = String.format("ic_video_detail_site_%s", siteName);
		}
		return name;
	}

	/**
	 * 放大动画
	 */
	private void startZoomIn(View v) {
		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.app_list_zoom_in);
		animator.setTarget(v);
		animator.start();
	}

	/**
	 * 缩小动画
	 */
	private void startZoomOut(View v) {
		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.app_list_zoom_out);
		animator.setTarget(v);
		animator.start();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// The focused child is drawn last, after the children that follow it, which are drawn in
		// reverse order.
		int selectItem = indexOfChild(getFocusedChild());
		if (selectItem >= 0 && i >= selectItem && i >= selectItem) {
			return childCount - 1 - i + selectItem;
		}
		return i;
	}

	/**
	 * Null until a tile is clicked; the initial selection does not set it.
	 */
	public VideoSourceSiteInfo getCurSite() {
		return curSite;
	}

	public void initView() {
		super.setChildrenDrawingOrderEnabled(true);
		int count = sites.size();
		// An empty list adds no tiles and leaves sourceViews null.
		if(count <= 0){
			return;
		}
		sourceViews = new RelativeLayout[count];
		int itemWidth = DimenUtils.getDimensionHorizontalRes(context, R.dimen.video_detail_source_item_width);
		int itemHeight = DimenUtils.getDimensionVerticalRes(context, R.dimen.video_detail_source_item_height);
		int iv_width = DimenUtils.getDimensionHorizontalRes(context, R.dimen.video_detail_source_item_image_width);
		int iv_height = DimenUtils.getDimensionVerticalRes(context, R.dimen.video_detail_source_item_image_height);
		int index = 0;
		boolean otherTag = false;
		// index counts the tiles added, and otherTag records whether the "other" tile exists.
		for (int i = 0; i < sourceViews.length; i++) {
			VideoSourceSiteInfo site = sites.get(i);
			if(site  == null){
				continue;
			}
			sourceViews[i] = new TVRelativeLayout(context);
			LayoutParams params = new LayoutParams(itemWidth, itemHeight);
			sourceViews[i].setFocusable(true);
			sourceViews[i].setTag(site);
			sourceViews[i].setOnClickListener(this);
			sourceViews[i].setOnFocusChangeListener(this);
			sourceViews[i].setBackgroundResource(R.drawable.bg_video_detail_site_selector);
			// The id is the site's list position, so skipped sites leave gaps in the ids.
			sourceViews[i].setId(i);
			// The first tile actually added sends left focus to itself.
			if (getChildCount() == 0) {
				sourceViews[i].setNextFocusLeftId(sourceViews[i].getId());
			}
			View view = new ImageView(context);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(iv_width, iv_height);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			String iconName = siteIconName(site.getSite());
			// getIdentifier returns 0 when no drawable has that name.
			int id = getIconResId(iconName);
			// Stops once five tiles are in; the check runs before the current site is added, so
			// the sixth site is dropped.
			if(index == 5){
				break;
			}else if (id == 0) {
				if(!otherTag){
					((ImageView)view).setImageResource(getIconResId(siteIconName("other")));
					otherTag = true;
					index++;
				}else{
					continue;
				}
			}else{
				((ImageView)view).setImageResource(id);
				index++;
			}
			
			sourceViews[i].addView(view, rlp);
			this.addView(sourceViews[i], params);
		}
		// index becomes the position of the last tile (3 tiles give 2), whose right focus then
		// points at itself.
		index = index == 0 ?  0 : index-1;
		getChildAt(index).setNextFocusRightId(getChildAt(index).getId());
		((RelativeLayout) getChildAt(0)).getChildAt(0).setSelected(true);
		selectedView = getChildAt(0);
		lastFocused = getChildAt(0);
	}

	@Override
	public void onClick(View v) {
		// Clears the mark on the previously selected tile before marking this one.
		if (selectedView != null && selectedView != v) {
			((RelativeLayout) selectedView).getChildAt(0).setSelected(false);
		}
		((RelativeLayout) v).getChildAt(0).setSelected(true);
		selectedView = v;
		curSite = (VideoSourceSiteInfo) v.getTag();
		// Logs the chosen site's name under the "Video_detail_site" event.
		StatisticsAgent.onEvent(context, "Video_detail_site",curSite.getSite());
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			startZoomIn(v);
		} else {
			startZoomOut(v);
			// Remembers the tile that last had focus.
			lastFocused = v;
		}
	}
	
	private int getIconResId(String iconName) {
		// Looks the drawable up by name in this app's package.
		return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
	}
}
