/*
 * Shows an overlay with a wheel of episode numbers from the EpPlayInfo and displays the title of
 * the highlighted episode. The playing episode is switched on a click, or in touch mode 2 seconds
 * after scrolling stops. onAttach fetches the controller and play info, onCreate and onDestroy
 * register and unregister on the default EventBus, and onCreateView builds the wheel through
 * initEp. mCurPlayEp prevents selecting the playing episode again. mCurSelectedEp lets onEvent
 * restore the highlight after the episode list is reloaded. A touch outside the content view
 * closes the overlay.
 */
package com.baidu.tv.player.ui.menu;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.ViewUtil;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.infos.EpPlayInfo;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.widget.wheel.WheelChangedListener;
import com.baidu.tv.player.widget.wheel.WheelView;
import com.baidu.tv.player.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class VideoMenuFragment extends BaseFragment {
    /**
     * Debounce delay in milliseconds between the last touch scroll and the episode switch.
     */
    private static final int DELAY_CHANGE_TIMES = 2000;
    WheelView mEpWheel;
    TextView mItemDetailTxt;
    PlayInfoController mPlayInfoController;
    List<EpItem> mEpList;
    EpPlayInfo mEpPlayInfo;
    private View mRootView;
    /**
     * This holds an episode number, not a wheel index. initEp seeds it from getCurEp, and it is
     * updated whenever a switch is made here.
     */
    int mCurPlayEp = 0;
    /**
     * Episode number of the wheel's current item, kept by the changing listener. It is 0 when the
     * index is out of range or the item is null.
     */
    int mCurSelectedEp = 0;
    /**
     * The pending delayed switch, or null. scrollChangedEp uses it to cancel the previous one.
     */
    ChangedEpThread mChangedEpThread;
    /**
     * Created on the thread that builds the fragment, so the delayed switch runs on that thread.
     */
    private Handler mHandler = new Handler();
    View mContent;

    public static VideoMenuFragment newInstance() {
        VideoMenuFragment f = new VideoMenuFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mPlayInfoController = ((VideoPlayerActivity) activity).getPlayInfoController();
            // Both casts sit inside the try. A play info that is not an EpPlayInfo therefore also
            // ends in the rethrown exception with the activity message.
            mEpPlayInfo = (EpPlayInfo) mPlayInfoController.getPlayInfo();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must is VideoPlayerActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through EventBus.getDefault() so that onEvent(String) receives codes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is fetched again each time the view is built. EpisodeAdapter reads this field
        // directly.
        mEpList = mEpPlayInfo.getEpVideos();
        mRootView = inflater.inflate(R.layout.vplayer_video_menu_fragment, container, false);
        mItemDetailTxt = (TextView) mRootView.findViewById(R.id.wheel_item_info_detail);
        mContent = mRootView.findViewById(R.id.content);

        initEp(mRootView);
        // A touch-down outside mContent closes the fragment and consumes the event. Touches inside
        // return false so the wheel still gets them.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    if (!ViewUtil.inViewBounds(mContent, x, y)) {
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
        return mRootView;
    }

    /**
     * Reads mEpList on each call, so after onEvent swaps the list a notify is enough to redraw.
     * Each row's text is the episode number as a string.
     */
    class EpisodeAdapter extends AbstractWheelTextAdapter {
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        protected EpisodeAdapter(Context context) {
            super(context, R.layout.vplayer_pan_wheel_item, NO_RESOURCE);
            setItemTextResource(R.id.wheel_video_item_name);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.valueOf(mEpList.get(index).getEp());
        }

        @Override
        public int getItemsCount() {
            return mEpList.size();
        }

        @Override
        public void notifyDataChangedEvent() {
            super.notifyDataChangedEvent();
        }
    }

    private void initEp(View view) {
        mCurPlayEp = mEpPlayInfo.getCurEp();
        Logger2.d("mCurPlayEp = " + mCurPlayEp);
        LinearLayout episodeWheelContainer = (LinearLayout) view.findViewById(R.id.container_ep);
        episodeWheelContainer.setVisibility(View.VISIBLE);
        mEpWheel = (WheelView) view.findViewById(R.id.wheel_episode);
        mEpWheel.setViewAdapter(new EpisodeAdapter(getActivity()));
        mEpWheel.setVisibleItems(5);
        // This shows the title for the wheel's initial item before setCurEp moves the wheel to the
        // playing episode.
        int index = mEpWheel.getCurrentItem();
        if (index >= 0 && index < mEpList.size()) {
            EpItem item = mEpList.get(index);
            mItemDetailTxt.setText(item == null ? "" : item.getTitle());
        }
        // A click commits the highlighted episode immediately. Example: with episode 3 playing,
        // clicking on 3 shows the same-episode tip, while clicking on 5 calls selectEp(5) and sets
        // mCurPlayEp to 5.
        mEpWheel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger2.d("on click " + v.toString());
                StatisticsAgent.onEvent(getActivity(), "video_menu", "set_ep");
                int newEp = getCurWheelViewEp(mEpWheel.getCurrentItem());
                if (mCurPlayEp == newEp) {
                    ToastUtil.show(getActivity(), R.string.video_menu_same_ep_tip);
                } else {
                    mCurPlayEp = newEp;
                    mEpPlayInfo.selectEp(newEp);
                }
            }
        });
        // Runs on every wheel change to update the title and mCurSelectedEp. Only touch-mode
        // changes schedule the delayed switch, so D-pad scrolling needs a click to commit.
        mEpWheel.addChangingListener(new WheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Logger2.d("old value : " + oldValue + " new value: " + newValue + " res sise: " + mEpList.size());
                int index = mEpWheel.getCurrentItem();
                if (index >= 0 && index < mEpList.size()) {
                    EpItem item = mEpList.get(index);
                    mItemDetailTxt.setText(item == null ? "" : item.getTitle());
                    mCurSelectedEp = item == null ? 0 : item.getEp();
                } else {
                    mItemDetailTxt.setText("");
                    mCurSelectedEp = 0;
                }
                if (wheel.isInTouchMode()) {
                    scrollChangedEp(getCurWheelViewEp(newValue));
                }
            }
        });

        // Refreshes the title when the wheel regains focus, blanking it for an out-of-range index.
        mEpWheel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int index = mEpWheel.getCurrentItem();
                    if (index >= 0 && index < mEpList.size()) {
                        EpItem item = mEpList.get(index);
                        mItemDetailTxt.setText(item == null ? "" : item.getTitle());
                    } else {
                        mItemDetailTxt.setText("");
                    }
                }
            }
        });
        // Positions the wheel on the playing episode, which can fire the changing listener above,
        // and then gives the wheel focus for D-pad input.
        setCurEp(mCurPlayEp);
        mEpWheel.requestFocus();
    }

    /**
     * Maps a wheel index to its episode number. A null list, an out-of-range index or a null item
     * gives 0.
     */
    final int getCurWheelViewEp(int index) {
        if (mEpList == null || index < 0 || index >= mEpList.size()) {
            return 0;
        }
        EpItem item = mEpList.get(index);
        return item != null ? item.getEp() : 0;
    }

    /**
     * Each call cancels the pending switch, so only the last scroll within 2000 ms takes effect.
     * Example: scrolling to 4 and then to 5 removes the runnable for 4, and 5 is selected 2000 ms
     * after the last change. Scrolling back to the playing episode cancels the switch and
     * schedules none.
     */
    final void scrollChangedEp(int newEp) {
        Logger2.d("scrollChangedEp(" + newEp + ");mCurPlayEp = " + mCurPlayEp);
        if (mChangedEpThread != null) {
            mHandler.removeCallbacks(mChangedEpThread);
        }
        if (mCurPlayEp != newEp) {
            mChangedEpThread = new ChangedEpThread(newEp);
            mHandler.postDelayed(mChangedEpThread, DELAY_CHANGE_TIMES);
        }
    }

    /**
     * Finds the first list position whose episode number equals ep and moves the wheel there. When
     * no item matches, the wheel stays where it is.
     */
    private void setCurEp(int ep) {
        int i = -1;
        for (EpItem item : mEpList) {
            i++;
            if (item != null && ep == item.getEp()) {
                if (i >= 0 && i < mEpWheel.getViewAdapter().getItemsCount()) {
                    mEpWheel.setCurrentItem(i);
                }
                break;
            }
        }
    }

    /**
     * A Runnable posted to mHandler, not a separate thread. It carries the target episode number.
     */
    class ChangedEpThread implements Runnable {
        private int mNewValue;

        ChangedEpThread(int newValue) {
            mNewValue = newValue;
        }

        @Override
        public void run() {
            // Cleared first because this runnable is finished, so later calls do not try to remove
            // it.
            mChangedEpThread = null;
            // This check is repeated because a click may already have switched to the same episode
            // during the delay.
            if (mCurPlayEp == mNewValue) {
                return;
            }
            // Skips the switch when the fragment is no longer attached to an activity.
            if ((VideoMenuFragment.this.getActivity() != null) && (mPlayInfoController != null)) {
                mCurPlayEp = mNewValue;
                mEpPlayInfo.selectEp(mNewValue);
            }
        }
    }

    /**
     * EventBus delivers String events here. Only "a" is handled: the list is reloaded, the wheel
     * is redrawn, and the wheel is moved back to the highlighted episode number, which keeps the
     * same episode even if its index shifted.
     */
    public void onEvent(String code) {
        Logger2.d("onEvent code: " + code);
        if ("a".equals(code)) {
            mEpList = mEpPlayInfo.getEpVideos();
            ((EpisodeAdapter) mEpWheel.getViewAdapter()).notifyDataChangedEvent();
            setCurEp(mCurSelectedEp);
        }
    }
}
