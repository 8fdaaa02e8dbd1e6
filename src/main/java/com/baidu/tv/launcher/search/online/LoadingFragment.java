/*
 * Base fragment for screens with a loading panel: once the view exists it finds the panel, its
 * image and the frame animation set as the image background, and subclasses start or stop that
 * animation around their loads.
 */
package com.baidu.tv.launcher.search.online;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.hd.R;

public class LoadingFragment extends  BaseFragment{

    protected AnimationDrawable loadingAnim;
    protected ImageView loadingImage; 
    protected LinearLayout loadingContent;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       
            this.loadingContent = (LinearLayout) view.findViewById(R.id.ll_loading_content);
            this.loadingImage = (ImageView) view.findViewById(R.id.iv_loading_img);
            // The image's background must be an AnimationDrawable, or this cast throws.
            this.loadingAnim = (AnimationDrawable) this.loadingImage.getBackground();
       
    }
    
    public void startProgressAnim() {
        // Does nothing before onViewCreated has run, while the fields are still null.
        if(loadingContent != null && loadingAnim != null && loadingImage != null) {
            loadingContent.setVisibility(View.VISIBLE);
            loadingAnim.start();
        }
    }

    /**
     * Reads the fields without null checks, so onViewCreated must have run first; isRunning keeps
     * stop from being called on an idle animation.
     */
    public void stopProgressAnim() {
        loadingContent.setVisibility(View.GONE);
        if(loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
    }
}
