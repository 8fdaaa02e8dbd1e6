/*
 * Runs a music player's control bar: previous, play/pause, next, play-mode and menu buttons, a
 * seek bar, and elapsed and total time labels. Clicks and seek drags go to a MusicPlayerEnginImpl
 * that must be set through setmPlayEngin before onCreate, because initData calls it without a null
 * check. The player callbacks (onPrepared, onCompletion, onError, onBufferingUpdate) re-enable the
 * controls, stop or start a worker thread that posts SHOW_PROGRESS to mHandler every 500 ms, and
 * pick the next track. The play mode is read from preferences in onCreate and saved in onStop.
 * State changes are reported to a PlayControllerBarListener.
 */
package com.baidu.tv.player.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.player.R;
import com.baidu.tv.player.media.MusicPlayerEnginImpl;
import com.baidu.tv.player.media.MusicPlayerListener;

import java.util.List;

/**
 * 音乐播放控制条fragment
 * 
 */
public class MusicPlayerControllerBarFragment extends BaseFragment implements OnClickListener,
        OnKeyListener, OnSeekBarChangeListener, MusicPlayerListener, MusicItemListener {
    /**
     * Preference key under which mCurrPlayWay is stored between sessions.
     */
    private static final String MUSIC_PLAY_WAY = "MUSIC_PLAY_WAY";
    /**
     * MUSIC_PLAY and MUSIC_PAUSE are the two values of mCurrPlayStatus; the play/pause button and
     * onResume branch on them.
     */
    private static final int MUSIC_PLAY = 11;
    private static final int MUSIC_PAUSE = 12;
    /**
     * Play mode values kept in mCurrPlayWay and passed to the engine by setmCurrPlayMode;
     * playWaySwitch cycles SINGLE, LIST, RANDOM.
     */
    public static final int PLAY_WAY_LIST = 14;
    public static final int PLAY_WAY_RANDOM = 15;
    public static final int PLAY_WAY_SINGLE = 13;
    private static final int DEFAULT_SWITCH_MUSIC_TIME = 3 * 1000;
    /**
     * 10 * 60 * 60 * 1000 = 36,000,000 ms, ten hours; the handler skips its refresh when the
     * reported duration is longer.
     */
    private static final long DEFAULT_LONGEST_SONG_TIME = 10 * 60 * 60 * 1000;
    /**
     * When onError receives this value as what, no toast is shown.
     */
    private static final int PLAY_ERROR_INTERRUP = -38;
    private static final int SHOW_PROGRESS = 10;
    private RelativeLayout mLlMain;
    private ImageView mIvLast;
    private ImageView mIvPlay;
    private ImageView mIvNext;
    private ImageView mIvPlayWay;
    private ImageView mIvMenu;
    TextView mTvCurrTime;
    TextView mTVTotalTime;
    SeekBar mSeekBar;
    private PlayControllerBarListener mPlayControllerBarListener;
    // 播放引擎
    MusicPlayerEnginImpl mPlayEngin;
    // 当前播放状态
    private int mCurrPlayStatus;
    // 当前播放方式
    private int mCurrPlayWay;
    /**
     * Set by onError and cleared by every onCompletion; while set, completion calls next() with
     * the progress at 0 instead of nextAuto().
     */
    private boolean isPlayError = false;
    /**
     * Both values are in milliseconds and are refreshed by the SHOW_PROGRESS handler; mCurrPos is
     * the resume point for play("", mCurrPos), and mDuration scales seek drags.
     */
    int mDuration;
    int mCurrPos;
    /**
     * Gates the progress handler. It is cleared on previous, next and list clicks so the old
     * track's times are not drawn, and set again in onPrepared once the new track is playing.
     */
    boolean isRestartRun = false;
    /**
     * onCompletion moves to another track only while this is true. It becomes false when
     * play/pause or onPause stops a player that was not playing, and true again on the next play.
     */
    private boolean isAutoSwitchNext = true;
    /**
     * True while the user drags the thumb, so the handler does not move it under their finger.
     */
    boolean isUserSeeking = false;
    private AudioManager mAudioManager = null;
    private long mLastOnkeySwitchMusicTime = 0;
    private Runnable delayRunnable;

    /**
     * Finds the controls and registers this fragment as their click and key listener. D-pad right
     * moves focus in the order last, play, next, play mode, menu.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLlMain = (RelativeLayout) view.findViewById(R.id.ll_music_all_control);
        mIvLast = (ImageView) view.findViewById(R.id.iv_mplayer_controller_bar_last);
        mIvLast.setNextFocusRightId(R.id.iv_mplayer_controller_bar_play_pause);
        mIvLast.setOnClickListener(this);
        mIvLast.setOnKeyListener(this);
        mIvNext = (ImageView) view.findViewById(R.id.iv_mplayer_controller_bar_next);
        mIvNext.setNextFocusRightId(R.id.iv_mplayer_controller_bar_play_way);
        mIvNext.setOnClickListener(this);
        mIvNext.setOnKeyListener(this);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_mplayer_controller_bar_play_pause);
        mIvPlay.setNextFocusRightId(R.id.iv_mplayer_controller_bar_next);
        mIvPlay.setOnClickListener(this);
        mIvPlay.setOnKeyListener(this);
        mIvPlayWay = (ImageView) view.findViewById(R.id.iv_mplayer_controller_bar_play_way);
        mIvPlayWay.setNextFocusRightId(R.id.iv_mplayer_controller_bar_menu);
        mIvPlayWay.setOnClickListener(this);
        mIvPlayWay.setOnKeyListener(this);
        mIvMenu = (ImageView) view.findViewById(R.id.iv_mplayer_controller_bar_menu);
        mIvMenu.setOnClickListener(this);
        mIvMenu.setOnKeyListener(this);
        mTvCurrTime = (TextView) view.findViewById(R.id.tv_mplayer_controller_bar_curr_time);
        mTVTotalTime = (TextView) view.findViewById(R.id.tv_mplayer_controller_bar_total_time);
        mSeekBar = (SeekBar) view.findViewById(R.id.sb_mplayer_controller_bar_seekbar_progress);
        mSeekBar.setOnSeekBarChangeListener(this);
        // mCurrPlayWay was already loaded by initData in onCreate, which runs before the view
        // exists, so the icon matches the stored mode.
        initPlayWayBtn();
        // Reports the start state to the listener if one has been set by now.
        initView();
        // On pads, each of the five buttons is resized from horizontal dimension resources.
        if (DeviceUtils.checkIsPad(getActivity())) {

            RelativeLayout.LayoutParams lastLl = (RelativeLayout.LayoutParams) mIvLast
                    .getLayoutParams();
            lastLl.width = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvLast_width);
            lastLl.height = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvLast_height);
            mIvLast.setLayoutParams(lastLl);

            RelativeLayout.LayoutParams playPauseLl = (RelativeLayout.LayoutParams) mIvPlay
                    .getLayoutParams();
            playPauseLl.width = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvPlay_width);
            playPauseLl.height = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvPlay_height);
            mIvPlay.setLayoutParams(playPauseLl);

            RelativeLayout.LayoutParams nextLl = (RelativeLayout.LayoutParams) mIvNext
                    .getLayoutParams();
            nextLl.width = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvNext_width);
            nextLl.height = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvNext_height);
            mIvNext.setLayoutParams(nextLl);

            RelativeLayout.LayoutParams playWayLl = (RelativeLayout.LayoutParams) mIvPlayWay
                    .getLayoutParams();
            playWayLl.width = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvPlayWay_width);
            playWayLl.height = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvPlayWay_height);
            mIvPlayWay.setLayoutParams(playWayLl);

            RelativeLayout.LayoutParams musicMenuLl = (RelativeLayout.LayoutParams) mIvMenu
                    .getLayoutParams();
            musicMenuLl.width = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvMenu_width);
            musicMenuLl.height = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.iv_mplayer_controller_bar_mIvMenu_height);
            mIvMenu.setLayoutParams(musicMenuLl);

        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        if (null != mPlayControllerBarListener) {
            mPlayControllerBarListener.onMusicPlayerStart();
        }

    }

    private void initData() {

        // This AudioManager is the one later passed to the engine's volume methods.
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mCurrPlayStatus = MUSIC_PLAY;
        // Falls back to PLAY_WAY_LIST when nothing has been saved yet.
        mCurrPlayWay = getPlayWay();

        mPlayEngin.setmCurrPlayMode(mCurrPlayWay);
    }

    /*
     * 获取播放方式
     */
    private int getPlayWay() {
        return PreferenceNames.getInt(getActivity(), MUSIC_PLAY_WAY, PLAY_WAY_LIST);
    }

    /**
     * 播放方式初始化
     */
    private void initPlayWayBtn() {
        // An unknown stored value shows the list icon but leaves mCurrPlayWay unchanged; the first
        // play-mode click then turns it into PLAY_WAY_LIST.
        switch (mCurrPlayWay) {
            case PLAY_WAY_SINGLE:
                mIvPlayWay.setBackgroundResource(R.drawable.music_single_play_seletor);
                break;
            case PLAY_WAY_LIST:
                mIvPlayWay.setBackgroundResource(R.drawable.music_list_play_seletor);
                break;
            case PLAY_WAY_RANDOM:
                mIvPlayWay.setBackgroundResource(R.drawable.music_random_play_seletor);
                break;
            default:
                mIvPlayWay.setBackgroundResource(R.drawable.music_list_play_seletor);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.mplayer_controller_bar_fragment, container, false);
        return v;
    }

    @Override
    public void onClick(View v) {

        if (R.id.iv_mplayer_controller_bar_last == v.getId()) {
            // The seek bar and this button stay disabled, and both times read 00:00, until
            // onPrepared fires for the new track.
            mSeekBar.setEnabled(false);
            mIvLast.setEnabled(false);
            updateTextViewWithTimeFormat(mTvCurrTime, 0);
            updateTextViewWithTimeFormat(mTVTotalTime, 0);
            if (getActivity() != null) {
                ((MusicPlayerActivity) getActivity()).analytics("last");
            }
            if (null != mPlayEngin) {
                // Stops the handler from drawing the outgoing track while the engine switches.
                isRestartRun = false;
                mPlayEngin.pre(true);
                playStatus();

            }
        } else if (R.id.iv_mplayer_controller_bar_next == v.getId()) {
            Logger2.d("ivnext setEnabled false...");
            mSeekBar.setEnabled(false);
            mIvNext.setEnabled(false);
            updateTextViewWithTimeFormat(mTvCurrTime, 0);
            updateTextViewWithTimeFormat(mTVTotalTime, 0);
            if (getActivity() != null) {
                ((MusicPlayerActivity) getActivity()).analytics("next");
            }
            if (null != mPlayEngin) {
                // Same order as the previous button: disable controls, clear isRestartRun, move
                // the engine, then show the play icon.
                isRestartRun = false;
                mPlayEngin.next(true);
                playStatus();
            }
        } else if (R.id.iv_mplayer_controller_bar_play_pause == v.getId()) {
            if (getActivity() != null) {
                ((MusicPlayerActivity) getActivity()).analytics("play_pause");
            }
            if (null != mPlayEngin) {
                // Toggle: in play status, a MediaPlayer that is really playing is paused.
                // Otherwise the engine is stopped and auto-advance is turned off so onCompletion
                // does not start another track.
                if (mCurrPlayStatus == MUSIC_PLAY) {
                    pauseStatus();
                    Logger2.d("pauseStatus----");
                    if (mPlayEngin.getmMediaPlayer() != null
                            && mPlayEngin.getmMediaPlayer().isPlaying()) {
                        isAutoSwitchNext = true;
                        mPlayEngin.pause();
                    } else {
                        isAutoSwitchNext = false;
                        mPlayEngin.stop();
                    }
                } else {
                    playStatus();
                    Logger2.d("playStatus----");
                    if (!isAutoSwitchNext) {
                        isAutoSwitchNext = true;
                    }
                    // Resumes from mCurrPos, the last position the progress handler sampled.
                    mPlayEngin.play("", mCurrPos);
                }

            }
        } else if (R.id.iv_mplayer_controller_bar_play_way == v.getId()) {
            if (getActivity() != null) {
                ((MusicPlayerActivity) getActivity()).analytics("play_mode");
            }
            playWaySwitch();
            // The new mode reaches the engine at once; it is written to preferences only in
            // onStop.
            mPlayEngin.setmCurrPlayMode(mCurrPlayWay);
        } else if (R.id.iv_mplayer_controller_bar_menu == v.getId()) {
            if (getActivity() != null) {
                ((MusicPlayerActivity) getActivity()).analytics("menu");
            }
            if (null != mPlayControllerBarListener) {
                mPlayControllerBarListener.onMusicPlayerMenuClicked();
            }
        }

        // On pads, every click ends with a refresh request, whichever button was pressed.
        if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
            if (mPlayControllerBarListener != null) {
                mPlayControllerBarListener.onMusicPlayerRefresh();
            }
        }

    }

    /**
     * 暂停时的状态
     */
    private void pauseStatus() {
        // Only the icon, the status field and the listener are changed here; callers handle the
        // engine themselves.
        mCurrPlayStatus = MUSIC_PAUSE;
        mIvPlay.setBackgroundResource(R.drawable.music_pause_seletor);
        if (null != mPlayControllerBarListener) { // 音乐暂停回调
            mPlayControllerBarListener.onMusicPlayerStop();
        }
    }

    /**
     * 播放时的状态
     */
    private void playStatus() {
        mCurrPlayStatus = MUSIC_PLAY;
        mIvPlay.setBackgroundResource(R.drawable.music_player_seletor);
        if (null != mPlayControllerBarListener) {
            mPlayControllerBarListener.onMusicPlayerStart();
        }

    }

    /**
     * Cycles SINGLE -> LIST -> RANDOM -> SINGLE, and maps any other value to LIST, updating the
     * icon to match.
     */
    private void playWaySwitch() {
        switch (mCurrPlayWay) {
            case PLAY_WAY_SINGLE:
                mCurrPlayWay = PLAY_WAY_LIST;
                mIvPlayWay.setBackgroundResource(R.drawable.music_list_play_seletor);

                break;
            case PLAY_WAY_LIST:
                mCurrPlayWay = PLAY_WAY_RANDOM;
                mIvPlayWay.setBackgroundResource(R.drawable.music_random_play_seletor);
                break;
            case PLAY_WAY_RANDOM:
                mCurrPlayWay = PLAY_WAY_SINGLE;
                mIvPlayWay.setBackgroundResource(R.drawable.music_single_play_seletor);
                break;
            default:
                mCurrPlayWay = PLAY_WAY_LIST;
                mIvPlayWay.setBackgroundResource(R.drawable.music_list_play_seletor);
                break;

        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of D-pad up is reported. The listener is called without a null check,
        // so it must be set before keys arrive.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mPlayControllerBarListener.onMusicPlayerOnKeyUp();
            }
        }

        // Returning false lets the view go on with its default handling, such as moving focus.
        return false;
    }

    /**
     * Clears the time label and both progress layers and disables seeking; onPrepared enables it
     * again.
     */
    @Override
    public void onRebuild() {
        updateTextViewWithTimeFormat(mTvCurrTime, 0);
        mSeekBar.setEnabled(false);
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
    }

    @Override
    public void onDestroy() {
        Logger2.d("onDestroy----");
        // Clearing the flag and mRefreshThread makes the worker loop exit at its next check,
        // within about 500 ms. Removing pending SHOW_PROGRESS messages stops any queued redraw.
        isUpdateSeekBar = false;
        mRefreshThread = null;
        mHandler.removeMessages(SHOW_PROGRESS);
        if (mPlayEngin != null) {
            mPlayEngin.release();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because pauseStatus has already set MUSIC_PAUSE, any non-null engine reaches one of the
        // first two branches and is paused with isAutoSwitchNext true. The status left at
        // MUSIC_PAUSE also makes onResume restart playback.
        pauseStatus();
        if (null != mPlayEngin && mPlayEngin.isPlaying()) {
            isAutoSwitchNext = true;
            mPlayEngin.pause();
            Logger2.d("mPlay Engin pause----");
        } else if (null != mPlayEngin && mCurrPlayStatus == MUSIC_PAUSE) {
            isAutoSwitchNext = true;
            mPlayEngin.pause();
        } else {
            isAutoSwitchNext = false;
            Logger2.d("mPlay Engin Stop----");
            mPlayEngin.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mIvPlay) {
            // Returns D-pad focus to the play/pause button each time the fragment comes back.
            mIvPlay.requestFocus();
        }
        // Any paused status resumes here, including a pause the user made by hand before leaving.
        if (mCurrPlayStatus == MUSIC_PAUSE) {
            if (null != mPlayEngin) {
                playStatus();
                Logger2.d("playStatus----");
                if (!isAutoSwitchNext) {
                    isAutoSwitchNext = true;
                }
                mPlayEngin.play("", mCurrPos);
            }
        }
        Logger2.d("onResume----------");

    }

    /**
     * Formats a count of seconds. For example, 3725 gives hh = 1, mm = 125 / 60 = 2, ss = 5, shown
     * as "01:02:05"; 125 gives "02:05" because the hour part is dropped when it is zero.
     */
    final void updateTextViewWithTimeFormat(TextView view, int second) {

        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String strTemp = null;
        if (0 != hh) {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        view.setText(strTemp);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isUserSeeking = false;
        // Progress is a percentage, so the target in ms is progress * mDuration / 100; for
        // example, 30 with a 200000 ms track gives 60000. Multiplying before dividing keeps the
        // integer result from rounding to zero.
        mPlayEngin.seekTo(seekBar.getProgress() * mDuration / 100);

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
            if (mPlayControllerBarListener != null) {
                mPlayControllerBarListener.onMusicPlayerRefresh();
            }
        }
        // Lets a new refresh loop run and re-enables the controls that the previous and next
        // clicks disabled.
        isUpdateSeekBar = true;
        mSeekBar.setEnabled(true);
        mIvNext.setEnabled(true);
        mIvLast.setEnabled(true);
        // The refresh thread and the play icon are set up only if the MediaPlayer is already
        // playing when prepared.
        if (mp.isPlaying()) {

            isRestartRun = true;
            // 播放期间每隔500毫秒刷新一次进度
            Thread refreshThread = new Thread() {

                @Override
                public void run() {
                    // Posts a refresh every 500 ms until isUpdateSeekBar is cleared or a newer
                    // refresh thread takes over. The Handler applies it on the thread it was
                    // created on, not on this worker thread.
                    while (isUpdateSeekBar && mRefreshThread == this) {
                        Message msg = new Message();
                        msg.what = SHOW_PROGRESS;
                        mHandler.sendMessage(msg);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The field is set before start(), so the new thread's loop check passes and any older
            // thread sees it is no longer current and ends.
            mRefreshThread = refreshThread;
            refreshThread.start();
            playStatus();
        }

    }

    @Override
    public void onError(MediaPlayer mp, int what, int extra) {
        int id;
        // Recorded even when no toast is shown, so the coming completion takes the error path.
        isPlayError = true;
        if (what != PLAY_ERROR_INTERRUP) {
            // The message comes from extra; any code not listed shows the unknown-error text.
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                    id = R.string.music_play_error_io;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    id = R.string.music_play_error_upsupported;
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    id = R.string.music_play_error_time_out;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    id = R.string.music_play_error_unknown;
                    break;
                default:
                    id = R.string.music_play_error_unknown;
                    break;
            }
            Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percent is used directly as the secondary progress, on the same 0-100 scale
        // as the primary progress.
        mSeekBar.setSecondaryProgress(percent);

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ends the refresh loop for the finished track; onPrepared starts a new one.
        isUpdateSeekBar = false;
        if (isAutoSwitchNext) {
            if (isPlayError == true) {
                mSeekBar.setProgress(0);
                mPlayEngin.next();
            } else {
                mSeekBar.setProgress(100);
                mPlayEngin.nextAuto();
            }
        }
        isPlayError = false;

    }

    /**
     * Volatile because the main thread writes these fields and the refresh worker reads them in
     * its loop condition.
     */
    volatile boolean isUpdateSeekBar;
    private volatile Thread mRefreshThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData needs mPlayEngin, so the engine has to be set before the fragment is created.
        initData();
    }

    @Override
    public void onStop() {
        savePlayWay();
        super.onStop();
    }

    /*
     * 保存播放方式
     */
    private void savePlayWay() {
        PreferenceNames.putInt(getActivity(), MUSIC_PLAY_WAY, mCurrPlayWay);
    }

    @Override
    public void onMusicItemClick(int postion) {
        if (null != mPlayEngin) {
            // Hides the old track's progress until the chosen one is prepared.
            isRestartRun = false;
            mPlayEngin.playPostion(postion);
            playStatus();
        }
    }

    /**
     * 音乐列表发生改变
     */
    @Override
    public void onMusicListChange(List<MusicInfo> list) {
        if (null != mPlayControllerBarListener) {
            mPlayControllerBarListener.onMusicPlayerListChange(list);
        }
    }

    @Override
    public void onMusicReplace(MusicInfo musicInfo, int lastPosition) {

        if (null != mPlayControllerBarListener) {
            mPlayControllerBarListener.onMusicPlayerMusicReplace(musicInfo, lastPosition);
        }
    }

    @Override
    public boolean onMusicListKey(int keyCode, KeyEvent event) {
        // Any key passed on from the list moves focus to the menu button and is reported as
        // handled.
        mIvMenu.requestFocus();
        return true;
    }

    @Override
    public void onViewFocusable(boolean focusable) {
        controllerBarViewFocusable(focusable);
    }

    public void setmPlayControllerBarListener(PlayControllerBarListener mPlayControllerBarListener) {
        this.mPlayControllerBarListener = mPlayControllerBarListener;
    }

    /**
     * Sets focusability on all five buttons together, so D-pad navigation can enter or skip the
     * bar.
     */
    public void controllerBarViewFocusable(boolean isFocusable) {

        mIvLast.setFocusable(isFocusable);
        mIvPlay.setFocusable(isFocusable);
        mIvNext.setFocusable(isFocusable);
        mIvPlayWay.setFocusable(isFocusable);
        mIvMenu.setFocusable(isFocusable);

    }

    /**
     * 获取播放引擎
     */
    public MusicPlayerEnginImpl getmPlayEngin() {
        return mPlayEngin;
    }

    /**
     * 设置播放引擎
     */
    public void setmPlayEngin(MusicPlayerEnginImpl mPlayEngin) {
        this.mPlayEngin = mPlayEngin;
    }

    /**
     * The volume and seek-step helpers do nothing when no engine is set.
     */
    public void lowerVolume() {
        if (null != mPlayEngin) {
            mPlayEngin.lowerVolume(mAudioManager);
        }
    }

    public void raiseVolume() {
        if (null != mPlayEngin) {
            mPlayEngin.raiseVolume(mAudioManager);
        }
    }

    public void rewind(int step) {
        if (null != mPlayEngin) {
            mPlayEngin.rewind(step);
        }
    }

    public void forward(int step) {
        if (null != mPlayEngin) {
            mPlayEngin.forward(step);
        }
    }

    public void menuRequestFocus() {
        if (null != mIvMenu) {
            mIvMenu.requestFocus();
        }
    }

    /**
     * A Handler made without a Looper is bound to the thread that creates the fragment, so the
     * worker's messages update the views on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SHOW_PROGRESS:
                    // Skips the redraw when there is no MediaPlayer yet or while a track switch
                    // has cleared isRestartRun.
                    if (null != mPlayEngin && mPlayEngin.getmMediaPlayer() != null && isRestartRun) {
                        mDuration = mPlayEngin.getmMediaPlayer().getDuration();
                        if (mDuration > DEFAULT_LONGEST_SONG_TIME) {
                            return;
                        }
                        mCurrPos = mPlayEngin.getmMediaPlayer().getCurrentPosition();
                        // Float division keeps the fraction; for example, 45000 / 180000 = 0.25
                        // gives progress 25, where int division would give 0.
                        float dutarion = mDuration;
                        float curtotalTime = mCurrPos;
                        if (!isUserSeeking) {
                            mSeekBar.setProgress((int) ((curtotalTime / dutarion) * 100));
                        }
                        // Both values are converted from ms to whole seconds before formatting.
                        updateTextViewWithTimeFormat(mTvCurrTime, mCurrPos / 1000);
                        updateTextViewWithTimeFormat(mTVTotalTime, mDuration / 1000);

                    }

                    break;
                default:
                    // Only SHOW_PROGRESS is expected; any other what value throws.
                    throw new RuntimeException("UnHandled case " + msg.what);
            }

        }

    };

}
