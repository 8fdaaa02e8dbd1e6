/*
 * Builds the on-screen playback menu with three wheel pickers: resolution, subtitle and audio
 * track. onAttach collects the player engine, play-info controller, play info and track controls
 * from the hosting VideoPlayerActivity. onCreateView finds the views, then the init methods attach
 * an adapter and click, focus and change listeners to each wheel. A click applies the selection at
 * once. A touch-mode scroll is debounced through Handler runnables and applied after a delay. The
 * subtitle and audio wheels are hidden unless their control exists and the current resolution is
 * the "original painting" entry, and EventBus events rebuild those two wheels.
 */
package com.baidu.tv.player.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.cloudtv.tvmediaplayer.tracks.AudioTrackControl;
import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.ViewUtil;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.infos.PanPlayInfo;
import com.baidu.tv.player.media.PlayerEngine;
import com.baidu.tv.player.model.PanVideoSubtitle;
import com.baidu.tv.player.model.PanVideoTrack;
import com.baidu.tv.player.model.VideoRst;
import com.baidu.tv.player.widget.wheel.WheelChangedListener;
import com.baidu.tv.player.widget.wheel.WheelView;
import com.baidu.tv.player.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class PanMenuFragment extends BaseFragment {

    /**
     * Delay in milliseconds, as passed to Handler.postDelayed, between the latest touch scroll of
     * a wheel and applying it; each new scroll of the same wheel cancels and reposts its runnable.
     */
    private static final int DELAY_CHANGE_TIMES = 2000;
    private PlayerEngine mPlayerEngine;
    PlayInfoController mPlayInfoController;
    PanPlayInfo mPanPlayInfo;
    SubtitleControl mISubtitleControl;
    AudioTrackControl mIAudioControl;
    WheelView mAudioWheel;
    WheelView mResolutionWheel;
    WheelView mSubtitleWheel;
    /**
     * Index into the play info's resolution list that was last applied; changeRst compares against
     * it to skip a repeat, and initRst seeds it from the play info when that index is
     * non-negative.
     */
    int mCurRstIndex;
    /**
     * Pending debounced runnables, one per wheel; each is null when nothing is pending and is
     * cleared by its own run().
     */
    ChangedRstThread mChangedRstThread;
    ChangedSubtitleThread mChangedSubtitleThread;
    ChangedAudioThread mChangedAudioThread;
    /**
     * Shared detail line showing a label plus the title of the item on whichever wheel is focused
     * or being touch-scrolled.
     */
    TextView mItemDetailTxt;
    View mContentView;
    private View mRootView;
    private View mExplainSubtitleView;
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the fragment, so the
     * debounced runnables run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Applies the audio wheel's current item, read at call time, not the value a scroll reported.
     * A null item (index out of range) or a non-EMBED item, such as the NONE placeholder, does
     * nothing. Picking the track already playing only shows a toast, and only outside touch mode.
     */
    final void changeAudio() {
        StatisticsAgent.onEvent(getActivity(), "video_pan_menu", "set_track");

        TrackAdapter adapter = (TrackAdapter) mAudioWheel
                .getViewAdapter();
        PanVideoTrack track = adapter.getItem(mAudioWheel
                .getCurrentItem());
        if ((track != null) && (track.getType() == PanVideoTrack.TrackType.EMBED)) {
            if (mIAudioControl.getCurrentAudioTrack() == track.getTrackNum()) {
                if (!mAudioWheel.isInTouchMode()) {
                    ToastUtil.show(getActivity(), R.string.video_menu_same_audio_track);
                }
            } else {
                mIAudioControl.setAudioTrack(track.getTrackNum());
            }
        }
    }

    /**
     * A repeat of the applied index only toasts; otherwise the index is recorded and the play info
     * switches resolution. The subtitle and audio wheels are then reset, and visibility is
     * recomputed because the new resolution may or may not be the original one.
     */
    final void changeRst(final int selectItem) {
        if (mCurRstIndex == selectItem) {
            if (!mSubtitleWheel.isInTouchMode()) {
                ToastUtil.show(getActivity(), R.string.video_menu_same_rst_tip);
            }
        } else {
            mCurRstIndex = selectItem;
            mPanPlayInfo.switchRst(selectItem);
            ExternalSubtitleManager manager = mPanPlayInfo
                    .getExternalSubtitleManager();
            if (manager != null) {
                // Passing null clears any selected external subtitle, so none stays selected
                // across the resolution change.
                manager.selectedSubtitle(getActivity(), null);//unselected
            }
            // true jumps both wheels to item 0 instead of matching the engine's current tracks.
            updateCurUseSubtitle(true);
            updateCurUseAudio(true);
            setSubtitleAudioShow();
        }
    }

    /**
     * Applies the subtitle wheel's current item. An EMBED item switches the engine's subtitle
     * track and toasts its title outside touch mode. Any non-null item, including the NONE
     * placeholder, is also handed to the external subtitle manager when one exists.
     */
    final void changeSubtitle() {
        StatisticsAgent.onEvent(getActivity(), "video_pan_menu", "set_subtitle");

        final SubtitleSwitchAdapter adapter = (SubtitleSwitchAdapter) mSubtitleWheel
                .getViewAdapter();
        final PanVideoSubtitle subtitle = adapter.getItem(mSubtitleWheel
                .getCurrentItem());
        if (subtitle != null) {
            if (subtitle.getType() == PanVideoSubtitle.SubtitleType.EMBED) {
                mISubtitleControl.setSubTitleTrack(subtitle.getTrackNum());
                if (!mSubtitleWheel.isInTouchMode()) {
                    // The subtitle_change resource is a format template; the subtitle title fills
                    // its placeholder.
                    ToastUtil.show(getActivity(), String.format(getResources()
                            .getString(R.string.subtitle_change), subtitle
                            .getTitle()));
                }
            }
            ExternalSubtitleManager manager = mPanPlayInfo
                    .getExternalSubtitleManager();
            if (manager != null) {
                manager.selectedSubtitle(getActivity(), subtitle);
            }
        }
    }

    /**
     * Hides the audio wheel's container when there is no audio control or the resolution is not
     * original. Otherwise it builds a fresh TrackAdapter from the engine, wires click, focus and
     * change handling, and selects the item for the playing track. Also re-run on
     * StartedPlayEvent.
     */
    private void initAudio() {
        if ((null == mIAudioControl) || !isOriginalPainting()) {
            ((View) mAudioWheel.getParent())
                    .setVisibility(View.INVISIBLE);
        } else {
            mAudioWheel.setViewAdapter(new TrackAdapter(this,
                    getActivity()));
            mAudioWheel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changeAudio();
                }
            });
            mAudioWheel.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        TrackAdapter adapter = (TrackAdapter) mAudioWheel
                                .getViewAdapter();
                        PanVideoTrack audio = adapter.getItem(mAudioWheel
                                .getCurrentItem());
                        // A null item clears the detail text rather than showing a bare label.
                        mItemDetailTxt
                                .setText(audio == null ? "" : "音轨：" + audio.getTitle());
                    }
                }
            });
            mAudioWheel.addChangingListener(new WheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue,
                        final int newValue) {
                    // The detail text follows this wheel only while it has focus or in touch mode,
                    // so its changes don't overwrite the detail of another focused wheel.
                    if (mAudioWheel.isFocused() || mAudioWheel.isInTouchMode()) {
                        TrackAdapter adapter = (TrackAdapter) mAudioWheel
                                .getViewAdapter();
                        PanVideoTrack audio = adapter.getItem(mAudioWheel
                                .getCurrentItem());
                        mItemDetailTxt
                                .setText(audio == null ? "" : "音轨：" + audio.getTitle());
                    }

                    // Only touch-mode scrolls are applied automatically, after the debounce delay;
                    // with key navigation the click listener applies the choice.
                    if (mAudioWheel.isInTouchMode()) {
                        scrollChangedAudio(newValue);
                    }
                }

            });
            updateCurUseAudio(false);
        }
    }

    /**
     * The resolution wheel is always populated, unlike the other two wheels, and it is initialised
     * first. Its setSubtitleAudioShow call decides the visibility of the other wheels before they
     * are built.
     */
    private void initRst() {
        mResolutionWheel
                .setViewAdapter(new ResolutionAdapter(this, getActivity()));
        mResolutionWheel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsAgent.onEvent(getActivity(), "video_pan_menu", "set_res");
                final int selectItem = mResolutionWheel.getCurrentItem();
                changeRst(selectItem);
            }
        });
        mResolutionWheel.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ResolutionAdapter adapter = (ResolutionAdapter) mResolutionWheel
                            .getViewAdapter();
                    VideoRst rst = adapter.getItem(mResolutionWheel
                            .getCurrentItem());
                    mItemDetailTxt
                            .setText(rst == null ? "" : "清晰度：" + rst.getName());
                }
            }
        });
        mResolutionWheel.addChangingListener(new WheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue,
                    final int newValue) {

                if (mResolutionWheel.isFocused() || mResolutionWheel.isInTouchMode()) {
                    ResolutionAdapter adapter = (ResolutionAdapter) mResolutionWheel
                            .getViewAdapter();
                    VideoRst rst = adapter.getItem(mResolutionWheel
                            .getCurrentItem());
                    mItemDetailTxt
                            .setText(rst == null ? "" : "清晰度：" + rst.getName());
                }

                if (mResolutionWheel.isInTouchMode()) {
                    scrollChangedRst(newValue);
                }
            }
        });

        // A negative index from the play info leaves the wheel and mCurRstIndex at their defaults
        // and skips the visibility refresh.
        if (mPanPlayInfo.getCurRstIndex() >= 0) {
            mCurRstIndex = mPanPlayInfo.getCurRstIndex();
            mResolutionWheel.setCurrentItem(mCurRstIndex);
            setSubtitleAudioShow();
        }
    }

    /**
     * Same pattern as initAudio for subtitles; in the hidden case the explanation view is removed
     * with GONE. Re-run on ExternalSubtitleManager and StartedPlayEvent events, each time
     * rebuilding the list through a new adapter.
     */
    private void initSubtitle() {
        Logger2.d("initSubtitle()");
        if ((null == mISubtitleControl) || !isOriginalPainting()) {
            Logger2.d("null == mISubtitleControl");
            ((View) mSubtitleWheel.getParent())
                    .setVisibility(View.INVISIBLE);
            mExplainSubtitleView.setVisibility(View.GONE);
        } else {
            mSubtitleWheel.setViewAdapter(new SubtitleSwitchAdapter(this,
                    getActivity()));
            mSubtitleWheel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changeSubtitle();
                }
            });
            mSubtitleWheel.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        SubtitleSwitchAdapter adapter = (SubtitleSwitchAdapter) mSubtitleWheel
                                .getViewAdapter();
                        PanVideoSubtitle subtitle = adapter
                                .getItem(mSubtitleWheel.getCurrentItem());
                        mItemDetailTxt.setText(subtitle == null ? ""
                                : "字幕：" + subtitle.getTitle());
                    }
                }
            });
            mSubtitleWheel.addChangingListener(new WheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue,
                        final int newValue) {
                    if (mSubtitleWheel.isFocused() || mSubtitleWheel.isInTouchMode()) {
                        SubtitleSwitchAdapter adapter = (SubtitleSwitchAdapter) mSubtitleWheel
                                .getViewAdapter();
                        PanVideoSubtitle subtitle = adapter
                                .getItem(mSubtitleWheel.getCurrentItem());
                        mItemDetailTxt.setText(subtitle == null ? "" : "字幕："
                                + subtitle.getTitle());
                    }

                    if (mSubtitleWheel.isInTouchMode()) {
                        scrollChangedSubtitle(newValue);
                    }
                }
            });
            // false selects the item matching the engine's current subtitle track or the external
            // subtitle URL.
            updateCurUseSubtitle(false);
        }
    }

    /**
     * True only when the current index lies inside the resolution list and that entry's name
     * equals the video_original_painting string. For example, a null list, index -1, or index 3
     * with three entries all return false.
     */
    final boolean isOriginalPainting() {
        int curIndex = mPanPlayInfo.getCurRstIndex();
        List<VideoRst> rsts = mPanPlayInfo.getRstList();
        if (null != rsts && curIndex >= 0 && rsts.size() > curIndex) {
            VideoRst rst = rsts.get(curIndex);
            if (null != rst
                    && getResources().getString(R.string.video_original_painting)
                    .equals(rst.getName())) {
                Logger2.d("rst:" + rst.toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Takes no arguments; everything the fragment needs is read from the host activity in
     * onAttach.
     */
    public static PanMenuFragment newInstance() {
        PanMenuFragment fragment = new PanMenuFragment();
        return fragment;
    }

    /**
     * Debounce: a scroll at 0 ms posts a run for 2000 ms, and a second scroll at 1500 ms cancels
     * it and reposts for 3500 ms. newValue is stored, but changeAudio reads the wheel's current
     * item when it runs.
     */
    final void scrollChangedAudio(final int newValue) {
        if (null != mChangedAudioThread) {
            mHandler.removeCallbacks(mChangedAudioThread);
        }
        mChangedAudioThread = new ChangedAudioThread(this, newValue);
        mHandler.postDelayed(mChangedAudioThread,
                DELAY_CHANGE_TIMES);
    }

    /**
     * Unlike audio and subtitle, nothing is posted when the scroll lands on the applied index. For
     * example, with index 1 applied, scrolling to 2 posts a change, and scrolling back to 1 within
     * the delay cancels it with no repost.
     */
    final void scrollChangedRst(final int newValue) {
        if (null != mChangedRstThread) {
            mHandler.removeCallbacks(mChangedRstThread);
        }
        if (mCurRstIndex != newValue) {
            mChangedRstThread = new ChangedRstThread(this, newValue);
            mHandler.postDelayed(mChangedRstThread,
                    DELAY_CHANGE_TIMES);
        }
    }

    /**
     * Same debounce as scrollChangedAudio; changeSubtitle reads the wheel's current item at run
     * time.
     */
    final void scrollChangedSubtitle(final int newValue) {
        if (null != mChangedSubtitleThread) {
            mHandler.removeCallbacks(mChangedSubtitleThread);
        }
        mChangedSubtitleThread = new ChangedSubtitleThread(this, newValue);
        mHandler.postDelayed(mChangedSubtitleThread,
                DELAY_CHANGE_TIMES);
    }

    /**
     * Shows each wheel's container only if its control exists and the resolution is original. The
     * subtitle explanation view follows the subtitle wheel's visibility.
     */
    private void setSubtitleAudioShow() {
        boolean isOriginalPainting = isOriginalPainting();
        ((View) mSubtitleWheel.getParent()).setVisibility((mISubtitleControl != null) && isOriginalPainting ? View.VISIBLE
                : View.INVISIBLE);
        ((View) mAudioWheel.getParent())
                .setVisibility((mIAudioControl != null) && isOriginalPainting ? View.VISIBLE
                        : View.INVISIBLE);
        mExplainSubtitleView
                .setVisibility((mISubtitleControl != null) && isOriginalPainting ? View.VISIBLE
                        : View.INVISIBLE);
    }

    /**
     * With isCurrent true, selects item 0 when the list is non-empty. With false, selects the
     * first item whose track number equals the engine's current audio track, and leaves the wheel
     * unchanged if none matches. Does nothing without an audio control or adapter; the adapter is
     * absent when initAudio took its hidden branch.
     */
    private void updateCurUseAudio(boolean isCurrent) {
        if (null != mIAudioControl) {
            TrackAdapter adapter = (TrackAdapter) mAudioWheel
                    .getViewAdapter();
            if (null != adapter) {
                if (!isCurrent) {
                    int curTrackNum = mIAudioControl.getCurrentAudioTrack();
                    for (int i = 0; i < adapter.getItemsCount(); i++) {
                        PanVideoTrack track = adapter.getItem(i);
                        if ((null != track)
                                && (track.getTrackNum() == curTrackNum)) {
                            mAudioWheel.setCurrentItem(i);
                            break;
                        }
                    }
                } else {
                    if (adapter.getItemsCount() > 0) {
                        mAudioWheel.setCurrentItem(0);
                    }
                }
            }
        }

    }

    /**
     * With isCurrent true, selects item 0. Otherwise, a non-empty current external URL from the
     * manager means items are matched by URL; with an empty URL they are matched by the engine's
     * subtitle track number. For example, an empty URL and track 3 select the first item with
     * track number 3.
     */
    private void updateCurUseSubtitle(boolean isCurrent) {
        if (null != mISubtitleControl) {
            SubtitleSwitchAdapter adapter = (SubtitleSwitchAdapter) mSubtitleWheel
                    .getViewAdapter();
            if (null != adapter) {
                if (isCurrent) {
                    if (adapter.getItemsCount() > 0) {
                        mSubtitleWheel.setCurrentItem(0);
                    }
                } else {
                    int curTrackNum = mISubtitleControl.getSubTitleTrack();
                    // Empty means no external subtitle is active; it stays empty when there is no
                    // manager.
                    String curExternalSubUrl = "";
                    ExternalSubtitleManager manager = mPanPlayInfo
                            .getExternalSubtitleManager();
                    if (manager != null) {
                        curExternalSubUrl = manager.getCurSubtitleUrl();
                    }
                    for (int i = 0; i < adapter.getItemsCount(); i++) {
                        PanVideoSubtitle subtitle = adapter.getItem(i);
                        if (subtitle != null) {
                            if (TextUtils.isEmpty(curExternalSubUrl)) {
                                if (subtitle.getTrackNum() == curTrackNum) {
                                    mSubtitleWheel.setCurrentItem(i);
                                    break;
                                }
                            } else {
                                if (curExternalSubUrl.equals(subtitle.getUrl())) {
                                    mSubtitleWheel.setCurrentItem(i);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Every other method relies on the references gathered here, and the fragment lifecycle calls
     * onAttach before onCreateView. The PanPlayInfo cast is inside the same try, so its failure is
     * reported with the same message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            VideoPlayerActivity playerActivity = (VideoPlayerActivity) activity;
            mPlayerEngine = playerActivity.getPlayerEngine();
            mPlayInfoController = playerActivity.getPlayInfoController();
            mPanPlayInfo = (PanPlayInfo) mPlayInfoController.getPlayInfo();
            mISubtitleControl = mPlayerEngine.getSubTitle();
            mIAudioControl = mPlayerEngine.getTrack();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must is VideoPlayerActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // All views must be found before the init calls below, which read every wheel, the
        // explanation view and the detail text.
        mRootView = inflater.inflate(R.layout.vplayer_pan_menu_fragment, container, false);
        mResolutionWheel = (WheelView) mRootView.findViewById(R.id.wheel_resolution);
        mSubtitleWheel = (WheelView) mRootView.findViewById(R.id.wheel_subtitle);
        mAudioWheel = (WheelView) mRootView.findViewById(R.id.wheel_track);
        mExplainSubtitleView = mRootView.findViewById(R.id.explain_subtitle);
        mItemDetailTxt = (TextView) mRootView
                .findViewById(R.id.wheel_item_info_detail);
        mContentView = mRootView.findViewById(R.id.content);
        initRst();
        initSubtitle();
        initAudio();
        // Focusing the resolution wheel fires its focus listener, which fills the detail text with
        // the current resolution.
        mResolutionWheel.requestFocus();
        // Paired with unregister in onDestroyView; the event handlers touch the wheels, which
        // exist only between these two points.
        EventBus.getDefault().register(this);

        // A touch outside the menu content closes the menu
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ac = event.getAction();
                if (ac == MotionEvent.ACTION_DOWN) {
                    // Raw coordinates are screen-based, unlike getX/getY, which are relative to
                    // the root view receiving the touch.
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    boolean bounds = ViewUtil.inViewBounds(mContentView, rawX, rawY);
                    if (!bounds) {
                        finish();
                        return true;
                    }

                }

                // Touches inside the content, and every non-down action, are left unconsumed.
                return false;
            }
        });
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so no event handler runs against views being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Only the engine reference is dropped here; the other references gathered in onAttach
        // remain.
        mPlayerEngine = null;
        super.onDetach();
    }

    /**
     * EventBus picks handlers by parameter type and runs onEventMainThread methods on the main
     * thread. The posted manager is ignored; the subtitle list is rebuilt from mPanPlayInfo.
     */
    public void onEventMainThread(ExternalSubtitleManager ignored) {
        Logger2.d("onEventMainThread ...ExternalSubtitleManager");
        initSubtitle();
    }

    /**
     * Rebuilds both the subtitle and audio wheels from the engine's current track data once
     * playback has started.
     */
    public void onEventMainThread(StartedPlayEvent ignored) {
        Logger2.d("onEventMainThread ...PanMenuFragment.StartedPlayEvent");
        initSubtitle();
        initAudio();
    }

    /**
     * A Runnable posted on mHandler, not a thread. run() first clears the fragment's pending
     * reference, so the next scroll does not try to remove a spent runnable. It applies the change
     * only while the fragment has an activity and the needed controls exist.
     */
    static class ChangedAudioThread implements Runnable {

        private int mNewValue;

        final PanMenuFragment fragment;

        ChangedAudioThread(final PanMenuFragment fragment,
                final int newValue) {
            this.fragment = fragment;
            this.mNewValue = newValue;
        }

        @Override
        public void run() {
            fragment.mChangedAudioThread = null;
            if (null != fragment.getActivity()
                    && null != fragment.mIAudioControl
                    && fragment.mPlayInfoController != null) {
                fragment.changeAudio();
            }
        }
    }

    /**
     * At run time this re-checks that the applied index still differs from the scrolled value,
     * then passes that stored value to changeRst.
     */
    static class ChangedRstThread implements Runnable {

        private int mNewValue;

        final PanMenuFragment fragment;

        ChangedRstThread(final PanMenuFragment fragment, final int newValue) {
            this.fragment = fragment;
            this.mNewValue = newValue;
        }

        @Override
        public void run() {
            fragment.mChangedRstThread = null;
            if ((null != fragment.getActivity()) && fragment.mCurRstIndex != mNewValue
                    && fragment.mPlayInfoController != null) {
                fragment.changeRst(mNewValue);
            }
        }
    }

    /**
     * Same shape as ChangedAudioThread, guarded by the subtitle control instead.
     */
    static class ChangedSubtitleThread implements Runnable {

        private int mNewValue;

        final PanMenuFragment fragment;

        ChangedSubtitleThread(final PanMenuFragment fragment,
                final int newValue) {
            this.fragment = fragment;
            this.mNewValue = newValue;
        }

        @Override
        public void run() {
            fragment.mChangedSubtitleThread = null;
            if ((null != fragment.getActivity())
                    && null != fragment.mISubtitleControl
                    && fragment.mPlayInfoController != null) {
                fragment.changeSubtitle();
            }
        }
    }

    /**
     * Wheel items come from the play info's resolution list, taken once at construction; a null
     * list becomes empty so the count is 0. The item text goes into wheel_video_item_name of the
     * item layout.
     */
    static class ResolutionAdapter extends AbstractWheelTextAdapter {

        final PanMenuFragment fragment;

        List<VideoRst> resolutions;

        protected ResolutionAdapter(final PanMenuFragment fragment, final Context context) {
            super(context, R.layout.vplayer_pan_wheel_item, 0);

            this.fragment = fragment;
            resolutions = fragment.mPanPlayInfo.getRstList();
            if (resolutions == null) {
                resolutions = new ArrayList<VideoRst>();
            }

            setItemTextResource(R.id.wheel_video_item_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        /**
         * Bounds-checked lookup returning null outside 0..size-1; for example, index 3 on a list
         * of three gives null, which callers treat as nothing selected.
         */
        public VideoRst getItem(final int index) {
            return ((index >= 0) && (index <= (resolutions.size() - 1))) ? resolutions
                    .get(index) : null;
        }

        @Override
        protected CharSequence getItemText(final int index) {
            // Not bounds-checked; the wheel asks only for indexes below getItemsCount.
            return resolutions.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return resolutions.size();
        }

    }

    /**
     * Wheel of embedded subtitles from the play info plus the external manager's subtitles, with a
     * NONE placeholder when both are empty.
     */
    static class SubtitleSwitchAdapter extends AbstractWheelTextAdapter {

        final PanMenuFragment fragment;

        private List<PanVideoSubtitle> subtitleList;

        protected SubtitleSwitchAdapter(final PanMenuFragment fragment, final Context context) {
            super(context, R.layout.vplayer_pan_wheel_item, 0);

            this.fragment = fragment;
            setItemTextResource(R.id.wheel_video_item_name);
            initSubtitleList();
        }

        /**
         * Embedded entries come from the play info map: the key is the track number and the value
         * is the title. Entries with a null key or empty text are skipped, and the order follows
         * the map's key iteration.
         */
        private void initSubtitleList() {
            subtitleList = new ArrayList<PanVideoSubtitle>();
            Map<Integer, String> externalSubMap = fragment.mPanPlayInfo
                    .getEmbedSubtitles();
            if (!CollectionUtil.isEmpty(externalSubMap)) {
                Logger2.d("subtitles.size():" + externalSubMap.size());
                Set<Integer> keys = externalSubMap.keySet();
                for (Integer i : keys) {
                    String desc = externalSubMap.get(i);
                    if (i != null && !TextUtils.isEmpty(desc)) {
                        PanVideoSubtitle subtitle = new PanVideoSubtitle(i,
                                desc);
                        subtitleList.add(subtitle);
                    }
                }
            } else {
                Logger2.d("MapUtils.isEmpty(subtitles)");
            }

            ExternalSubtitleManager manager = fragment.mPanPlayInfo.getExternalSubtitleManager();
            // External subtitles are merged in only when the manager exists and reports at least
            // one.
            if (manager != null && manager.size() > 0) {
                int insetPos = subtitleList.size() > 0 ? subtitleList.size() - 1 : 0;
                subtitleList.addAll(insetPos, manager.getSubtitleList());
                // When the resolution is original and the merged list holds exactly one entry,
                // that entry is selected through the manager as the list is built.
                if (fragment.isOriginalPainting() && subtitleList.size() == 1) {
                    manager.selectedSubtitle(fragment.getActivity(), subtitleList.get(0));
                }
            }
            if (subtitleList.isEmpty()) {
                // The placeholder keeps at least one wheel item; its NONE type makes
                // changeSubtitle skip the engine call.
                subtitleList.add(new PanVideoSubtitle(0, "无", PanVideoSubtitle.SubtitleType.NONE));
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        public PanVideoSubtitle getItem(final int index) {
            return ((index >= 0) && (index <= (subtitleList.size() - 1))) ? subtitleList
                    .get(index) : null;
        }

        @Override
        protected CharSequence getItemText(final int index) {
            PanVideoSubtitle subtitle = subtitleList.get(index);

            return (subtitle == null) ? "" : subtitle.getTitle();
        }

        @Override
        public int getItemsCount() {
            return subtitleList.size();
        }

    }

    /**
     * Wheel of the engine's audio tracks with a NONE placeholder, so the wheel always has at least
     * one item.
     */
    static class TrackAdapter extends AbstractWheelTextAdapter {

        final PanMenuFragment fragment;

        private List<PanVideoTrack> trackList;

        protected TrackAdapter(final PanMenuFragment fragment, final Context context) {
            super(context, R.layout.vplayer_pan_wheel_item, 0);

            this.fragment = fragment;
            setItemTextResource(R.id.wheel_video_item_name);
            initTrackList();
        }

        private void initTrackList() {

            trackList = new ArrayList<PanVideoTrack>();
            // Descriptions are read only when the engine reports a positive track count. Each map
            // key becomes the track number and its text the title, with null keys and empty text
            // skipped.
            if ((null != fragment.mIAudioControl)
                    && (fragment.mIAudioControl.getAudioTracksCount() > 0)) {
                Map<Integer, String> embedMap = fragment.mIAudioControl
                        .getAudioTrackDescription();
                if (!CollectionUtil.isEmpty(embedMap)) {
                    Set<Integer> keys = embedMap.keySet();
                    for (Integer i : keys) {
                        String desc = embedMap.get(i);
                        if (i != null && !TextUtils.isEmpty(desc)) {
                            PanVideoTrack track = new PanVideoTrack(i, desc);
                            trackList.add(track);
                        }
                    }
                }

            }

            if (trackList.isEmpty()) {
                // The placeholder's NONE type makes changeAudio ignore it.
                trackList.add(new PanVideoTrack(0, "无", PanVideoTrack.TrackType.NONE));
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        public PanVideoTrack getItem(final int index) {
            // Bounds-checked lookup; null outside 0..size-1.
            return ((index >= 0) && (index <= (trackList.size() - 1))) ? trackList
                    .get(index) : null;
        }

        @Override
        protected CharSequence getItemText(final int index) {
            PanVideoTrack subtitle = trackList.get(index);

            return (subtitle == null) ? "" : subtitle.getTitle();
        }

        @Override
        public int getItemsCount() {
            return trackList.size();
        }

    }
}
