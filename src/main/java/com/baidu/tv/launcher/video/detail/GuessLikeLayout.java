/*
 * Builds a centred row of eight hidden recommendation tiles and fills them from a video list.
 * setItemData shows at most the first eight items, setting the title, the rating and a poster
 * fetched through the shared image loader, and gives each tile the caller's click listener. A
 * focused tile zooms in, and the drawing order is changed so it paints over its neighbours. A tile
 * that loses focus zooms out and is kept as defaultView, so callers can send focus back to the
 * last tile used.
 */
package com.baidu.tv.launcher.video.detail;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.comm.ui.widget.Orientation;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.List;

public class GuessLikeLayout extends TVLinearLayout implements View.OnFocusChangeListener {
	private Context context;
	private GuessItemView[] itemViews;
	private Resources resources;
	private View defaultView;

	public GuessLikeLayout(Context context) {
		super(context);
		this.context = context;
		this.resources = context.getResources();
		this.setGravity(Gravity.CENTER);
		// Lets zoomed tiles paint outside their own bounds.
		this.setClipChildren(false);
		initView();
	}

	/**
	 * 放大动画
	 */
	private void startZoomIn(View vg) {
		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.app_list_zoom_in);
		animator.setTarget(vg);
		animator.start();
	}

	/**
	 * 缩小动画
	 */
	private void startZoomOut(View vg) {
		AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.app_list_zoom_out);
		animator.setTarget(vg);
		animator.start();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Draws the children before the focused one in order, then the rest in reverse, ending
		// with the focused child on top. With 8 children and focus on 2, the order is 0, 1, 7, 6,
		// 5, 4, 3, 2; with no focused child the order is unchanged.
		int selectItem = indexOfChild(getFocusedChild());
		if (selectItem >= 0 && i >= selectItem && i >= selectItem) {
			return childCount - 1 - i + selectItem;
		}
		return i;
	}

	public View getDefaultView() {
		return defaultView;
	}

	public void initView() {
		// Without this, getChildDrawingOrder is not consulted.
		super.setChildrenDrawingOrderEnabled(true);
		itemViews = new GuessItemView[8];
		int itemWidth = DimenUtils.getDimensionHorizontalRes(context, R.dimen.video_detail_guess_item_width);
		int itemHeight = DimenUtils.getDimensionVerticalRes(context, R.dimen.video_detail_guess_item_height,
				Orientation.VERTICAL);
		int marginLeft = DimenUtils
				.getDimensionHorizontalRes(context, R.dimen.video_detail_guess_item_margin_left);
		for (int i = 0; i < itemViews.length; i++) {
			GuessItemView itemView = new GuessItemView(context);
			itemViews[i] = itemView;
			LayoutParams params = new LayoutParams(itemWidth, itemHeight);
			params.leftMargin = marginLeft;
			itemView.setBackgroundResource(R.drawable.bg_appmgr_detail_thumb_selector);
			itemView.setFocusable(true);
			// Ids run from 10 to 17, so focus rules can refer to tiles by id.
			itemView.setId(i + 10);
			// Pressing up from any tile moves focus to the play button.
			itemView.setNextFocusUpId(R.id.video_detail_btn_play);
			itemView.setOnFocusChangeListener(this);
			itemView.setVisibility(View.GONE);
			this.addView(itemView, params);
		}
		// Stays the first tile until some tile loses focus.
		defaultView = itemViews[0];
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		GuessItemView item = (GuessItemView) v;
		TextView videoName = item.getVideoName();
		if (hasFocus) {
			startZoomIn(v);
			videoName.setSelected(true);
		} else {
			startZoomOut(v);
			videoName.setSelected(false);
			defaultView = v;
		}
	}

	public void setItemData(List<VideoListItem> items, View.OnClickListener listener) {
		int count = items.size();
		// Lists longer than eight are cut to the eight tiles built.
		if (count > 8) {
			count = 8;
		}
		for (int i = 0; i < count; i++) {
			GuessItemView itemView = itemViews[i];
			VideoListItem item = items.get(i);
			itemView.setTag(item);
			itemView.setOnClickListener(listener);
			if (itemView != null && item != null) {
				itemView.setVisibility(View.VISIBLE);
				itemView.setVideoName(item.getTitle());
				itemView.setVideoScore(item.getRatings());
				// The last filled tile points its right focus at itself, so pressing right does
				// not leave the row.
				if (i == count - 1) {
					itemView.setNextFocusRightId(itemView.getId());
				}
				String poster = item.getPoster();
				// The default image is shown while the poster loads and if loading fails.
				ImageLoaderHolder.getImageLoader().get(
						poster,
						ImageLoader.getImageListener(itemView.getVideoImage(),R.drawable.video_default_img,
								R.drawable.video_default_img));
			}
		}
	}
}
