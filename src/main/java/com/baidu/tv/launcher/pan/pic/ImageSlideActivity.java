/*
 * Shows the pictures stored through PicDbHelper as a gallery strip and a view pager, both fed the
 * same list from the database. Intent extras supply the start index, folder path, sort mode and
 * paging offset. Enter or the slide button passes the current selection and those values on to
 * AlphaSlideShowActivity. On pads, touches, clicks and lifecycle steps show the detail panel and
 * gallery again, and 5 s runnables hide them; on other devices onResume posts a 30 s idle
 * runnable. Subclasses choose which page request advanceOffset sends, and onDestroy empties the
 * picture table.
 */
package com.baidu.tv.launcher.pan.pic;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVFrameLayout;
import com.baidu.tv.comm.ui.widget.TVImageView;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.comm.ui.widget.TVViewPager;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.PcsApi;
import com.baidu.tv.launcher.library.model.media.PictureFilterResult;
import com.baidu.tv.launcher.pan.widget.SoftGallery;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageSlideActivity extends AbsUIBaseActivity implements View.OnClickListener {

	/**
	 * Pictures read from PicDbHelper, shared by galleryAdapter and pagerAdapter.
	 */
	List<PicInfo> pictureList;
	int currentIndex;
	protected ImageSlideAdapter galleryAdapter;
	protected SoftGallery gallery;
	public ImageLoader imageLoader;
	protected final String sortOrder = "order";
	ActivityPendingDataListener galleryData;
	View selectedView;
	/**
	 * Nonzero while a toast is cooling down, and showToast ignores calls until it is reset.
	 */
	int toastCount = 0;
	/**
	 * Sent to the slideshow as "browsetype"; the two subclasses set it to 1 or 2 before onCreate.
	 */
	protected int browseType;
	protected int pageSize = 100;
	/**
	 * Paging offset, sent as "start" in page requests. It is seeded from the "totalsize" extra and
	 * handed on as "totalsize".
	 */
	protected int offset = 0;
	protected long startTime = 0;
	TVTextView slideText;
	TVTextView picDetail;
	TVRelativeLayout detailLayout;
	private String path;
	private String lookWay;
	private TVFrameLayout tvFrame;
	private TVLinearLayout slideButtonLayout;
	protected TVViewPager viewPager;
    private GestureDetector gestureDetector;
    private TVImageView picBack;
	boolean isPad;
	private boolean keyEnabled = true;
	/**
	 * Each hide runnable is kept so that the next show call can cancel the pending one first.
	 */
	private Runnable hideGalleryRunnable;
	private Runnable hideDetailRunnable;
	private Runnable idleRunnable;
	private Handler handler = new Handler();
	Handler messageHandler = new ImageSlideHandler(this);
	protected SlidePagerAdapter pagerAdapter;
	private GestureDetector.OnGestureListener gestureListener = new ImageFlingListener(this);

	private void animateZoomIn(View v) {
		AnimatorSet zoomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(
				this, R.animator.pan_pic_zoom_in);
		zoomInSet.setTarget(v);
		zoomInSet.start();
	}

	/**
	 * These static bridges let other classes in this package run the private zoom and toast
	 * methods.
	 */
	static void callAnimateZoomIn(ImageSlideActivity activity, View v) {
		activity.animateZoomIn(v);
	}

	static void callShowToast(ImageSlideActivity activity, String msg) {
		activity.showToast(msg);
	}

	private void showToast(String msg) {
		Logger2.d("mToastshow====" + toastCount);
		// Only the first call shows a toast. ResetFlagRunnable is posted for 2 s later, and calls
		// until it runs are dropped.
		if (toastCount == 0) {
			toastCount++;
			ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
			handler.postDelayed(new ResetFlagRunnable(this), 2000);
		}
	}

	private void animateZoomOut(View v) {
		AnimatorSet zoomOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(
				this, R.animator.pan_pic_zoom_out);
		zoomOutSet.setTarget(v);
		zoomOutSet.start();
	}

	protected void loadStreamPage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", (offset + ""));
		params.put("limit", (pageSize + ""));
		params.put("type", "image");
		params.put("by", lookWay);
		// "time" sorts descending and "name" ascending, otherwise no order key is sent; results go
		// to PcsStreamCallbackImage.
		if ("time".equals(lookWay)) {
			params.put("order", "desc");
		} else if ("name".equals(lookWay)) {
			params.put("order", "asc");
		}
		((PcsApi) ApiFactory.getApi(1)).getPcsListStream(this,
				new PcsStreamCallbackImage(this), params);
	}

	/**
	 * Folder-scoped variant of loadStreamPage with no type filter; results go to
	 * PcsListCallbackImage.
	 */
	protected void loadFilePage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("path", UrlEncoder.utf8Encode(path));
		params.put("start", (offset + ""));
		params.put("limit", (pageSize + ""));
		params.put("by", lookWay);
		if ("time".equals(lookWay)) {
			params.put("order", "desc");
		} else if ("name".equals(lookWay)) {
			params.put("order", "asc");
		}
		((PcsApi) ApiFactory.getApi(1)).getPcsList(this,
				new PcsListCallbackImage(this), params);
	}

	/**
	 * Each call restarts the 5 s countdown, so the gallery hides 5 s after the latest call.
	 */
	final void showGallery() {
		gallery.setVisibility(View.VISIBLE);
		if (hideGalleryRunnable != null) {
			handler.removeCallbacks(hideGalleryRunnable);
		}
		hideGalleryRunnable = new HideGalleryRunnable(this);
		handler.postDelayed(hideGalleryRunnable, 5000);
	}

	final void showDetail() {
	    // Only pads make the detail panel visible here, but the hide runnable is rescheduled on
	    // every device.
	    if(isPad){
	        detailLayout.setVisibility(View.VISIBLE);
	    }
	    if (hideDetailRunnable != null) {
			handler.removeCallbacks(hideDetailRunnable);
		}
		hideDetailRunnable = new HideDetailRunnable(this);
		handler.postDelayed(hideDetailRunnable, 5000);
	}

	final void toggleSelectedZoom() {
		// If a code 1 message tagged with selectedView is still pending, every message and
		// callback tagged with that view is dropped and no animation runs. Otherwise the view
		// zooms out.
		if (messageHandler.hasMessages(1, selectedView)) {
			messageHandler.removeCallbacksAndMessages(selectedView);
		} else {
			animateZoomOut(selectedView);
		}
	}

	private void openSlideshow() {
        StatisticsAgent.onEvent(this, "pic", "ok");
        
		// Nothing opens until the list exists. When a gallery exists, the index comes from its
		// selection, so the slideshow starts at the picture the user is on.
		if (pictureList != null) {

			if (gallery != null) {
				currentIndex = gallery.getSelectedItemPosition();
			}
			Intent i = new Intent();
			i.setClass(this, AlphaSlideShowActivity.class);
			i.putExtra("path", path);
			i.putExtra("index", currentIndex);
			i.putExtra("browsetype", browseType);
			i.putExtra("totalsize", offset);
			i.putExtra("lookway", lookWay);
			Logger2.d("index activty========" + currentIndex);
			startActivity(i);
		}
	}

	/**
	 * Subclasses send their request before calling this, so the request uses the old offset: with
	 * offset 100 the request asks for start 100, and offset then becomes 200.
	 */
	protected void advanceOffset() {
		offset += pageSize;
	}

	public static PictureFilterResult pictureFilter(Context context,
			List<Pcs> targetlist, PictureFilterResult pictureFilterResult) {
		// A null list or null result object returns null. Otherwise only entries with category 3
		// are kept, copied into PicInfo with sid, title and path, stored through setMusicList, and
		// the selection is reset to 0.
		if (targetlist != null && pictureFilterResult != null) {
			LinkedList<PicInfo> pictures = new LinkedList<PicInfo>();
			for (Pcs pa : targetlist) {
				if (pa.getCategory() == 3) {
					PicInfo picture = new PicInfo();
					picture.setSid(pa.getSid());
					picture.setTitle(pa.getTitle());
					picture.setPath(pa.getPath());
					pictures.add(picture);
				}
			}
			pictureFilterResult.setMusicList(pictures);
			pictureFilterResult.setSelection(0);
		} else {
			pictureFilterResult = null;
		}
		return pictureFilterResult;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On pads, any touch shows both panels again and restarts their hide timers before the
		// gesture detector sees the event.
		if (isPad) {
			showDetail();
			showGallery();
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		long startTime = SystemClock.currentThreadTimeMillis();
		setContentView(R.layout.pan_image_slide_activity);
		detailLayout = (TVRelativeLayout) findViewById(R.id.frame_detail);
		tvFrame = (TVFrameLayout) findViewById(R.id.frame_tv);
		slideButtonLayout = (TVLinearLayout) findViewById(R.id.button_slide);
		slideText = (TVTextView) findViewById(R.id.slide_text);
		picBack = (TVImageView)findViewById(R.id.pic_back);
		picDetail = (TVTextView) findViewById(R.id.pic_detail);
		gallery = (SoftGallery) findViewById(R.id.image_slide_gallery);
		viewPager = (TVViewPager)findViewById(R.id.view_pager);
		pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageTransformer(true, new GalleryPageTransformer(this));
		// Pads show the detail panel and hide tvFrame. Other devices do the opposite and also make
		// the pager unfocusable.
		if (isPad) {
			tvFrame.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			viewPager.setFocusable(false);
			tvFrame.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
		}
		picBack.setOnClickListener(this);
		slideButtonLayout.setOnClickListener(this);
		// initView uses galleryAdapter and pagerAdapter, so both must be created here first.
		galleryData = new ActivityPendingDataListener(this);
		galleryAdapter = new ImageSlideAdapter(this, galleryData);
		gallery.setAdapter(galleryAdapter);
 		gallery.setOnItemSelectedListener(new ImageSelectedListener(this));
		long endTime = SystemClock.currentThreadTimeMillis();
		Logger2.d("InitData time==========" + (endTime - startTime));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		long startTime = SystemClock.currentThreadTimeMillis();
		Intent i = getIntent();
		if (i != null) {
			// The list comes from the database rather than the intent, so the content is whatever
			// is stored there at launch.
			pictureList = PicDbHelper.findALL(this);			
			offset = i.getIntExtra("totalsize", 0);
			path = i.getStringExtra("path");
			currentIndex = i.getIntExtra("index", 0);
			lookWay = i.getStringExtra("lookway");
			Logger2.d("===========totalsize="+ offset);
			Logger2.d("===========paramPath=" + path);
			Logger2.d("===========mIndex=" + currentIndex);
			Logger2.d("===========mLookWay=" + lookWay);
			// Both widgets get the same list and start index, so their positions line up.
			if (pictureList != null) {
				galleryAdapter.setList(pictureList);
				pagerAdapter.setList(pictureList);
				gallery.setSelection(currentIndex);
				viewPager.setCurrentItem(currentIndex);
			}
		} else {
			this.finish();
		}
		long endTime = SystemClock.currentThreadTimeMillis();
		Logger2.d("InitView time==========" + (endTime - startTime));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_slide:
			openSlideshow();
			break;
		case R.id.pic_back:
			// pic_back continues into default, so on pads the panels are shown again even after
			// finish.
			this.finish();
		default:
			break;
		}
		if (isPad) {
			showDetail();
			showGallery();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// isPad is set before super.onCreate, so it is already valid in anything the base onCreate
		// runs.
		isPad = DeviceUtils.checkIsPad(this);
		super.onCreate(savedInstanceState);
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every stored picture when this activity is destroyed.
		PicDbHelper.deleteAll(this);
	}

	public void onEventMainThread(PageChangeEvent event) {
	    if(event!= null){
	        // The lists are reloaded only when the database row count differs from the list size,
	        // and offset then takes event.total. The gallery moves to event.page + 1 either way.
	        if(pictureList.size() != PicDbHelper.getCount(this)){
	            pictureList = PicDbHelper.findALL(this);
	            galleryAdapter.setList(pictureList);
	            pagerAdapter.setList(pictureList);
	            offset = event.total;
	        }
	        gallery.setSelection(event.page + 1);
	    }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyEnabled) {
			// currentIndex is synced to the gallery before each key is handled.
			currentIndex = gallery.getSelectedItemPosition();
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: // 上键
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN: // 下键
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT: // 左键
			case KeyEvent.KEYCODE_DPAD_RIGHT: // 右键
				// Left and right are forwarded to the gallery. If the selection then sits on the
				// first item after left, or the last item after right, the gallery's hide
				// countdown is restarted.
				gallery.setVisibility(View.VISIBLE);
				gallery.onKeyDown(keyCode, event);
				int gallarySize = gallery.getSelectedItemPosition();
				if (gallarySize == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
						|| (gallarySize == gallery.getCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
					showGallery();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER: // 回车
			case KeyEvent.KEYCODE_ENTER:
				openSlideshow();
				break;
			case 0:
				break;
			default:
				break;
			}
			Logger2.d("KeyEvent = " + keyCode + ",mIndex = "+ currentIndex + ",mGallery.getSelectedItemPosition() = "
							+ gallery.getSelectedItemPosition());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Cancels the 30 s idle runnable so that it cannot fire while the activity is paused.
		if (idleRunnable != null) {
			handler.removeCallbacks(idleRunnable);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isPad) {
			showDetail();
			showGallery();
		}
		// Non-pad: the gallery and slide label are made visible again, and HideControlRunnable is
		// posted for 30 s and kept in idleRunnable so that onPause can cancel it.
		if (!isPad) {
			if (gallery.getVisibility() == View.INVISIBLE) {
				gallery.setVisibility(View.VISIBLE);
				showGallery();
			}
			if (slideText.getVisibility() == View.GONE) {
				slideText.setVisibility(View.VISIBLE);
			}
			idleRunnable = new HideControlRunnable(ImageSlideActivity.this);
			handler.postDelayed(idleRunnable, 30000);
		} else {
			// Pad: the slide label is hidden, and a visible detail panel is set invisible along
			// with the gallery. showDetail and showGallery then make both visible with fresh 5 s
			// timers.
			slideText.setVisibility(View.GONE);
			if (detailLayout.getVisibility() == View.VISIBLE) {
				detailLayout.setVisibility(View.INVISIBLE);
				gallery.setVisibility(View.INVISIBLE);
			}
			showDetail();
			showGallery();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pads show both panels again on start as well.
		if (isPad) {
			showDetail();
			showGallery();
		}
	}

}
