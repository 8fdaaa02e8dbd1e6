package com.baidu.zeus.media;

import android.widget.FrameLayout;

/**
 * Time values at this interface are milliseconds; state changes are reported through
 * VideoPlayerListener.
 */
public interface ZeusVideoPlayerInterface {

    /**
     * These values are passed to VideoPlayerListener.onError; ZeusVideoPlayerCyber maps every
     * player error code it does not list to ERROR_TYPE_OTHER.
     */
    int ERROR_TYPE_FORMAT = 0; // 容器格式不支持
    int ERROR_TYPE_DECODE = 1; // 解码器不支持
    int ERROR_TYPE_DISPLAY = 2;    // 其他原因导致不显示画面
    int ERROR_TYPE_IO = 3; // 数据源开启失败
    int ERROR_TYPE_OTHER = 1000; // 其他错误

    /**
     * 设置视频播放视图所位于的父View
     * @param videoViewHolder 父View
     */
    void setVideoViewHolder(FrameLayout videoViewHolder);

    /**
     * @return 是否显示默认的 controller
     **/
    boolean needShowDefaultController();

    /**
     * 设置播放状态回调，播放、暂停、结束、出错等情况下通知外部模块
     * @param listener 回调
     */
    void setListener(VideoPlayerListener listener);

    /**
     * 开始播放
     * @param url 播放的url
     */
    void play(String url,String userAgent, String cookie, boolean hideUrlLog);

    /**
     * 停止播放
     * onEnded or onError 回调后，无需再次调用
     */
    void end();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 恢复播放
     */
    void resume();

    /**
     *
     * 跳转到指定位置
     * @param msecs 单位毫秒
     */
    void seekTo(int msecs);

    /*****************************************
     * 播放器状态查询
     *****************************************/

    /**
     * 是否在播放中
     */
    boolean isPlaying();

    /**
     * 播放视频总长度
     * @return 单位毫秒
     */
    int getDuration();

    /**
     * 播放位置
     * @return 单位毫秒
     */
    int getCurrentPosition();

    /**
     * 视频宽度
     */
    int getVideoWidth();

    /**
     * 视频高度
     */
    int getVideoHeight();

    /**
     * In ZeusVideoPlayerCyber, onPaused also comes when playback completes before the end, and
     * onEnded only for a real end or after seeking to the duration.
     */
    interface VideoPlayerListener {

        /**
         * 播放器接口回调
         */

        /**
         * 视频开始播放时 callback
         */
        void onPlayed();

        /**
         * 视频暂停播放时 callback
         */
        void onPaused();

        /**
         * 视频结束播放时 callback
         */
        void onEnded();

        /**
         * 视频发生错误时 callback
         * @param extra
         *         type 错误类别
         *         @see ZeusVideoPlayerInterface#ERROR_TYPE_FORMAT
         *         @see ZeusVideoPlayerInterface#ERROR_TYPE_DECODE
         *         @see ZeusVideoPlayerInterface#ERROR_TYPE_DISPLAY
         *         @see ZeusVideoPlayerInterface#ERROR_TYPE_IO
         *         @see ZeusVideoPlayerInterface#ERROR_TYPE_OTHER
         */
        void onError(int extra);

        /**
         * 视频播放过程当中的信息通知
         * @param what
         *         message type
         * @param extra
         *         额外信息
         */
        void onInfo(int what, Object extra);
    }
}
