/*
 * Listener contracts for a channel session, each nested interface covering one kind of channel
 * event so a client implements only the ones it needs. Every method returns void, so these report
 * events and results but hand nothing back to the caller. Channel, subchannel, session and user
 * identifiers are all plain longs, so nothing in the types stops one kind being passed where
 * another belongs. The nested ChannelApp also carries int constants for room types.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo.ChannelChorusListChangeType;
import com.yy.sdk.TypeInfo.ChannelGiftItem;
import com.yy.sdk.TypeInfo.ChannelKickOffReason;
import com.yy.sdk.TypeInfo.ChannelOnlineCount;
import com.yy.sdk.TypeInfo.ChannelRole;
import com.yy.sdk.TypeInfo.ChannelSearchInfo;
import com.yy.sdk.TypeInfo.ChannelSpeakStyle;
import com.yy.sdk.TypeInfo.ChannelTextLimitMode;
import com.yy.sdk.TypeInfo.ChannelUserInformation;
import com.yy.sdk.TypeInfo.JoinChannelResult;
import com.yy.sdk.TypeInfo.MicQueueEvent;
import com.yy.sdk.TypeInfo.SessionUserCapability;
import com.yy.sdk.TypeInfo.SubChannelChangedResult;
import com.yy.sdk.TypeInfo.VideoStream;

import java.util.List;
import java.util.Map;

public interface ChannelCallback {
    public interface ChannelInfo {
        /**
         * Both info callbacks pass only the channel id, not the info itself, so an implementer
         * must read the data from wherever it is kept.
         */
        public void onChannelBaseInfo(long channelId);

        public void onChannelFullInfo(long channelId);

        public void onSubChannelDetailChanged(long subChannelId);
    }

    public interface SubChannel {
        /**
         * The user list is signalled by subchannel id alone; the list itself is not an argument.
         */
        public void onSubChannelUserList(long subChannelId);

        public void onSubChannelChange(SubChannelChangedResult result, long channelId);

        /**
         * Counts for several subchannels can arrive together in one list.
         */
        public void onSubChannelOnlineCount(List<ChannelOnlineCount> counts);

    }

    public interface SubscribeSession {
        /**
         * Only a boolean comes back, with no id that says which subscription it answers.
         */
        public void onSubscribeSessionResult(boolean result);
    }

    public interface Microphone {
        public void onMicClosed(long session);
    }

    public interface UserRole {
        public void onUserRoleChanged(long channelId, long uid, ChannelRole role);
    }

    public interface SpeakStyle {
        public void onSpeakStyle(ChannelSpeakStyle style);
    }

    public interface ChannelText {
        public void onTextArrived(long channelId, String txt, long uid, String nick, long sendTime);

        public void onTextLimitModeChanged(long channelId, ChannelTextLimitMode mode);
    }

    public interface JoinQuitChannel {
        /**
         * sid and cid are both longs placed after the result, so only their position in the
         * signature tells them apart.
         */
        public void onJoinResult(JoinChannelResult result, long sid, long cid);

        /**
         * The reason comes with two longs, amShareUid and channelSid, which again are
         * distinguishable only by position.
         */
        public void onKickOff(ChannelKickOffReason reason, long amShareUid, long channelSid);

        public void onQuitResult(boolean timeout, long session);
    }

    public interface Audio {
        public void onAudioStart(long channelId);

        public void onAudioStop(long channelId);
    }

    public interface Video {
        public void onVideoInfo(VideoStream stream);

        public void onVideoStart(VideoStream stream);

        /**
         * Unlike onVideoInfo and onVideoStart, which take one stream, stopping is reported as a
         * list, so one call can end several streams.
         */
        public void onVideoStop(List<VideoStream> streams);

        public void onVideoStreamChanged(long channelId);
    }

    public interface ChannelUserInfo {
        public void onChannelUserInfo(List<ChannelUserInformation> infos);

        public void onUserCapabilityChanged(long sid, long capability, SessionUserCapability userInfo);
    }

    public interface UserCardInfo {
        /**
         * Each Long key maps to a list of strings, so one call can carry cards for many keys at
         * once.
         */
        public void onUserCardInfo(Map<Long, List<String>> infos);
    }

    public interface VideoRender {
        public void onVideoRender(long sid);
    }

    public interface FlowerGift {
        public void onFlowerNotify(List<ChannelGiftItem> giftItemList);
    }
    
    public interface SearchChannel {
        public void onSearchByIdResult(List<ChannelSearchInfo> searchList, long uid);
    }

    public interface CardMicQueue {
        public void onCardMicQueueNotifyResult(long sid, long uid);
    }
    
    public interface FlowerConfig {
        public void onFlowerConfigChanged(long subChannelId);

        /**
         * Unlike onFlowerConfigChanged, which names only the subchannel, this also passes the
         * boolean setting itself.
         */
        public void onFlowerConfig(long subChannelId, boolean isConfigGiftFlower);
    }

    public interface FlowerCount {
        public void onSyncMyFlowerCount(long myFlowerCount);

        /**
         * onSyncMyFlowerCount gives a single long, while this gives counts for many ids in a
         * Long-to-Long map.
         */
        public void onUserFlowerCount(Map<Long, Long> countMap);
    }

    public interface FlowerGrown {
        public void onFlowerGrown(long channelId, long totalFlowerCount);
    }

    public interface MicQueue {
        /**
         * Parameters in MicQueue are declared final, which on an interface method has no effect on
         * implementers.
         */
        public void onMicQueueEvent(final MicQueueEvent queueEvent);

        public void onChorusTopMultiMicLeave(final long sid, final long uid);

        /**
         * Five arguments arrive together: the change type, sid and sessionid, the chorusList as a
         * long array, and a single invitee, so implementers must read them by position.
         */
        public void onSessionChorusListChanged(final ChannelChorusListChangeType type,
                                               final long sid,
                                               final long sessionid,
                                               final long[] chorusList,
                                               final long invitee);

        /**
         * Takes the same sid and sessionid as onChorusInviteReply, which lets an implementer match
         * a reply to its invite.
         */
        public void onChorusInvite(final long sid, final long sessionid);

        // get the reply from the invitee
        public void onChorusInviteReply(final long sid, final long sessionid, final boolean accept);

    }

    public interface ChannelApp {
        /**
         * subAppId is an int like the type constants below, but nothing in the signature ties it
         * to them.
         */
        public void onAppAdded(int subAppId);

        public void onAppRemoved(int subAppId);

        /**
         * Room types are plain int constants rather than an enum, so the compiler accepts any int
         * where one is expected. Values run without gaps from -1 to 9.
         */
        public static final int ChannelAppTypeUnknown = -1;//未定义
        public static final int ChannelAppTypeNormal = 0; //普通视频或者音频房间
        public static final int ChannelAppTypeFlower = 1; //鲜花房间
        public static final int ChannelAppTypeCard = 2;
        public static final int ChannelAppTypeCombo = 3;
        public static final int ChannelAppTypeEducation = 4; //教育房间
        public static final int ChannelAppTypeJob = 5; //招聘汇房间
        public static final int ChannelAppTypeVideo = 6;
        /**
         * ComboMini at 7 is a separate value from Combo at 3, so code that switches on room type
         * must handle each on its own.
         */
        public static final int ChannelAppTypeComboMini = 7; //小Combo房间
        public static final int ChannelAppTypeGame = 8; //小游戏房间
        public static final int ChannelAppTypeCustomService = 9; //客服房间
    }

}
