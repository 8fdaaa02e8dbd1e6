/*
 * Bridges a native audio recorder and player to Java listeners. The native methods start, pause,
 * resume and stop recording and playback. The protected static on* methods pass each event to the
 * observer that NotificationCenter returns for the matching interface. Player events go to
 * AudioProxyCallback.AudioPlayer and recorder events go to AudioProxyCallback.AudioRecorder, with
 * their arguments unchanged.
 */
package com.yy.sdk;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.AudioProxyCallback;

public class AudioProxy {
    private static String TAG = "astroboy_" + AudioProxy.class.getSimpleName();


    protected static void onAudioPlayerPaused() {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerPaused();
    }

    /**
     * Maximum and progress are passed on without scaling or range checks, so listeners get them in
     * whatever units the caller uses.
     */
    protected static void onAudioPlayerProgressPlayed(final int maximum, final int progress) {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerProgressPlayed(maximum, progress);
    }

    protected static void onAudioPlayerStopped() {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerStopped();
    }

    /**
     * Duration and levelMeter are forwarded as given. The recorded length in milliseconds comes
     * separately from recordedDurationMs.
     */
    protected static void onAudioRecorderProgressRecorded(final int duration, final float levelMeter) {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioRecorder.class).onAudioRecorderProgressRecorded(duration, levelMeter);
    }

    protected static void onAudioRecorderStopped() {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioRecorder.class).onAudioRecorderStopped();
    }

    /**
     * 停止录音
     */
    public static native void stopRecorder();

    /**
     * 开始录音
     *
     * @param saveFullPathName 保存录音的全路径
     * @param recorderId       录音机ID
     */
    public static native boolean startRecorder(final String saveFullPathName, final int recorderId);

    /**
     * 停止播放录音
     */
    public static native void stopPlayer();

    /**
     * 暂停播放录音
     */
    public static native void pausePlayer();

    /**
     * 开始播放录音
     *
     * @param saveFullPathName 录音文件路径
     */
    public static native boolean startPlayer(final String saveFullPathName);

    /**
     * 恢复播放录音
     */
    public static native void resumePlayer();

    /**
     * 获取录音的时长(ms)
     */
    public static native int recordedDurationMs();
}
