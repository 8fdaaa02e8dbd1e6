package com.baidu.cloudtv.tvmediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The widget is itself a PlaybackController, so it can be passed to
 * ControlBarListener.onPlayerReady. By default getVideoWidth and getVideoHeight return the view's
 * own size, which is 0 before layout, and getDuration returns 0 until overridden.
 */
public abstract class ITVVideoWidget extends FrameLayout implements PlaybackController {

	/**
	 * Goes straight to FrameLayout with null attributes, just as the two-argument constructor
	 * would with none.
	 */
	public ITVVideoWidget(Context context) {
		super(context ,null);
	}

	public ITVVideoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Bind player core to ControlBar bar
	 */
	public abstract void bindControlBar(ITVControlBarWidget.ControlBarListener barlist);

	/**
     * reinitialize the player.
     */
    public abstract void reInit();
    
    /**
     * get initialized player core
     */
    public abstract ITVPlayerCore getPlayer();
	
	/**
     * get video width
     */
    public int getVideoWidth() {
    	//to be overrided
        return getWidth();
    }

    /**
     * get video height
     */
    public int getVideoHeight() {
    	//to be overrided
        return getHeight();
    }
    
    /**
     * get mediafile duration
     */
    public int getDuration() {
    	//to be overrided
    	return 0;
    }
    
	public abstract void registerErrorListener(ITVPlayerCore.MediaErrorListener mErrListener);
	
    public abstract void registerStateChangeListener(ITVPlayerCore.MediaStateChangeListener mStateChangeListener);
    
    /**
     * set core policy
     */
    public abstract void setCorePolicy(int i);
}
