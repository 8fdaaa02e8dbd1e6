/*
 * Full-screen landscape video player screen. It shows a loading overlay and has PlayInfoController
 * fetch play information, then creates or rebuilds a VideoPlayerEngineImpl through
 * initPlayerEngine and forwards key events to it. Input is routed in a fixed order: a first-run
 * tips guide swallows input until it is dismissed, a fragment tagged PlayerConsts.FRAGMENT_TAG
 * keeps keys from the engine, and vertical swipes become simulated D-pad up and down presses.
 * Subtitle download broadcasts are applied to the engine's SubtitleControl. Every exit goes
 * through finishPlayerActivity, which saves history, tells the launcher to refresh its recent
 * list, deletes downloaded subtitles and then ends the whole process.
 */
package com.baidu.tv.player;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.ViewUtil;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.comm.ui.dialog.DialogButtonListener;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.CustomDialogFragment;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.launcher.DownloadStateEvent;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.PlayInfoResult;
import com.baidu.tv.player.content2.infos.AbsPlayInfo;
import com.baidu.tv.player.content2.infos.PanPlayInfo;
import com.baidu.tv.player.media.VideoPlayerEngineImpl;
import com.baidu.tv.player.media.PlayerEngineListener;
import com.baidu.tv.player.ui.PlayCompleteFragment;
import com.baidu.tv.player.ui.menu.ExternalSubtitleManager;
import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;
import com.baidu.tv.volley.VolleyError;

public class VideoPlayerActivity extends AbsUIBaseActivity implements
        DialogButtonListener {

    /**
     * Only onEvent reacts; the other callbacks are empty, so playback state changes do not reach
     * this activity.
     */
    private PlayerEngineListener mPlayerEngineListener = new PlayerEngineListener() {

        @Override
        public void onPlayBuffering(int what) {
        }

        @Override
        public void onPlayChanged() {
        }

        @Override
        public boolean onPlayStart() {
            return false;
        }

        @Override
        public void onPlayStreamError() {
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayProgress(int progress) {
        }

        @Override
        public void onEvent(int event) {
            switch (event) {
                // 请求显示菜单
                case 111:
                    // The synthetic menu key-down goes through onKeyDown's menu branch, so the
                    // menu still appears only once playback has started.
                    simulateKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
                    break;

                default:
                    break;
            }
        }

    };
    private PlayInfoController mPlayInfoController;
    private VideoPlayerEngineImpl mPlayerEngine;

    // 调整音量的滑动区间
    private int mSurfaceYDisplayRange;
    /**
     * Raw screen coordinates of the gesture anchor; reset on ACTION_DOWN and moved forward after
     * each volume step, so the next step needs another full swipe distance.
     */
    private float mTouchY;
    private float mTouchX;
    /**
     * TOUCH_NONE until a swipe has produced a volume step in the current gesture, then
     * TOUCH_VOLUME; onTouchEvent reports the event as handled only in the latter state.
     */
    private int mTouchAction;
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_VOLUME = 1;
    private AudioManager mAudioManager;
    /**
     * Maximum volume of STREAM_MUSIC, the stream set in initData; doVolumeTouch uses it to scale
     * swipe distance into steps.
     */
    private int mAudioMax;
    /**
     * PlayerPolicy and PlayerMode default to -1 when the preference is missing; they are read once
     * in onCreate and exposed through getters.
     */
    private int PlayerPolicy;
    private int PlayerMode;

    private static final String KEY_VIDEO_TIPS_GUIDE_SHOW = "com.baidu.tv.launcher.KEY_VIDEO_TIPS_GUIDE_SHOW";

    LinearLayout mProgressBarContainer;
    TextView mProgressText;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initProgressBar must run before buildPlayController, because updateProgressText skips
        // the update while mProgressText is still null.
        setContentView(R.layout.vplayer_activity);
        initProgressBar();
        buildPlayController();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void initProgressBar() {
        mProgressBarContainer = (LinearLayout) findViewById(R.id.vplayer_progress_container);
        mProgressText = (TextView) findViewById(R.id.vplayer_progress_text);
    }

    /**
     * Builds a key event and hands it straight to this activity's own handlers rather than to the
     * window, so it gets the same routing as a real key; actions other than down and up go to
     * onKeyMultiple with a repeat count of 1.
     */
    final boolean simulateKeyEvent(int action, int key) {
        final KeyEvent ev = new KeyEvent(action, key);
        boolean result = false;
        if (action == KeyEvent.ACTION_DOWN) {
            result = onKeyDown(ev.getKeyCode(), ev);
        } else if (action == KeyEvent.ACTION_UP) {
            result = onKeyUp(ev.getKeyCode(), ev);
        } else {
            result = onKeyMultiple(ev.getKeyCode(), 1, ev);
        }
        return result;
    }

    private void initPlayerSetting() {
        SharedPreferences prefs = getSharedPreferences(PreferenceNames.PREFS_NAME, 0);
        PlayerPolicy = prefs.getInt("player_policy", -1);
        PlayerMode = prefs.getInt("player_mode", -1);
        Logger2
                .d("select player policy: " + PlayerPolicy + " mode: "
                        + PlayerMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // read before super.onCreate, which already builds the player for some play types
        initPlayerSetting();
        super.onCreate(savedInstanceState);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver();

    }

    /**
     * Scans the running processes for this pid and returns its name, or null when none matches or
     * the lookup throws.
     */
    private String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建PlayInfoController
     */
    private void buildPlayController() {
        updateProgressText(R.string.video_play_init);
        mPlayInfoController = new PlayInfoController(this);
        mPlayInfoController.init();
    }

    /**
     * True whenever any fragment carries the menu tag, including PlayCompleteFragment; while it is
     * true, key events go to the activity rather than the engine.
     */
    private boolean checkFragmentShow() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment menuFragment = fm.findFragmentByTag(PlayerConsts.FRAGMENT_TAG);
        return menuFragment != null;
    }

    public PlayInfoController getPlayInfoController() {
        return mPlayInfoController;
    }

    public VideoPlayerEngineImpl getPlayerEngine() {
        return mPlayerEngine;
    }

    public int getPlayerPolicy() {
        return PlayerPolicy;
    }

    public int getPlayerMode() {
        return PlayerMode;
    }

    /**
     * The true branch touches views directly, so it must run on the UI thread; hiding is posted
     * with runOnUiThread and returns early when the overlay is not visible.
     */
    public void setProgressVisible(boolean b) {
        Logger2.d("progress visible : " + b);
        if (mProgressBarContainer != null) {
            if (b) {
                TVRelativeLayout root = (TVRelativeLayout) findViewById(R.id.video_root);
                if (root != null) {
                    // Removing and re-adding the container makes it the last child of the root, so
                    // it draws above the video and any views added since; if the root is not
                    // found, the container stays where it is.
                    root.removeView(mProgressBarContainer);
                    root.invalidate();
                    root.refreshDrawableState();
                    root.requestLayout();
                    root.addView(mProgressBarContainer);
                }
                mProgressBarContainer.setVisibility(View.GONE);
                mProgressBarContainer.setBackgroundResource(0);

                mProgressBarContainer.setVisibility(View.VISIBLE);
                // Each time the overlay is shown, the first-run tips guide gets a chance to
                // appear; initTipsGuide shows it at most once per stored preference.
                initTipsGuide(root);
            } else {
                if (mProgressBarContainer.getVisibility() != View.VISIBLE)
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mProgressBarContainer.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    public void showProgressAndText(String text) {
        setProgressVisible(true);
        // Empty or null text keeps whatever message was shown before.
        if (!TextUtils.isEmpty(text))
            updateProgressText(text);
    }

    public void updateProgressText(final String text) {
        if (mProgressText != null) {
            // Can be called from a worker thread: the change is posted to the UI thread, and runs
            // at once when the caller is already on it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mProgressText.setText(text);
                }
            });
        }
    }

    public void updateProgressText(final int textId) {
        if (mProgressText != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mProgressText.setText(textId);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.d(intent);
        // Any new intent delivered to this running activity ends the current session and the
        // process instead of switching videos.
        finishPlayerActivity();
    }

    public void initPlayerEngine(PlayInfoResult playInfo) {
        // The first call creates the engine, attaches mPlayerEngineListener before init and starts
        // it; later calls reuse the engine, first popping an open menu fragment, then setting the
        // new play info and rebuilding the player.
        if (mPlayerEngine == null) {
            mPlayerEngine = new VideoPlayerEngineImpl(this, playInfo);
            mPlayerEngine.setListener(mPlayerEngineListener);
            mPlayerEngine.init();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            Fragment menuFragment = fm.findFragmentByTag(PlayerConsts.FRAGMENT_TAG);
            if (menuFragment != null) {
                fm.popBackStack();
            }
            mPlayerEngine.setPlayInfo(playInfo);
            mPlayerEngine.reBuildPlayer();
        }
    }

    public boolean isStartedPlay() {
        // False until an engine exists; otherwise delegates to it. This gates the menu key and the
        // handling of play-info failures.
        if (mPlayerEngine != null) {
            return mPlayerEngine.isStartedPlay();
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        Logger2.d("onPause engine: " + (mPlayerEngine == null));
        super.onPause();
        if (mPlayerEngine != null) {
            mPlayerEngine.pause();
        }
    }

    @Override
    protected void onResume() {
        Logger2.d("onResume");
        // Landscape is forced before super.onResume on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
        if (mPlayerEngine != null) {
            mPlayerEngine.resume();
        }
    }

    @Override
    protected void onStop() {
        Logger2.d("onStop engine: " + (mPlayerEngine == null));
        super.onStop();
        // Leaving the screen before any engine was built ends the session; with an engine, the
        // activity only pauses it in onPause.
        if (mPlayerEngine == null) {
            finishPlayerActivity();
        }
    }

    @Override
    protected void onDestroy() {
        Logger2.d("on destroy 1 .......");
        // The receiver is unregistered before super.onDestroy; the engine is then stopped and the
        // whole process ended.
        unregisterReceiver();
        super.onDestroy();
        if (mPlayerEngine != null) {
            mPlayerEngine.stop();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void finishPlayerActivity() {
        // Order matters: history is taken from the controller before the engine is stopped, then
        // it is stored and broadcast, pan subtitle files are deleted, and only then is the
        // activity finished and the process killed, so nothing after this call runs.
        HistoryEntity history = null;
        if (mPlayInfoController != null) {
            history = mPlayInfoController.addHistory();
        }

        if (mPlayerEngine != null) {
            mPlayerEngine.stop();
        }

        refreshRecentList(history);

        deleteExternalSubtitleFiles();

        finish();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void refreshRecentList(HistoryEntity history) {
        Logger2.d("refreshRecentList() ...");
        // The refresh broadcast is always sent; with null history it carries no extras and nothing
        // is inserted, otherwise the entry is saved through HistoryDbHelper and its sid, type,
        // position, episode index and site ride along.
        Intent intent = new Intent("com.baidu.tv.launcher.refresh.recent");
        if (history != null) {
            HistoryDbHelper.insert(this, history);
            intent.putExtra(PlayerConsts.INTENT_SID, history.getSid());
            intent.putExtra(PlayerConsts.INTENT_PLAY_TYPE, history.getType());
            intent.putExtra(PlayerConsts.INTENT_POSITION,
                    history.getPosition());
            intent.putExtra(PlayerConsts.INTENT_TVHelper_EP_INDEX,
                    history.getEpisodeIndex());
            intent.putExtra(PlayerConsts.INTENT_SITE, history.getSite());
        }
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("BaiduTVMpController", "on key down key code : " + keyCode);
        boolean result = true;
        // While the tips guide shows, any key only hides it and is consumed.
        if (mTipsGuideShow) {
            View guideLayout = findViewById(R.id.tips_guide_layout);
            if (guideLayout != null) {
                guideLayout.setVisibility(View.GONE);
            }
            mTipsGuideShow = false;
        } else {
            // 82 is KEYCODE_MENU; the menu opens only when a controller exists and playback has
            // started, otherwise a loading toast is shown.
            if (82 == keyCode) {
                if (mPlayInfoController != null && isStartedPlay()) {
                    mPlayInfoController.showMenu();
                } else {
                    ToastUtil.show(this, "数据缓冲中，正在努力为您加载···");
                }
            } else if (KeyEvent.KEYCODE_BACK == keyCode) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment menuFragment = fm.findFragmentByTag(PlayerConsts.FRAGMENT_TAG);
                if (menuFragment != null) {
                    if (menuFragment instanceof PlayCompleteFragment) {
                        finishPlayerActivity();
                    }
                    fm.popBackStack();
                } else {
                    showQuitDialog();
                }
                return result;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Left and right force the video root to lay out again before the key is also
                // passed on to the engine.
                View surfaceLayout = findViewById(R.id.video_root);
                if (surfaceLayout != null) {
                    surfaceLayout.invalidate();
                    surfaceLayout.refreshDrawableState();
                    surfaceLayout.requestLayout();
                }
            }
            // Every key except back reaches the engine unless a tagged fragment is open.
            if (mPlayerEngine != null && !checkFragmentShow()) {
                Logger2.d("on key down to player engine");
                result = mPlayerEngine.onKeyDown(keyCode, event);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (mPlayerEngine != null && !checkFragmentShow()) {
            Logger2.d("on key up to player engine");
            result = mPlayerEngine.onKeyUp(keyCode, event);
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    private void showQuitDialog() {

        // The positive button ends the session through onPositiveButtonClicked and the negative
        // one does nothing; neither handler inspects the request code.
        CustomDialogFragment dialog = AlertDialogFactory
                .createBuilder(this, getSupportFragmentManager())
                .setMessage(R.string.video_play_msg)
                .setPositiveButtonText(R.string.video_play_quit)
                .setNegativeButtonText(R.string.video_play_cancel)
                .setRequestCode(42);
        dialog.setTag("custom-tag").show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        Logger2.d("onPositiveButtonClicked");
        finishPlayerActivity();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Touches are ignored entirely while the tips guide shows; the result is true only once a
        // volume step has happened in the current gesture.
        if (!mTipsGuideShow) {

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            if (mSurfaceYDisplayRange == 0) {
                // The swipe range is the shorter screen side, computed on the first touch and then
                // kept.
                mSurfaceYDisplayRange = Math.min(dm.widthPixels, dm.heightPixels);
            }

            float x_changed = event.getRawX() - mTouchX;
            float y_changed = event.getRawY() - mTouchY;
            // With no horizontal movement, a nonzero y divided by 0 gives infinity, which counts
            // as vertical, while 0/0 gives NaN, which fails the greater-than-2 test.
            float coef = Math.abs(y_changed / x_changed);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = event.getRawX();
                    mTouchY = event.getRawY();
                    mTouchAction = TOUCH_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only moves at least twice as vertical as horizontal count as volume swipes.
                    if (coef > 2) {
                        // The anchor moves only when a step fired, so small moves add up until
                        // they cross the threshold.
                        if (doVolumeTouch(y_changed)) {
                            mTouchX = event.getRawX();
                            mTouchY = event.getRawY();
                        }
                    }

                    break;

            }

            if (mTouchAction != TOUCH_NONE) {
                result = true;
            }
        }

        return result;
    }

    private boolean doVolumeTouch(float y_changed) {
        boolean result = false;
        Logger2.d("doVolumeTouch y_changed:" + y_changed);
        // delta is the swipe as a fraction of mSurfaceYDisplayRange times twice mAudioMax, negated
        // so an upward swipe gives a positive value; with a range of 1080 and mAudioMax 15,
        // y_changed -100 gives -(int)(-2.78) = 2 and sends one DPAD_UP, while y_changed -30 gives
        // 0 and nothing happens. A delta of exactly 1 or -1 also does nothing, and each call sends
        // at most one key.
        if (mTouchAction == TOUCH_NONE || mTouchAction == TOUCH_VOLUME) {
            //2倍的最大音量,就是滑动的响应速度加快
            int delta = -(int) ((y_changed / mSurfaceYDisplayRange)
                    * mAudioMax * 2);
            Logger2.d("doVolumeTouch y_changed:" + y_changed);
            Logger2.d("doVolumeTouch mSurfaceYDisplayRange:" + mSurfaceYDisplayRange);
            Logger2.d("doVolumeTouch mAudioMax:" + mAudioMax);
            Logger2.d("doVolumeTouch delta:" + delta);
            if (delta > 1) {
                mTouchAction = TOUCH_VOLUME;
                simulateKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                result = true;
            } else if (delta < -1) {
                mTouchAction = TOUCH_VOLUME;
                simulateKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                result = true;
            }
        }
        return result;
    }

    /**
     * Turns the broadcast's url and filePath extras into a DownloadStateEvent and handles it at
     * once; onReceive runs on the main thread for a receiver registered without a handler.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.baidu.tv.player.pan.ExternalSubtitle".equals(action)) {
                DownloadStateEvent event = new DownloadStateEvent(
                        intent.getStringExtra("url"),
                        intent.getStringExtra("filePath"));
                onEventMainThread(event);
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.tv.player.pan.ExternalSubtitle");
        // sent by SubtitleDownloader from within this app
        if (android.os.Build.VERSION.SDK_INT >= 33)
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    public void onEventMainThread(DownloadStateEvent event) {
        Logger2.d("onEventMainThread ...DownloadSuccessEvent");
        // Requires a non-empty path and url and an existing engine; the downloaded file becomes
        // the external subtitle source and a toast names the file.
        if (event != null && !TextUtils.isEmpty(event.filePath)
                && !TextUtils.isEmpty(event.url) && mPlayerEngine != null) {
            SubtitleControl subControl = mPlayerEngine.getSubTitle();
            if (subControl != null) {
                subControl.setExternalSubTitleSource(event.filePath);
                ToastUtil.show(this,
                        String.format(getResources().getString(R.string.subtitle_change), event.fileName));
            }
        }
    }

    /**
     * A request of the play info failed (posted by BaseApi): before playback has started the
     * session cannot go on.
     */
    public void onEventMainThread(VolleyError error) {
        if (!isStartedPlay() && mPlayInfoController != null) {
            mPlayInfoController.playFail("获取播放信息失败");
        }
    }

    private void deleteExternalSubtitleFiles() {
        // Only pan playback keeps downloaded subtitle files, and nothing is deleted before an
        // engine exists.
        if (mPlayerEngine != null) {
            AbsPlayInfo playInfo = mPlayInfoController.getPlayInfo();
            if (playInfo instanceof PanPlayInfo) {
                ExternalSubtitleManager subtitleManager =
                        ((PanPlayInfo) playInfo).getExternalSubtitleManager();
                if (subtitleManager != null) {
                    subtitleManager.deleteAllFile();
                }
            }
        }
    }

    /**
     * Set when the guide is added and cleared by a tap outside it or by any key; while it is true,
     * onTouchEvent ignores touches and onKeyDown only dismisses the guide.
     */
    boolean mTipsGuideShow = false;

    private void initTipsGuide(RelativeLayout root) {
        Logger2.d("initTipsGuide()");
        // The flag is written before the device check, so the guide is offered once per stored
        // preference, and on non-pad devices that one chance is used up without showing anything.
        boolean isShow = PrefsHelper.getBoolean(this,
                KEY_VIDEO_TIPS_GUIDE_SHOW, false);
        if (isShow) {
            Logger2.d("initTipsGuide() true");
            return;
        } else {
            Logger2.d("initTipsGuide() false");
            PrefsHelper.putBoolean(this, KEY_VIDEO_TIPS_GUIDE_SHOW, true);
        }
        if (DeviceUtils.checkIsPad(this)) {
            mTipsGuideShow = true;
            LayoutInflater inflater = getLayoutInflater();
            final View tipsGuideRoot = inflater.inflate(
                    R.layout.vplayer_viewstub_tips_guide, root,
                    false);
            final View tipsGuideView = tipsGuideRoot
                    .findViewById(R.id.tips_guide_view);

            // Tapping outside tips_guide_view hides the guide; the listener returns false, so the
            // touch is not consumed.
            tipsGuideRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        if (!ViewUtil.inViewBounds(tipsGuideView, x, y)) {
                            mTipsGuideShow = false;
                            tipsGuideRoot.setVisibility(View.GONE);
                        }

                    }
                    return false;
                }
            });
            root.addView(tipsGuideRoot, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Logs this process's name and pid; processName stays empty when no entry matches.
     */
    private void logProcessInfo() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                Logger2.d("currentProcName:" + processName + ";pid:" + pid);
            }
        }
    }
}
