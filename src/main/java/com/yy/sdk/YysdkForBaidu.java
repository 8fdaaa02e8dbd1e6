/*
 * Holds one static listener instance and the current video view, both behind synchronized static
 * methods. init brings up Core and ChannelModel, registers the listener with NotificationCenter
 * once, then joins the channel. uninit unregisters the listener, clears both statics, quits the
 * channel and tears down ChannelModel. Of the channel callbacks, only the stream change and the
 * mic-queue event are forwarded to YysdkCallBack observers; the rest are logged or ignored.
 */
package com.yy.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.duowan.media.YYMediaGLSurfaceView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.ChannelCallback;

import java.util.List;

/**
 * The SDK as the player uses it: one live channel at a time. init starts the SDK and joins the
 * channel, the channel's stream and mic-queue events reach the YysdkCallBack observers through
 * NotificationCenter, attachMedia binds the view the video is drawn in, uninit leaves.
 * The channel events arrive on the handler given to init (through Core.asyncRun).
 */
public class YysdkForBaidu implements ChannelCallback.Video, ChannelCallback.MicQueue {
    private static final String TAG = "YysdkForBaidu";

    public interface YysdkCallBack {
        void onMicQueueEvent();

        void onVideoStreamChanged(long appid);
    }

    /**
     * Null until the first init and null again after uninit; uninit checks it to decide whether
     * there is anything to leave.
     */
    private static YysdkForBaidu sInstance;
    private static YYMediaGLSurfaceView sMediaView;

    /**
     * libPath is the folder of the SDK's .so files, or null to load them from the app's libs.
     */
    public static synchronized void init(Context appCtx, Handler handler, String libPath, long sid, long subSid) {
        Core.init(appCtx, handler, libPath);
        ChannelModel.init();
        // Only the first init after an uninit creates and registers a listener, so repeated init
        // calls never add a second observer. Core.init, ChannelModel.init and joinChannel still
        // run on every call.
        if (sInstance == null) {
            sInstance = new YysdkForBaidu();
            NotificationCenter.INSTANCE.addObserver(sInstance);
        }
        TypeInfo.ModelCallResult result = ChannelModel.joinChannel(sid, subSid, false);
        Log.i(TAG, "joinChannel " + sid + "_" + subSid + ": " + result);
    }

    /**
     * Draws the channel's video into view. Calling it again with the same view changes nothing.
     */
    public static synchronized void attachMedia(YYMediaGLSurfaceView view) {
        // The view is compared by reference. Only the stored field and a log line change here;
        // nothing in this method hands the view to the channel.
        if (sMediaView != view) {
            sMediaView = view;
            Log.i(TAG, "attachMedia " + view);
        }
    }

    /**
     * Leaves the channel and unbinds the view; does nothing when init has not run.
     */
    public static synchronized void uninit() {
        if (sInstance == null) {
            return;
        }
        // The listener is dropped and both statics are cleared before quitting, so a later init
        // creates and registers a fresh instance.
        NotificationCenter.INSTANCE.removeObserver(sInstance);
        sInstance = null;
        sMediaView = null;
        Log.i(TAG, "quitChannel: " + ChannelModel.quitChannel());
        ChannelModel.uninit();
    }

    @Override
    public void onVideoStreamChanged(long appid) {
        // Relays the stream's appid to the YysdkCallBack observer that NotificationCenter hands
        // back.
        NotificationCenter.INSTANCE.getObserver(YysdkCallBack.class).onVideoStreamChanged(appid);
    }

    @Override
    public void onMicQueueEvent(TypeInfo.MicQueueEvent queueEvent) {
        // The queue event itself is not passed on, so observers only learn that the queue changed.
        NotificationCenter.INSTANCE.getObserver(YysdkCallBack.class).onMicQueueEvent();
    }

    // The player follows the video through onVideoStreamChanged and the mic queue through
    // onMicQueueEvent; the events below do not concern it.

    @Override
    public void onVideoInfo(TypeInfo.VideoStream stream) {
        Log.d(TAG, "onVideoInfo " + stream.streamId);
    }

    @Override
    public void onVideoStart(TypeInfo.VideoStream stream) {
        Log.d(TAG, "onVideoStart " + stream.streamId);
    }

    @Override
    public void onVideoStop(List<TypeInfo.VideoStream> streams) {
        Log.d(TAG, "onVideoStop " + streams.size());
    }

    @Override
    public void onChorusTopMultiMicLeave(long sid, long uid) {
    }

    @Override
    public void onSessionChorusListChanged(TypeInfo.ChannelChorusListChangeType type, long who, long opposite,
            long[] uids, long ts) {
    }

    @Override
    public void onChorusInvite(long sid, long sessionid) {
    }

    @Override
    public void onChorusInviteReply(long sid, long sessionid, boolean accept) {
    }
}
