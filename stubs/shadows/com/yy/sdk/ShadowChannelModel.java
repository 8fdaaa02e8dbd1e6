// Robolectric stand-in for the native side of com.yy.sdk.ChannelModel (YY's channel service, which
// can't be had): joining a channel answers, through ChannelModel's own hooks, with the join result,
// the start of the channel's one video stream and the stream change; quitting stops it.
package com.yy.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(value = ChannelModel.class, isInAndroidSdk = false)
public class ShadowChannelModel {
    private static boolean sInited;
    private static long sSid;
    private static long sSubSid;
    private static long sLastStreamId;
    private static final List<TypeInfo.VideoStream> sStreams = new ArrayList<TypeInfo.VideoStream>();

    @Implementation
    protected static void init() {
        sInited = true;
    }

    @Implementation
    protected static void uninit() {
        sInited = false;
    }

    @Implementation
    protected static TypeInfo.ModelCallResult joinChannel(final long channelSid, final long subChannelSid,
            boolean openMic) {
        if (!sInited) {
            return TypeInfo.ModelCallResult.ModelCallResultError;
        }
        sSid = channelSid;
        sSubSid = subChannelSid;
        final TypeInfo.VideoStream stream = new TypeInfo.VideoStream();
        stream.uid = channelSid;
        stream.subSid = subChannelSid;
        stream.streamId = ++sLastStreamId;
        sStreams.clear();
        sStreams.add(stream);
        ShadowCore.post(new Runnable() {

            @Override
            public void run() {
                ChannelModel.onJoinChannel(TypeInfo.JoinChannelResult.JoinChannelResultSuccess, channelSid,
                        subChannelSid);
                ChannelModel.onVideoStart(stream);
                ChannelModel.onVideoStreamChanged(stream.streamId);
            }
        });
        return TypeInfo.ModelCallResult.ModelCallResultOk;
    }

    @Implementation
    protected static TypeInfo.ModelCallResult quitChannel() {
        if (sSid == 0) {
            return TypeInfo.ModelCallResult.ModelCallResultError;
        }
        final long sid = sSid;
        final List<TypeInfo.VideoStream> stopped = new ArrayList<TypeInfo.VideoStream>(sStreams);
        sSid = 0;
        sSubSid = 0;
        sStreams.clear();
        ShadowCore.post(new Runnable() {

            @Override
            public void run() {
                ChannelModel.onVedioStop(stopped);
                ChannelModel.onQuitChannel(true, sid);
            }
        });
        return TypeInfo.ModelCallResult.ModelCallResultOk;
    }

    @Implementation
    protected static long sid() {
        return sSid;
    }

    @Implementation
    protected static long subSid() {
        return sSubSid;
    }

    @Implementation
    protected static List<TypeInfo.VideoStream> videoStreams() {
        return new ArrayList<TypeInfo.VideoStream>(sStreams);
    }

    @Resetter
    public static void reset() {
        sInited = false;
        sSid = 0;
        sSubSid = 0;
        sStreams.clear();
    }
}
