/*
 * Resolves animation and drawable ids by name within a given package's Resources, and restyles a
 * ProgressBar's layered progress drawable with the seekbar images. Name lookups return 0 when
 * getIdentifier finds no match.
 */
package com.baidu.tv.player.library;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ResourceLoader {
	private String mPkgName;
	private Resources mRes;
	private Context mCtx;
	
	public ResourceLoader(String mPkgName,Resources res, Context ctx){
		this.mPkgName = mPkgName;
		this.mRes = res;
		this.mCtx = ctx;
	}
	
	public int getAnimID(String resName){
		return mRes.getIdentifier(resName, "anim", mPkgName);
	}
	
	public int getDrawableID(String resName){
		return mRes.getIdentifier(resName, "drawable", mPkgName);
	}
	
	/**
	 * Replaces the background, secondaryProgress and progress layers in place and returns that
	 * same LayerDrawable, so the seekbar's progress drawable must be a LayerDrawable. Both
	 * progress images are wrapped in left-gravity horizontal ClipDrawables, so the bar's level
	 * reveals them from the left.
	 */
	public LayerDrawable getSeekBarLayerDrawable(ProgressBar seekbar) {
		LayerDrawable layers = (LayerDrawable) seekbar.getProgressDrawable();
		Drawable clip = mRes
				.getDrawable(getDrawableID("litchiplayer_seekbar_cache"));
		Drawable pro = mRes
				.getDrawable(getDrawableID("litchiplayer_seekbar_normal"));
		
		ClipDrawable progressClipDrawable = new ClipDrawable(clip, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		ClipDrawable pro1 = new ClipDrawable(pro, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		
		GradientDrawable shape = new GradientDrawable();
        shape.setColor(0x85EC);

		layers.setDrawableByLayerId(android.R.id.background, mRes.getDrawable(getDrawableID("litchiplayer_seekbar_background")));
		layers.setDrawableByLayerId(android.R.id.secondaryProgress, progressClipDrawable);
		layers.setDrawableByLayerId(android.R.id.progress, pro1);
		
		return layers;

	}
}
