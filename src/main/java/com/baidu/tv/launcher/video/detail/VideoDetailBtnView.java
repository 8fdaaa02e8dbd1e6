/*
 * Compound button for the detail page with an icon, a section image and a label, inflated from one
 * layout. setBtnResources switches the icon, section image and text color between focused and
 * normal looks, picking the icon set by the id passed as type: play, episode or favorite. Any
 * other type leaves the icon unchanged but still updates the section image and color. The
 * remaining setters replace the icon, section image or label directly.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.TVFrameLayout;
import com.baidu.tv.hd.R;

public class VideoDetailBtnView extends TVFrameLayout {

	private ImageView btnImage, sectionImage;
	private TextView btnText;
	private Context context;

	/**
	 * Each constructor runs initViews after super, so the child views exist before any setter is
	 * called.
	 */
	public VideoDetailBtnView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public VideoDetailBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public VideoDetailBtnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Passing this as root attaches the layout and returns this view, so the lookups search
		// the children just added.
		View v = LayoutInflater.from(context).inflate(R.layout.video_detail_btn_layout, this);
		btnImage = (ImageView) v.findViewById(R.id.video_detail_btn_image);
		sectionImage = (ImageView) v.findViewById(R.id.video_detail_btn_section);
		btnText = (TextView) v.findViewById(R.id.video_detail_btn_text);
	}

	private void setBtnTextColor(boolean isSelected) {
		int color;
		if (isSelected) {
			color = Color.parseColor("#d4eaff");
		} else {
			color = Color.parseColor("#f1f1f1");
		}
		btnText.setTextColor(color);
	}

	private void setEpBtnResources(boolean isSelected) {
		int resId;
		if (isSelected) {
			resId = R.drawable.ic_video_detail_episode_focuse;
		} else {
			resId = R.drawable.ic_video_detail_episode_normal;
		}
		btnImage.setImageResource(resId);
	}

	private void setFavBtnResources(boolean isSelected) {
		int resId;
		if (isSelected) {
			resId = R.drawable.ic_video_detail_fav_focused;
		} else {
			resId = R.drawable.ic_video_detail_fav_normal;
		}
		btnImage.setImageResource(resId);
	}

	private void setPlayBtnResources(boolean isSelected) {
		int resId;
		if (isSelected) {
			resId = R.drawable.ic_video_detail_play_focuse;
		} else {
			resId = R.drawable.ic_video_detail_play_normal;
		}
		btnImage.setImageResource(resId);
	}

	private void setSecResources(boolean isSelected) {
		int resId;
		if (isSelected) {
			resId = R.drawable.ic_video_detail_btn_section_focuse;
		} else {
			resId = R.drawable.ic_video_detail_btn_section_normal;
		}
		sectionImage.setImageResource(resId);
	}

	public void setBtnImageResources(int resId) {
		btnImage.setImageResource(resId);
	}

	/**
	 * type is compared against view ids, so callers pass the id of the button being styled; the
	 * section image and text color are updated for every type.
	 */
	public void setBtnResources(boolean isSelected, int type) {
		switch (type) {
		case R.id.video_detail_btn_play:
			setPlayBtnResources(isSelected);
			break;
		case R.id.video_detail_btn_episode:
			setEpBtnResources(isSelected);
			break;
		case R.id.video_detail_btn_favrate:
			setFavBtnResources(isSelected);
			break;
		}
		setSecResources(isSelected);
		setBtnTextColor(isSelected);
	}

	public void setBtnText(int resId) {
		btnText.setText(resId);
	}

	/**
	 * Favorite icon setter that can be called on its own. Its selected drawable is
	 * ic_video_detail_fav_focuse, while the favorite branch of setBtnResources uses
	 * ic_video_detail_fav_focused.
	 */
	public void setFavBtnRes(boolean isSelected) {
		int resId;
		if (isSelected) {
			resId = R.drawable.ic_video_detail_fav_focuse;
		} else {
			resId = R.drawable.ic_video_detail_fav_normal;
		}
		btnImage.setImageResource(resId);
	}

	public void setSecImageResources(int resId) {
		sectionImage.setImageResource(resId);
	}
}
