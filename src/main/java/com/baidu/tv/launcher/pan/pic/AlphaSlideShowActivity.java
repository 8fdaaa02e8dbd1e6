/*
 * Plays a timed slideshow over pictureList using two image views, with showingFirst deciding which
 * view is faded out and reloaded and which one fades in. A delayed MODE_FIRST message on
 * messageHandler paces each slide, firing after intervalMillis plus transitionDelay. Up and down
 * keys change the interval, show it in titleView for two seconds and restart that timer, and the
 * value is saved under "imgNumber" for the next run. loadImageAtIndex calls dataLoader as it nears
 * the end of the list, and loadStreamPage and loadListPage fetch pages of pageSize starting at
 * itemCount. A wake lock keeps the screen on between onResume and onPause.
 */
package com.baidu.tv.launcher.pan.pic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.PcsApi;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.HashMap;

public class AlphaSlideShowActivity extends SlideShowActivity {

    private final String logTag = "AlphaSlideShowActivity";
    /**
     * Display time per slide in milliseconds. onCreate reads it from the "imgNumber" preference
     * with a default of 6000, and it is written back after every key press.
     */
    int intervalMillis;
    /**
     * Added to intervalMillis whenever the slide timer is scheduled, so with the default interval
     * the message fires after 9000 ms.
     */
    int transitionDelay = 3000;
    private ImageOptions nextImageRequest;
    private PowerManager.WakeLock wakeLock;
    
    
    private ImageOptions currentImageRequest;
    TVTextView noticeView;
    private GestureDetector gestureDetector;
    /**
     * Message code for the slide timer. resetSlideTimer removes code 1, which is this value,
     * before posting again.
     */
    private final int MODE_FIRST = 1;
    private final int MODE_SECOND = 2;
    private final int MODE_THIRD = 3;
    /**
     * Sent as "limit" in both listing requests, and added to itemCount by advanceOffset.
     */
    private int pageSize = 100;
	/**
	 * loadImageAtIndex fetches the picture at currentIndex + 2, and onCreate starts this value at
	 * index - 1.
	 */
	int currentIndex = 0;
	boolean showingFirst = true;
	/**
	 * Becomes nonzero once the limit toast has shown. While it stays nonzero, further presses at a
	 * limit return early and leave the title and timer unchanged.
	 */
	int limitToastCount=0;
	private Handler handler = new Handler();
	private boolean isPad;
	/**
	 * Holds the pending HideTitleRunnable so that scheduleHide can cancel it before posting a new
	 * one.
	 */
	private Runnable hideToastRunnable;
    Handler messageHandler = new AlphaSlideHandler(this);
	private PendingDataListener dataLoader = new AlphaPendingDataListener(this);
	protected final String sortOrder = "order";
	private GestureDetector.OnGestureListener gestureListener = new AlphaGestureListener(this);
	
	@Override
	public void onClick(View v) {
	    
	}

    final void decreaseInterval() {
        titleView.setVisibility(View.VISIBLE);
        // At or below 1 s, or above 360 s, the value is left unchanged and only the limit toast is
        // shown.
        if (1000 >= intervalMillis || intervalMillis > 360 * 1000) {
            Logger2.d("Huandengpian", String.valueOf(limitToastCount));
            if (limitToastCount == 0) {
                limitToastCount++;
                ToastUtil.show(this, "\u5df2\u5230\u6700\u5c0f\u95f4\u9694\u65f6\u95f4", Toast.LENGTH_SHORT);
            } else {
                return;
            }
            handler.postDelayed(new ResetOffsetRunnable(this), 2000);
        } else {
            // From 30 s to 60 s the step is 15 s (45000 becomes 30000). Up to 15 s the step is 1 s
            // (6000 becomes 5000). Any other value drops by a minute (120000 becomes 60000).
            if (intervalMillis <= 60*1000 && intervalMillis >= 30*1000) {
                intervalMillis -= 15 * 1000;
            } else if (intervalMillis <= 15*1000) {
                intervalMillis -= 1 * 1000;
            } else {
                intervalMillis -= 60 * 1000;
            }
        }

        // From 60 s up the label shows whole minutes (120000 shows "2min"); below that it shows
        // whole seconds (5000 shows "5s"). Integer division drops the remainder, so 90000 shows
        // "1min".
        if (intervalMillis >= 60*1000) {
            int m = intervalMillis / 60 / 1000;
            String t = m + "min";
            titleView.setText(t);
        } else {
            titleView.setText(intervalMillis / 1000 + "s");
        }
        // Restarting the timer applies the new interval to the current slide at once, and
        // scheduleHide hides the label 2 s after the last press.
        resetSlideTimer();
        scheduleHide();
    }
    
	final void increaseInterval() {
		titleView.setVisibility(View.VISIBLE);
		// Below 1 s or above 300 s the value stays put. A value of 300000 still passes and grows
		// to 360000, and the next press then lands here.
		if (1000 > intervalMillis || intervalMillis > 300 * 1000) {
			Logger2.d("Huandengpian", String.valueOf(limitToastCount));
			if(limitToastCount == 0 ){
				limitToastCount++;
			}else{
				return;
			}
			ToastUtil.show(this, "\u5df2\u5230\u6700\u5927\u95f4\u9694\u65f6\u95f4", Toast.LENGTH_SHORT);
			handler.postDelayed(new ResetDelayRunnable(this), 2000);
		} else {
		
			// From 15 s up to just under 60 s the step is 15 s (15000 becomes 30000). Below 15 s
			// it is 1 s (14000 becomes 15000). At 60 s or more it is one minute.
			if (intervalMillis < (60 * 1000) && intervalMillis >= (15 * 1000)) {
				intervalMillis += 15 * 1000;
			} else if (intervalMillis < (15 * 1000)) {
				intervalMillis += 1 * 1000;
			} else {
				intervalMillis += 60 * 1000;
			}
		}
		if (intervalMillis >= 60 * 1000) {
			int m = intervalMillis / 60 / 1000;
			String t = m + "min";
			titleView.setText(t);
		} else {
			titleView.setText(intervalMillis / 1000 + "s");
		}
		resetSlideTimer();
		scheduleHide();
	}
	
    /**
     * 防止锁屏
     */
    private void acquireWakeLock() {
        // Only one lock is kept; if the current one is still held, nothing new is created.
        if (wakeLock != null && wakeLock.isHeld()) return;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen lit during the slideshow. ON_AFTER_RELEASE resets the
        // user activity timer on release, so the screen stays on a little longer after pausing.
        int wakeLockFlag = PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
        wakeLock = pm.newWakeLock(wakeLockFlag, logTag);
        wakeLock.acquire();
    }

	/**
	 * Fades out the view that showingFirst points to. fillAfter keeps the view in its faded end
	 * state, and SlideAnimationListener receives the animation events.
	 */
	final void fadeOutCurrent() {
		Animation mFadeOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slideshow_fadeout);
		mFadeOutAnimation.setFillAfter(true);
		mFadeOutAnimation.setAnimationListener(new SlideAnimationListener(this));
		if (showingFirst) {
			firstImageView.startAnimation(mFadeOutAnimation);
		} else {
			secondImageView.startAnimation(mFadeOutAnimation);
		}

	}

	/**
	 * Fades in the view opposite the one fadeOutCurrent uses, and SlideEndAnimationListener
	 * receives its events.
	 */
	final void fadeInCurrent() {
		Animation mFadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slideshow_fadein);
		mFadeInAnimation.setFillAfter(true);
		mFadeInAnimation.setAnimationListener(new SlideEndAnimationListener(this));
		if (showingFirst) {
			secondImageView.startAnimation(mFadeInAnimation);
		} else {
			firstImageView.startAnimation(mFadeInAnimation);
		}
	}
	
	final void loadImageAtIndex() {
	    
		// Example with a list of 100: currentIndex 97 loads picture 99 and also calls
		// dataLoader.doPendingData(0). A currentIndex of 98 or more finishes the activity, because
		// index + 2 would be out of range.
		if (currentIndex > (pictureList.size() - 3) ) {
			finish();
		} else {
			if (currentIndex == pictureList.size() - 3) {
				dataLoader.doPendingData(0);
			}
			String picPath = pictureList.get(currentIndex + 2).getPath();
			// Every slide URL is built the same way: the path is UTF-8 encoded, special characters
			// are then encoded, and the result is wrapped into an 800 by 800 thumbnail URL.
			String url = ThumbUrls.createThumbUrl(UrlEncoder.specialCharEncode(
					UrlEncoder.utf8Encode(picPath), true, false, true, true),
					800, 800);
			if (showingFirst) {
				// The target view is hidden and tagged with the URL before the request.
				// currentImageRequest always targets firstImageView and nextImageRequest targets
				// secondImageView, so each request object is reused for its own view.
				firstImageView.setVisibility(View.GONE);
				firstImageView.setTag(url);
	            currentImageRequest.url = url;
				ImageLoaderHolder.getImageLoader().get(url, ImageLoader.getImageListener(currentImageRequest,R.drawable.picture_loading3));
			} else {
				secondImageView.setVisibility(View.GONE);
				secondImageView.setTag(url);
				nextImageRequest.url = url;
				ImageLoaderHolder.getImageLoader().get(url, ImageLoader.getImageListener(nextImageRequest, R.drawable.picture_loading3));
			}
		}
	}
	/**
	 * 
	 * 	隐藏 标题
	 */
    private void scheduleHide() {
        // Cancelling the earlier runnable means only the latest call counts, so the title hides 2
        // s after the last key press.
        if (hideToastRunnable != null) {
            handler.removeCallbacks(hideToastRunnable);
        }
        hideToastRunnable = new HideTitleRunnable(this);
        handler.postDelayed(hideToastRunnable, 2000);
    }
	
	protected void advanceOffset() {
		// Moves the paging start forward by one page, for example from 100 to 200.
		itemCount += pageSize;
	}
	
	private void resetSlideTimer() {
	    // onDestroy sets messageHandler to null, and this check skips the reschedule after that.
	    if (messageHandler != null) {
            messageHandler.removeMessages(1);
            messageHandler.sendEmptyMessageDelayed(MODE_FIRST, intervalMillis + transitionDelay);
	    }
	}
	
	protected void loadStreamPage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", (itemCount + ""));
		params.put("limit", (pageSize + ""));
		params.put("type", "image");
		params.put("by", lookWay);
		// "time" sorts descending and "name" ascending; any other lookWay sends no order key at
		// all. Results go to PictureLoadListener.
		if("time".equals(lookWay)){
			params.put("order", "desc");
		}else if("name".equals(lookWay)){
			params.put("order", "asc");
		}
		((PcsApi) ApiFactory.getApi(1)).getPcsListStream(this,
				new PictureLoadListener(this), params);
	}
	
	/**
	 * Uses the same paging keys as loadStreamPage, but is scoped to the UTF-8 encoded folder path
	 * and sends no type filter. Results go to PictureSyncListener.
	 */
	protected void loadListPage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("path", UrlEncoder.utf8Encode(path));
		params.put("start", (itemCount + ""));
		params.put("limit", (pageSize + ""));
		params.put("by", lookWay);
		if("time".equals(lookWay)){
			params.put("order", "desc");
		}else if("name".equals(lookWay)){
			params.put("order", "asc");
		}
		((PcsApi) ApiFactory.getApi(1)).getPcsList(this,
				new PictureSyncListener(this), params);
	}	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Each touch goes to the gesture detector first and is then dispatched normally, so the
	    // detector never consumes the event.
	    gestureDetector.onTouchEvent(ev);
	    return super.dispatchTouchEvent(ev);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending slide messages are removed before the handlers are dropped, and the wake lock is
		// released if it is still held.
		messageHandler.removeMessages(MODE_FIRST);
		messageHandler = null;
		handler = null;
		if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
	};
	
       @Override
	    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            isPad = DeviceUtils.checkIsPad(this);
            gestureDetector = new GestureDetector(this, gestureListener);
            intervalMillis = PreferenceNames.getInt(this, "imgNumber", 6000);
            String picPath = "";
            titleView = (TVTextView)findViewById(R.id.alpha_atime);
            noticeView = (TVTextView)findViewById(R.id.notice);
            if(isPad){
                noticeView.setVisibility(View.GONE);
            }
            // The picture at index goes into firstImageView, and the one at index + 1, when it
            // exists, goes into secondImageView, so both are loaded before the first fade.
            picPath = pictureList.get(index).getPath();
            String url = ThumbUrls.createThumbUrl(UrlEncoder.specialCharEncode(UrlEncoder
                .utf8Encode(picPath), true, false, true, true), 800, 800);
            // Paging continues from totalSize rather than from zero.
            itemCount = totalSize;
            firstImageView.setTag(url);
            currentImageRequest = new ImageOptions();
            currentImageRequest.errorResId = R.drawable.pan_image_big_pic_error;
            currentImageRequest.imageView = firstImageView;
            currentImageRequest.url = url;
            nextImageRequest = new ImageOptions();
            nextImageRequest.errorResId = R.drawable.pan_image_big_pic_error;
            nextImageRequest.imageView = secondImageView;
            ImageLoaderHolder.getImageLoader().get(url,ImageLoader.getImageListener(currentImageRequest, R.drawable.picture_loading3));
            if (index + 1 < pictureList.size()) {
                String nextUrl = ThumbUrls.createThumbUrl(UrlEncoder
                    .specialCharEncode(
                            UrlEncoder.utf8Encode(pictureList.get(index + 1).getPath()), true, false, true, true), 800, 800);
                secondImageView.setTag(nextUrl);
                nextImageRequest.url = nextUrl;
                ImageLoaderHolder.getImageLoader().get(nextUrl,ImageLoader.getImageListener(nextImageRequest, R.drawable.picture_loading3));
            }
            int size = PicDbHelper.getCount(this);
            Logger2.d("helpersize================"+size);
            // Starting at index - 1 makes the first loadImageAtIndex call fetch index + 1.
            currentIndex = index - 1;
            messageHandler.sendEmptyMessageDelayed(MODE_FIRST, intervalMillis + transitionDelay);
            showTipsGuideIfNeeded();
	    }
       
       /**
        * 显示引导罩
        */
       boolean tipsShown = false;
       private void showTipsGuideIfNeeded(){
        Logger2.d("initTipsGuide()");
        // The flag is written before anything is shown, so the guide appears at most once while
        // the preference stays set. On non-pad devices the flag is set even though nothing is
        // shown.
        boolean tipsShowed = PrefsHelper.getBoolean(this, "com.baidu.tv.launcher.KEY_PIC_TIPS_GUIDE_SHOW", false);
        if(tipsShowed){
            Logger2.d("initTipsGuide() true");
            return;
        }
        Logger2.d("initTipsGuide() false");
        PrefsHelper.putBoolean(this, "com.baidu.tv.launcher.KEY_PIC_TIPS_GUIDE_SHOW", true);
        boolean isPad = DeviceUtils.checkIsPad(this);
        if(isPad){
            tipsShown = true;
            ((ViewStub)findViewById(R.id.viewstub_tips_guide)).inflate();
            final View tipsLayout = findViewById(R.id.tips_guide_layout);
            final View tipsView = findViewById(R.id.tips_guide_view);
            // Touches on the guide layout go to OutsideTouchListener, and a visible guide is also
            // hidden after 5 s by HideViewRunnable.
            tipsLayout.setOnTouchListener(new OutsideTouchListener(this, tipsView, tipsLayout));
            if(tipsLayout.getVisibility() == View.VISIBLE){
                new Handler().postDelayed(new HideViewRunnable(this, tipsLayout), 5000);
            }
        }
       }
       
	
	@Override
	protected void onResume() {
	    super.onResume();
	    acquireWakeLock();//防止锁屏
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    // Releasing here and acquiring again in onResume keeps the lock only while the activity is
	    // in the foreground.
	    if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
	  
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Up lengthens and down shortens the interval, each logged as a "pic" event; other keys
		// change nothing here.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: // 上键
		    StatisticsAgent.onEvent(this, "pic", "up");
			increaseInterval();
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN: // 下键
		    StatisticsAgent.onEvent(this, "pic", "down");
			decreaseInterval();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
		case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER: // 回车
		case KeyEvent.KEYCODE_ENTER:
			break;
		case 0:
			break;
		default:
			break;
		}
		// Every key press, including ignored ones, writes the current interval back so the next
		// slideshow starts with it.
		PreferenceNames.putInt(this, "imgNumber", intervalMillis);
		return super.onKeyDown(keyCode, event);
	}
	


    @Override
    protected void initData(Bundle savedInstanceState) {
        if(!isPad){
            // On non-pad devices, HideOverlayRunnable is posted 30 s after setup.
            handler.postDelayed(new HideOverlayRunnable(AlphaSlideShowActivity.this), 30*1000);
        }
        
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
    }
    
}
