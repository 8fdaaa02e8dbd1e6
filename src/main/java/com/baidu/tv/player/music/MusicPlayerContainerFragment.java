/*
 * A fragment for the music player screen that shows the current track (title, singer, artwork,
 * blurred background), runs a CD and wheel animation on play and stop, and slides a track list in
 * and out. The hosting activity drives it through PlayControllerBarListener callbacks, and list
 * clicks and keys go back out through MusicItemListener. Tracks or lists that arrive before the
 * views exist are stored in mInfo and mMusicList and applied in onViewCreated. The
 * isChangeMusicListStatus flag and mLastSelectMusicTime stop automatic hiding and scrolling from
 * fighting the user. Paging runs adapter → loadMore → activity.loadMoreData → loadMoreNotifyData
 * or musicListHasMore.
 */
package com.baidu.tv.player.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.utils.HexUtils;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.comm.ui.BaseListView;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.player.R;
import com.baidu.tv.volley.VolleyError;
import com.baidu.tv.volley.toolbox.ImageContainer;
import com.baidu.tv.volley.toolbox.ImageListener;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.List;

public class MusicPlayerContainerFragment extends BaseFragment implements
		View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, LoadMoreListener, PlayControllerBarListener {

	/**
	 * Size of the path-based thumbnail requested for the blurred background: 640 by 320.
	 */
	private static final int DEFAULT_BACKGROUD_IMG_WIDTH = 640, DEFAULT_BACKGROUD_IMG_HEIGHT = 320;
	/**
	 * Times in milliseconds: 5 s before the one-time auto-hide check, 10 s during which
	 * setMusicInfo leaves the list where the user put it, and 2 s between repeated first/last-row
	 * toasts.
	 */
	private static final long DEFAULT_HIDE_MUSIC_LIST_TIME = 5 * 1000, 
			DEFAULT_HANDLE_MUSIC_LIST_TIME = 10 * 1000,// 超过10秒自动由activity 接管，恢复自动刷新
			DEFAULT_HANDLE_MUISC_FIRST_LAST_HINT = 2 * 1000;// 超过2s 提示第一项最后一项

	/**
	 * Track handed over before the text views existed; onViewCreated shows it.
	 */
	private MusicInfo mInfo;
	/**
	 * Index of the playing track in the list, set by onMusicPlayerMusicReplace and used to sync
	 * the list selection.
	 */
	private int mPosition;
	private boolean isMusicListShow = true, isPlayerPlaying = false;
	/**
	 * Set true by any touch, key, show, hide or pause, and never set back to false here, so it
	 * only cancels the first auto-hide.
	 */
	boolean isChangeMusicListStatus = false;
	private List<MusicInfo> mMusicList;
	private MusicListAdapter mMusicAdapter;
	/**
	 * Millisecond timestamps: last user selection by click or up/down key, and the last first-row
	 * and last-row toasts.
	 */
	private long mLastSelectMusicTime  = 0 ,mLastKeyUpFirstOne = 0 ,mLastKeyDownLastOne = 0;
	private boolean isLoadMore = false ;
	private MusicItemListener mPlayContainerListener;
	/**
	 * Records list touches as user interaction and returns false so the list still handles the
	 * touch itself.
	 */
	private View.OnTouchListener mMusicListViewTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			isChangeMusicListStatus = true;
			return false;
		}
	};
	ImageView mIvBackground;
	BaseListView mMusicListView;
	private View mDownFooter;//加载更多提示view
	private MusicPlayerActivity musicPlayerActivity;

	////////////////////////////////////////////////////// player item //////////////////////////////////////////////////////
	private Animation mMusicPlayerCDHideAnim;
	Animation mMusicPlayerWheelAnim;
	private ImageView mIvPlayerShadow, mIvPlayerCD, mIvPlayerSingerImg;
	ImageView mIvPlayerWheel;
	TextView mTvMusicTitle, mTvMusicSingerName;

	/**
	 * The runnable goes to the handler of the calling thread, which is the main thread when
	 * onViewCreated calls this. After 5 s it hides the list only if nothing has touched it. On
	 * non-pad devices it also skips hiding while the list holds focus.
	 */
	private void delayHideMusicListAuto() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Logger2.e("delayHideMusicListAuto  isChangeMusicListStatus = "
						+ isChangeMusicListStatus
						+ "; mMusicListView.hasFocus() = "
						+ mMusicListView.hasFocus());
				if (DeviceUtils.checkIsPad(mMusicListView.getContext()) ){
					if (!isChangeMusicListStatus ) 
						musicListHide();
				}else {
					if (!isChangeMusicListStatus && !mMusicListView.hasFocus())
						musicListHide();
				}
				isChangeMusicListStatus = true;
			}
		}, DEFAULT_HIDE_MUSIC_LIST_TIME);

	}

	/**
	 * Builds the hide animation once. Its end listener starts the wheel rotation with a linear
	 * interpolator for a constant speed, so the wheel only turns after the CD has finished hiding.
	 */
	private void musicPlayCDHide() {
		if (mMusicPlayerCDHideAnim == null) {
			mMusicPlayerCDHideAnim = AnimationUtils.loadAnimation(
					mIvPlayerCD.getContext(), R.anim.music_play_cd_hide);
			mMusicPlayerCDHideAnim
					.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (mMusicPlayerWheelAnim == null) {
								mMusicPlayerWheelAnim = AnimationUtils
										.loadAnimation(
												mIvPlayerWheel.getContext(),
												R.anim.music_player_rotate);
								mMusicPlayerWheelAnim
										.setInterpolator(new LinearInterpolator());
							}
							mIvPlayerWheel
									.startAnimation(mMusicPlayerWheelAnim);
						}
					});
		}
		mIvPlayerCD.startAnimation(mMusicPlayerCDHideAnim);
	}

	private void musicPlayCDShow() {
		Animation cdShowAnim = AnimationUtils.loadAnimation(
				mIvPlayerCD.getContext(), R.anim.music_play_cd_show);
		mIvPlayerCD.startAnimation(cdShowAnim);
	}

	private void musicPlayerStart() {
		musicPlayCDHide();
	}

	/**
	 * The wheel is cleared only if its animation was ever created, then the CD slides back in.
	 */
	private void musicPlayerStop() {
		if (mMusicPlayerWheelAnim != null) {
			mIvPlayerWheel.clearAnimation();
		}
		musicPlayCDShow();
	}

	/**
	 * Artwork comes from the thumbs URL, or else from a thumbnail URL built from the UTF-8-encoded
	 * path. The background version of that URL is sized 640x320. An empty actors value leaves the
	 * previous singer text in place.
	 */
	private void setMusicInfo(final MusicInfo item) {
		if (item == null)
			return;
		mTvMusicTitle.setText(item.getTitle());

		if (!UrlEncoder.isEmpty(item.getActors())) {
			mTvMusicSingerName.setText(item.getActors());
		} 
		if (!UrlEncoder.isEmpty(item.getThumbs())) {
			showNetImage(mIvPlayerSingerImg,item.getThumbs(),R.drawable.music_center_default_img);
			showNetImageObscure(mIvBackground,item.getThumbs(),R.drawable.music_play_default_bg);
		} else if (!UrlEncoder.isEmpty(item.getPath())) {
			showNetImage(mIvPlayerSingerImg,ThumbUrls.createThumbUrl(UrlEncoder.utf8Encode(item.getPath())),R.drawable.music_center_default_img);
			showNetImageObscure(mIvBackground,ThumbUrls.createThumbUrl(UrlEncoder.utf8Encode(item.getPath())
							,DEFAULT_BACKGROUD_IMG_WIDTH,DEFAULT_BACKGROUD_IMG_HEIGHT),R.drawable.music_play_default_bg);
		}
		// The list only follows playback if the user last selected more than 10 s ago. Example: a
		// down key at t=0 and a track change at t=4 s leave the list alone; a change at t=12 s
		// moves it to mPosition.
		if (System.currentTimeMillis() - mLastSelectMusicTime > DEFAULT_HANDLE_MUSIC_LIST_TIME) {
			if (mMusicListView != null) {
				mMusicListView.setCurrentPosition(mPosition);
				if (mMusicAdapter != null) {
					mMusicAdapter.setSelectItem(mPosition);
					// On pads the highlight is drawn by the adapter, so it must be redrawn.
					if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) 
						mMusicAdapter.notifyDataSetInvalidated();
					
				}
			}
			// The list scrolls only while shown and focused, and only when mPosition is within the
			// list's range.
			if (isMusicListShow && mMusicList != null
					&& mPosition < mMusicList.size()
					&& mMusicListView.hasFocus()) {
				mMusicListView.setSelection(mPosition);
				if (mMusicAdapter != null) {
					mMusicAdapter.setSelectItem(mPosition);
					if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) 
						mMusicAdapter.notifyDataSetInvalidated();
				}
			}
		}
	}

	/**
	 * The default image is set first so the previous track's art is not shown while loading. The
	 * loader's listener then swaps in the result, or the same default on error.
	 */
	private void showNetImage(ImageView iv, String url, int defaultDrawable) {
		if (url != null) {
			iv.setImageResource(defaultDrawable);
			if (url != null) {
				ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
				iv.setTag(url);
				ImageOptions options = new ImageOptions();
				options.imageView = iv;
				options.url = url;
				options.defaultResId = defaultDrawable;
				options.errorResId = defaultDrawable;
				ImageListener listener = ImageLoader.getImageListener(options);
				imageLoader.get(url, listener);
			}
		}
	}

	/**
	 * Errors leave the default image in place. A loaded bitmap is blurred off the main thread, and
	 * the tag marks which URL the view currently expects.
	 */
	private void showNetImageObscure(final ImageView iv, final String url, int defaultDrawable) {
		if (url != null) {
			iv.setImageResource(defaultDrawable);
			iv.setTag(url);
			ImageLoaderHolder.getImageLoader().get(url, new ImageListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
				}

				@Override
				public void onResponse(ImageContainer response,
						boolean isImmediate) {
					if (response.getBitmap() != null) {
						new AsyImgObscure(url)
								.execute(response.getBitmap());

					}
				}
			});
		}
	}

	/**
	 * Blurs the bitmap in the background and applies it only if the background's tag still equals
	 * this task's URL. Example: track A, then B; if A's blur finishes after B set the tag, A's
	 * result is dropped.
	 */
	class AsyImgObscure extends AsyncTask<Bitmap, Void, Drawable> {

		String urlTag = null;

		public AsyImgObscure(String url) {
			urlTag = url;
		}

		@Override
		protected Drawable doInBackground(Bitmap... params) {
			return HexUtils.boxBlurFilter(params[0]);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (mIvBackground.getTag().equals(urlTag))
				mIvBackground.setImageDrawable(result);
			super.onPostExecute(result);
		}

	}

	public boolean isChangeMusicListStatus() {
		return isChangeMusicListStatus;
	}

	/**
	 * Clears the load-more flag and passes the loading state to the adapter, so the adapter must
	 * already exist.
	 */
	public void isLoading(boolean isLoading) {
		isLoadMore = false;
		mMusicAdapter.setLoading(isLoading);
	}

	public boolean isMusicListShowing() {
		return isMusicListShow;
	}

	/**
	 * Called by the adapter, which gets this fragment via setmListener. It shows the footer and
	 * asks the activity for the next page, so setMusicPlayerActivity must have been called first.
	 */
	@Override
	public void loadMore() {
		loadMoreShow();
		isLoadMore = true ;
		Logger2.e(" // 加载更多数据 // 加载更多数据 " +
				" isLoadMore=" + isLoadMore +
				" mMusicAdapter getmItems() size=" + mMusicAdapter.getmItems().size() );
		musicPlayerActivity.loadMoreData();
		
	}

	/**
	 * Hides the footer only if it is showing, and restores its unselected colour.
	 */
	public void loadMoreHide() {
		if (mDownFooter != null && mDownFooter.getVisibility() == View.VISIBLE) {
			mDownFooter.setBackgroundColor(getResources().getColor(
					R.color.gridview_loadmore_unselected_color));
			mDownFooter.setVisibility(View.GONE);
		}
	}

	/**
	 * newList is only logged; the refresh shows whatever data the adapter already holds. The
	 * adapter is read even when the list view is null.
	 */
	public void loadMoreNotifyData(List<MusicInfo> newList ,int currentPageSpui) {
		if ( mMusicListView != null ) {
			Logger2.e(" // 1数据加载完毕刷新数据  mMusicAdapter getmItems() size=" + mMusicAdapter.getmItems().size() 
					+ " mMusicAdapter count=" + mMusicAdapter.getCount() + 
					" list.size=" + newList.size() );
			isLoadMore = false;
			loadMoreHide();
			// Changed, not invalidated: the list keeps the row the user walked to.
			mMusicAdapter.notifyDataSetChanged();
		}
		Logger2.e(" // 数据加载完毕刷新数据  isLoadMore=" + isLoadMore + " mMusicAdapter count=" + mMusicAdapter.getCount() + 
				" list.size=" + newList.size() );
		isLoading(false);
	}

	public void loadMoreShow() {
		if ( mDownFooter != null && mDownFooter.getVisibility() != View.VISIBLE) {
			mDownFooter.setBackgroundColor(getResources().getColor(
					R.color.gridview_item_unselected_color));
			mDownFooter.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tells the adapter there are no further pages and hides the footer.
	 */
	public void musicListHasMore() {
		isLoadMore = false;
		loadMoreHide();
		mMusicAdapter.setHasMore(false);
		mMusicAdapter.notifyDataSetChanged();
	}

	/**
	 * On non-pads the list stops taking focus at once, so D-pad input cannot land on it while it
	 * animates out. It stays visible during the animation, becomes GONE at the end, and the title
	 * and singer take its place.
	 */
	public void musicListHide() {
		isChangeMusicListStatus = true;
		isMusicListShow = false;
		if (getActivity() != null && !DeviceUtils.checkIsPad(getActivity())) {
			mMusicListView.setEnabled(false);
			mMusicListView.setFocusable(false);
		}
		Animation musicListHideAnim = AnimationUtils.loadAnimation(
				mMusicListView.getContext(), R.anim.music_list_hide);
		musicListHideAnim
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						mMusicListView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						mMusicListView.setVisibility(View.GONE);
						mMusicListView.setEnabled(false);
						mTvMusicTitle.setVisibility(View.VISIBLE);
						mTvMusicSingerName.setVisibility(View.VISIBLE);
					}
				});
		mMusicListView.startAnimation(musicListHideAnim);

	}

	/**
	 * The list is made visible before animating in. Once the animation ends, the title text is
	 * hidden and the list takes focus.
	 */
	public void musicListShow() {
		isChangeMusicListStatus = true;
		isMusicListShow = true;
		mMusicListView.setEnabled(true);
		if (getActivity() != null && !DeviceUtils.checkIsPad(getActivity())) 
			mMusicListView.setFocusable(true);
		
		mMusicListView.setVisibility(View.VISIBLE);
		Animation musicListShowAnim = AnimationUtils.loadAnimation(
				mMusicListView.getContext(), R.anim.music_list_show);
		musicListShowAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mTvMusicTitle.setVisibility(View.GONE);
				mTvMusicSingerName.setVisibility(View.GONE);
				mMusicListView.requestFocus();
			}
		});
		mMusicListView.startAnimation(musicListShowAnim);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mplayer_container_fragment, container,
				false);
	}

	/**
	 * Gaining focus tells the listener the other views should not take focus; losing focus does
	 * nothing. The listener must already be set.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			mPlayContainerListener.onViewFocusable(false);
		} 
	}

	/**
	 * The timestamp stops setMusicInfo from moving the list for 10 s. On pads the clicked row is
	 * highlighted at once instead of waiting for playback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mLastSelectMusicTime = System.currentTimeMillis();
		if (mPlayContainerListener != null) {
			mPlayContainerListener.onMusicItemClick(position);
			if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
				mMusicAdapter.setSelectItem(position);
				mMusicAdapter.notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Only key-down events act. Up and down return false, so the list's own key handling still
	 * runs after this positioning.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			isChangeMusicListStatus = true;
			// Left hides the list and returns focus to the player; the listener's answer decides
			// whether the key is consumed.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				musicListHide();
				if (mPlayContainerListener != null) {
					mPlayContainerListener.onViewFocusable(true);
					return mPlayContainerListener.onMusicListKey(keyCode, event);
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				mLastSelectMusicTime = System.currentTimeMillis();
				if (mMusicListView != null) {
					
					// On the last row (position + 1 equals the list size) a toast appears at most
					// once per 2 s. This needs mMusicList to be set.
					int nextPosition = mMusicListView.getCurrentPosition();
					if (nextPosition + 1 == mMusicList.size() && (System.currentTimeMillis() - mLastKeyDownLastOne) > DEFAULT_HANDLE_MUISC_FIRST_LAST_HINT) {
						Toast.makeText(getActivity(), R.string.music_play_list_last_hint, Toast.LENGTH_SHORT).show();
						mLastKeyDownLastOne = System.currentTimeMillis();
					}
					// temp is a tenth of the list height. Example: height 600 gives temp 60; with
					// a divider of 2, a row at top 300 puts the next row at 361, while a row at
					// 540 (over 530) pins the next row at 540.
					int listHeight = mMusicListView.getHeight();
					int temp = listHeight / 10;
					int listItemDividerHeight = mMusicListView.getDividerHeight();
					int currentItemViewTopY = 0;
					if (mMusicListView.getSelectedView() != null)
						currentItemViewTopY = mMusicListView
								.getSelectedView().getTop();

					if (currentItemViewTopY > (listHeight - temp - 10)) {
						mMusicListView.setSelectionFromTop(nextPosition + 1,
								listHeight-temp);
					} else {
						mMusicListView.setSelectionFromTop(nextPosition + 1,
								currentItemViewTopY+temp+listItemDividerHeight/2);
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				mLastSelectMusicTime = System.currentTimeMillis();
				if (mMusicListView != null) {
					// Going up, the previous row is placed one tenth higher minus half a divider.
					// If the current row is within 10 px of the top, it simply selects the
					// previous row.
					int nextPosition = mMusicListView.getCurrentPosition();
					int temp = mMusicListView.getHeight() / 10;
					int listItemDividerHeight = mMusicListView.getDividerHeight();
					int currentItemViewTopY = 0;
					if (mMusicListView.getSelectedView() != null)
						currentItemViewTopY = mMusicListView
								.getSelectedView().getTop();
					if (nextPosition > 0) {
						if (currentItemViewTopY > 10) {
							mMusicListView.setSelectionFromTop(nextPosition - 1,
									currentItemViewTopY-temp-listItemDividerHeight/2);
						} else {
							mMusicListView.setSelection(nextPosition - 1);
						}
					}else if (nextPosition==0&& (System.currentTimeMillis()-mLastKeyUpFirstOne)>DEFAULT_HANDLE_MUISC_FIRST_LAST_HINT) {//上键按到最上一项，提示第一项
						Toast.makeText(getActivity(), R.string.music_play_list_first_hint, Toast.LENGTH_SHORT).show();
						mLastKeyUpFirstOne = System.currentTimeMillis();
					}
				}
			}
		}
		return false;
	}

	/**
	 * Before the view exists the list is only stored. Afterwards, each call builds a new adapter,
	 * which resets the list's scroll position.
	 */
	@Override
	public void onMusicPlayerListChange(List<MusicInfo> list) {
		if (mMusicListView == null) {
			mMusicList = list;
		} else {
			mMusicList = list;
			mMusicAdapter = new MusicListAdapter(getActivity(), list);
			mMusicAdapter.setmListener(this);
			Logger2.e(" onMusicPlayerListChange() list.size()=" + list.size() + " mMusicAdapter.getCount() =" + mMusicAdapter.getCount());
			mMusicListView.setAdapter(mMusicAdapter);
			if ( getActivity() != null && DeviceUtils.checkIsPad(getActivity()) ) 
				mMusicAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public void onMusicPlayerMenuClicked() {
		isChangeMusicListStatus = true;
		if (isMusicListShow) {
			musicListHide();
		} else {
			musicListShow();
		}
	}

	/**
	 * The position is always stored. Once either text view exists the track is shown now;
	 * otherwise onViewCreated shows it.
	 */
	@Override
	public void onMusicPlayerMusicReplace(MusicInfo item, int position) {
		mPosition = position;
		if (mTvMusicTitle != null || mTvMusicSingerName != null) {
			setMusicInfo(item);
		} else {
			mInfo = item;
		}
	}

	/**
	 * Returns true when the shown list took focus, so the caller treats the key as handled.
	 */
	@Override
	public boolean onMusicPlayerOnKeyUp() {
		if (isMusicListShow) {
			mMusicListView.requestFocus();
			return true;
		}
		return false;
	}
	/**
	 * Only pads react, by redrawing the highlight on the playing row.
	 */
	@Override
	public void onMusicPlayerRefresh() {
		if (mMusicAdapter != null) {
			if ( getActivity() != null && DeviceUtils.checkIsPad(getActivity()) ) 
				{
				mMusicAdapter.setSelectItem(mPosition);
				mMusicAdapter.notifyDataSetInvalidated();
			}
		}

	}
	/**
	 * The playing flag keeps repeated start calls from restarting the CD animation.
	 */
	@Override
	public void onMusicPlayerStart() {
		if (!isPlayerPlaying) {
			musicPlayerStart();
			isPlayerPlaying = true;
		}
	}

	/**
	 * Likewise, repeated stop calls do not replay the CD show animation.
	 */
	@Override
	public void onMusicPlayerStop() {
		if (isPlayerPlaying) {
			musicPlayerStop();
			isPlayerPlaying = false;
		}
	}


	/**
	 * Marks interaction so a pending auto-hide does nothing after the fragment pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		isChangeMusicListStatus = true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Tapping the shadow image while the list is shown hides the list and consumes the touch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.iv_mplayer_container_shadow && isMusicListShow) {
			musicListHide();
			return true;
		}
		return false;
	}

	/**
	 * Binds the views and listeners. The title and singer start hidden because the list starts
	 * shown. Stored track and list data are then applied, and the auto-hide timer starts.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mIvBackground = (ImageView) view.findViewById(R.id.iv_mplayer_container_big_img);

		mIvPlayerShadow = (ImageView) view
				.findViewById(R.id.iv_mplayer_container_shadow);
		mIvPlayerShadow.setOnTouchListener(this);
		mIvPlayerWheel = (ImageView) view
				.findViewById(R.id.iv_mplayer_container_player_wheel);
		mIvPlayerSingerImg = (ImageView) view
				.findViewById(R.id.iv_mplayer_container_player_singer_img);
		mIvPlayerCD = (ImageView) view.findViewById(R.id.iv_mplayer_container_cd);

		mTvMusicTitle = (TextView) view
				.findViewById(R.id.tv_mplayer_container_music_title);
		mTvMusicSingerName = (TextView) view
				.findViewById(R.id.tv_mplayer_container_music_singer);

		mMusicListView = (BaseListView) view
				.findViewById(R.id.lv_mplayer_container_music_list);

		mMusicListView.setOnItemClickListener(this);
		mMusicListView.setOnKeyListener(this);
		mMusicListView.setOnFocusChangeListener(this);
		mMusicListView.setOnTouchListener(mMusicListViewTouchListener);

		// The title's maximum width is 500 units scaled to the screen width by DimenUtils.
		mTvMusicTitle.setMaxWidth(DimenUtils.getDimensionHorizontal(
				getActivity(), 500.0F));

		mTvMusicTitle.setVisibility(View.GONE);
		mTvMusicSingerName.setVisibility(View.GONE);

		if (mInfo != null)
			setMusicInfo(mInfo);

		// An adapter is only built for a non-empty stored list; otherwise onMusicPlayerListChange
		// supplies it later.
		if (mMusicList != null && !mMusicList.isEmpty()) {
			mMusicAdapter = new MusicListAdapter(getActivity(), mMusicList);
			mMusicAdapter.setmListener(this);
			mMusicListView.setAdapter(mMusicAdapter);
			if ( getActivity() != null && DeviceUtils.checkIsPad(getActivity())) 
				mMusicAdapter.setSelectItem(mPosition);
		}

		delayHideMusicListAuto();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Must be set before the list gains focus, because onFocusChange calls the listener without a
	 * null check.
	 */
	public void setmPlayContainerListener(
			MusicItemListener mPlayContainerListener) {
		this.mPlayContainerListener = mPlayContainerListener;
	}
	
	/**
	 * The activity that loadMore asks for the next page of tracks.
	 */
	public void setMusicPlayerActivity(MusicPlayerActivity musicPlayerActivity) {
		this.musicPlayerActivity = musicPlayerActivity;
	}

}
