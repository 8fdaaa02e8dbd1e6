package com.yy.sdk;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.ChannelCallback;

import java.util.List;
import java.util.Map;

/**
 * Static bridge for channel features. The native methods issue requests or read state. The
 * protected static on* hooks keep no state and pass each event, with its arguments unchanged, to
 * the observer NotificationCenter returns for the matching ChannelCallback interface. Several
 * hooks share one interface, so one observer type can receive events from different feature
 * groups.
 */
public class ChannelModel {
    private static String TAG = "astroboy_CHANNELMODEL";


    /////////////////////////////////////////////////////////////
    ///////////     主播专用接口  Begin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * 主播开视频了
     * @param videoStream 要打开的频道视频流
     * @return 是否成功
     */
    public static native boolean openVideo(final TypeInfo.VideoStream videoStream);

    /**
     * 主播关闭视频
     */
    public static native void closeVideo(final TypeInfo.VideoStream videoStream);



    /////////////////////////////////////////////////////////////
    ///////////     主播专用接口 END
    ///////////
    /////////////////////////////////////////////////////////////


    /////////////////////////////////////////////////////////////
    ///////////     语音Begin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * 是否开麦中
     */
    public static native boolean isMicOpened();

    /**
     * 开麦
     */
    public static native boolean openMic();

    /**
     * 强制开麦
     */
    public static native boolean forceOpenMic();

    /**
     * 闭麦
     */
    public static native boolean closeMic();

    /////////////////////////////////////////////////////////////
    ///////////     语音END
    ///////////
    /////////////////////////////////////////////////////////////


    /////////////////////////////////////////////////////////////
    ///////////     频道相关Begin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * get current join-in channel sid
     *
     * @return channel sid
     */
    public static native long sid();

    /**
     * get current join-in sub channel sid
     *
     * @return sub channel sid
     */
    public static native long subSid();

    /**
     * get guest room's sid
     * @return sid
     */
    public static native long guestRoomSid();

    /**
     * get user channel role
     * @return channel role
     */
    public static native TypeInfo.ChannelRole userChannelRole();

    /**
     * get current state
     * @return current state
     */
    public static native TypeInfo.ChannelState currentState();

    /**
     * 获取频道信息
     *
     * @return 频道信息
     */
    public static native TypeInfo.ChannelInfo getChannelInfo();

    /**
     * 加入频道
     *
     * @param channelSid       频道ID
     * @param subChannelSid    加入的子频道SID
     * @param openMic          是否打开麦克风
     */
    public static native TypeInfo.ModelCallResult joinChannel(final long channelSid, final long subChannelSid, boolean openMic);


    /**
     * quit channel
     */
    public static native TypeInfo.ModelCallResult quitChannel();

    /**
     * 返回子频道列表
     * @return subChannelInfo list
     */
    public static native List<TypeInfo.SubChannelInfo> subChannelList();


    /**
     * 查询子频道详情
     * @param subChannelSid 子频道SID
     */
    public static native TypeInfo.ModelCallResult querySubChannelDetail(final long subChannelSid);

    /**
     * 获取子频道的子频道列表
     * @param subChannelSid 子频道SID
     */
    public static native List<TypeInfo.SubChannelInfo> subChannelChildrenBySid(final long subChannelSid);

    /**
     * 查询子频道权限
     * @param subChannelSid 子频道SID
     */
    public static native TypeInfo.SubChannelPermission subChannelPermission(final long subChannelSid);

    /**
     * 查询所有子频道详情
     */
    public static native TypeInfo.ModelCallResult querySubChannelListAll();

    public static native TypeInfo.SubChannelInfo subChannelInfoBySid(long subChannelSid);

    /**
     * check whether the user can speak
     * @return true if can speak
     */
    public static native boolean canSpeak();

    /**
     * switch to another subchannel(or join simply)
     * @param channelId channel's sid
     * @param subChannelId subchannel's sid
     */
    public static native TypeInfo.ModelCallResult changeSubChannel(long channelId, String subChannelId);

    /**
     * is channel's speaker
     * @return true：isSpeaker ； false：notSpeaker
     */
    public static native boolean isChannelSpeaker(final long uid);


    public static native void pauseChannel();

    public static native void resumeChannel();

    /**
     * channel full info callback
     */
    protected static void onChannelFullInfo(final long channelSid) {
        // Full-info and basic-info events both go to ChannelCallback.ChannelInfo and carry only
        // the top-level channel sid.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelInfo.class).onChannelFullInfo(channelSid);
    }

    /**
     * channel basic info callback
     */
    protected static void onChannelBasicInfo(final long channelSid) {
        // The hook is named onChannelBasicInfo but calls onChannelBaseInfo on the observer, so
        // both names are needed when tracing this event.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelInfo.class).onChannelBaseInfo(channelSid);
    }

    /**
     * join channel callback
     */
    protected static void onJoinChannel(final TypeInfo.JoinChannelResult result, final long channelSid, final long subChannelSid) {
        // Join results, kick-offs and quit results share ChannelCallback.JoinQuitChannel, so one
        // observer sees all three outcomes.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onJoinResult(result, channelSid, subChannelSid);
    }

    protected static void onKickOff(final TypeInfo.ChannelKickOffReason kickOffReason, final long channelSid, final long subChannelSid) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onKickOff(kickOffReason, channelSid, subChannelSid);
    }

    /**
     * quit channel callback
     */
    protected static void onQuitChannel(final boolean success, final long channelSid) {
        // Quit reports only the top-level channel sid; no sub-channel sid is passed.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.JoinQuitChannel.class).onQuitResult(success, channelSid);
    }

    /**
     * join sub channel result
     */
    protected static void onSubChannelChanged(final TypeInfo.SubChannelChangedResult subChannelRet, final long subChannelSid) {
        // Sub-channel change, online count and user list events go to ChannelCallback.SubChannel,
        // while detail changes go to ChannelInfo.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelChange(subChannelRet, subChannelSid);

    }

    /**
     * sub channel online count result
     * @param subChannels 子频道在线人数
     */
    protected static void onSubChannelOnlineCount(final List<TypeInfo.ChannelOnlineCount> subChannels) {
        // The list reaches the observer as the same instance, not a copy. An observer that
        // modifies it modifies the caller's list.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelOnlineCount(subChannels);
    }

    /**
     * sub channel detail changed
     * @param subChannelSid 子频道SID
     */
    protected static void onSubChannelDetailChanged(final long subChannelSid) {
        // This is sent to ChannelCallback.ChannelInfo rather than SubChannel, so SubChannel
        // observers never receive detail changes.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelInfo.class).onSubChannelDetailChanged(subChannelSid);
    }

    /**
     * sub channel user list updated
     * @param subChannelSid 子频道SID
     */
    protected static void onSubChannelUserList(final long subChannelSid) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubChannel.class).onSubChannelUserList(subChannelSid);
    }


    /**
     * get channel's asid
     */
    public static native long asid();

    /**
     * 频道成员信息
     */
    protected static void onChannelUserInfo(final List<TypeInfo.ChannelUserInformation> userInformationList) {
        // User info lists and capability changes both go to ChannelCallback.ChannelUserInfo.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelUserInfo.class).onChannelUserInfo(userInformationList);
    }

    /**
     * microphone closed
     */
    protected static void onChannelMicClosed(final long uid) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Microphone.class).onMicClosed(uid);
    }

    /**
     * channel speak style changed
     */
    protected static void onChannelSpeakStyle(final TypeInfo.ChannelSpeakStyle speakStyle) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SpeakStyle.class).onSpeakStyle(speakStyle);
    }

    protected static void onAudioStart(long uid) {
        // Audio start and stop are reported per uid through ChannelCallback.Audio, separately from
        // the microphone events.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioStart(uid);
    }

    protected static void onAudioStop(long uid) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Audio.class).onAudioStop(uid);
    }

    /**
     * 查询当前频道信息
     *
     * @return 频道和子频道数据
     */
    public static native TypeInfo.SubChannelInfo currentChannelInfo();

    /////////////////////////////////////////////////////////////
    ///////////     频道相关END
    ///////////
    /////////////////////////////////////////////////////////////


    /////////////////////////////////////////////////////////////
    ///////////     麦序Begin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * put self into mic queue
     */
    public static native TypeInfo.MicQueueResult joinMicQueue();

    /**
     * cancel join self into mic queue
     */
    public static native TypeInfo.MicQueueResult leaveMicQueue();


    /**
     * force to sync mic queue
     */
    public static native TypeInfo.MicQueueResult queryMicQueue();

    /**
     * get mic queue users
     * @return uids
     */
    public static native long[] micQueueUids();

    /**
     * get mic queue's chorus multis
     * @return multis
     */
    public static native long[] micQueueChorusMultis();


    /**
     * return mic queue top count down
     */
    public static native long micQueueTopCountDown();

    /**
     * return mic queue is disabled
     */
    public static native boolean micQueueIsDisable();

    /**
     * if mic queue is mute
     * @return is mute
     */
    public static native boolean micQueueIsMute();

    /**
     * notify mic queue event
     * @param micQueueEvent notify info
     */
    protected static void onMicQueue(final TypeInfo.MicQueueEvent micQueueEvent) {
        // Mic queue events and all of the chorus hooks below share ChannelCallback.MicQueue.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onMicQueueEvent(micQueueEvent);
    }

    /////////////////////////////////////////////////////////////
    ///////////     麦序END
    ///////////
    /////////////////////////////////////////////////////////////


    protected static void onCardMicQueueNotify(long cardId,long state) {
        // Card mic queue notifications use their own ChannelCallback.CardMicQueue interface, not
        // MicQueue.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.CardMicQueue.class).onCardMicQueueNotifyResult(cardId,state);
    }


    /////////////////////////////////////////////////////////////
    ///////////     频道用户Bengin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * get channel user info
     * @param uid user's id
     */
    public static native TypeInfo.ChannelUserInformation channelUserInfo(final long uid);

    /**
     * query channel user info
     * @param users user's id
     */
    public static native TypeInfo.ModelCallResult queryUserInfo(long[] users);

    protected static void onUserRoleChanged(long uid1,long op,TypeInfo.ChannelRole role) {
        // uid1, op and role are forwarded untouched; no lookup or validation happens here.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserRole.class).onUserRoleChanged(uid1,op,role);
    }



    /**
     * query user's card info
     * @param uids user's id
     */
    public static native TypeInfo.ModelCallResult queryUserCard(final long[] uids);
    /**
     * notify user's card info
     * @param groups user's card info
     */
    protected static void onUserCardInfo(final Map<Long, List<String>> groups) {
        // The map is passed through as the same instance. Keys are uids, and each value is that
        // user's list of card strings.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.UserCardInfo.class).onUserCardInfo(groups);
    }


    /**
     * query user flower count
     * @param uids user id
     */
    public static native TypeInfo.ModelCallResult queryUserFlower(final long[] uids);

    /**
     * notify user's flower count
     * @param userFlowerCountMap user's flower count
     */
    protected static void onUserFlowerCount(final Map<Long, Long> userFlowerCountMap) {
        // The map is passed as the same instance. onFlowerSyncMyData also reports to
        // ChannelCallback.FlowerCount, but only with the local user's count.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerCount.class).onUserFlowerCount(userFlowerCountMap);
    }


    /////////////////////////////////////////////////////////////
    ///////////     频道用户END
    ///////////
    /////////////////////////////////////////////////////////////



    /////////////////////////////////////////////////////////////
    ///////////     频道流Begin
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * get user group id by group type
     * @param groupType  "group" index
     * @return  group id
     */
    public static native long userGroupId(int groupType);


    /**
     * check if the video stream is active
     * @param groupId group id
     * @param uid user's id
     */
    public static native boolean isActiveVideoStream(long groupId,long uid);

    protected static void onVideoStart(TypeInfo.VideoStream videoStream) {
        // Start delivers one stream per call. onVedioStop instead delivers a list, so observers
        // must handle several streams stopping in a single call.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStart(videoStream);
    }

    protected static void onVedioStop(List<TypeInfo.VideoStream> videoStream) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStop(videoStream);
    }

    protected static void onVideoRender(long uid) {
        // Render events carry only a uid and go to ChannelCallback.VideoRender, which is separate
        // from Video.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.VideoRender.class).onVideoRender(uid);
    }


    /**
     * get video stream id by video stream type
     * @param videoStreamType stream's index
     * @return stream's id
     */
    public static native long streamId(int videoStreamType);

    /**
     * 测试使用接口
     * @param streamType 视频流类型
     */
    public static native boolean openVideoForTest(final int streamType);

    /**
     * is video stream started
     *@param videoStream Video Stream
     * @return isStarted
     */
    public static native boolean isVideoStreamOpened(final TypeInfo.VideoStream videoStream);

    public static native void pauseVideo();

    public static native void resumeVideo();

    /**
     * video stream info updated
     * @param streamId     stream's id
    */
    protected static void onVideoStreamChanged(long streamId) {
        // Stream changes, starts, stops and video info all go to ChannelCallback.Video, so its
        // observer must handle all four.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoStreamChanged(streamId);
    }


    /**
     * get active video stream list
     * @return video stream list
     */
    public static native List<TypeInfo.VideoStream> videoStreams();


    /**
     * get active video stream count
     * @return count
     */
    public static native int videoStreamCount();

    /**
     * 查询频道视频信息
     *
     * @param videoType 视频类型
     */
    public static native TypeInfo.ModelCallResult queryChannelVideoInfo(final int videoType);




    /**
     * channel video info callback
     * @param videoInfo video info
     */
    protected static void onVideoInfo(TypeInfo.VideoStream videoInfo) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.Video.class).onVideoInfo(videoInfo);
    }

    /////////////////////////////////////////////////////////////
    ///////////     频道视屏流END
    ///////////
    /////////////////////////////////////////////////////////////

    /**
     * 获取子频道App类型列表
     *
     * @return App类型列表
     */
    public static native List<TypeInfo.ChannelAppType> subChannelAppTypes();


    /**
     * 添加App
     * @param appId 添加的appId
     */
    protected static void onAppAddedNotify(int appId) {
        // App additions and removals arrive as separate calls on ChannelCallback.ChannelApp, each
        // carrying a single appId.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelApp.class).onAppAdded(appId);
    }

    /**
     * 删除App
     * @param appId 删除的appId
     */
    protected static void onAppRemovedNotify(int appId) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelApp.class).onAppRemoved(appId);
    }

    /**
     * 订阅频道App
     *
     * @param appType app类型
     */
    public static native TypeInfo.ModelCallResult subscribeChannelApp(final TypeInfo.ChannelAppType appType);

    /**
     * notify session subscribe result.
     * @param result   true - success
     *                  false - failed
     */
    protected static void onSubScribeSession(boolean result) {
        // The hook is spelled onSubScribeSession, while the observer method is
        // onSubscribeSessionResult. A result of true means success.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SubscribeSession.class).onSubscribeSessionResult(result);
    }



    /////////////////////////////////////////////////////////////
    ///////////     合唱相关Begin
    ///////////
    /////////////////////////////////////////////////////////////
    /**
     * 合唱邀请
     * @param inviterUid 邀请人ID
     * @param invitedUid 被邀请人ID
     */
    protected static void onChorusInvite(final long inviterUid, final long invitedUid) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChorusInvite(inviterUid, invitedUid);
    }

    /**
     * 合唱第一个人退MIC
     * @param chorusUid 合唱人ID
     * @param int_userUid 用户ID
     */
    protected static void onChorusTopMultiMicLeave(long chorusUid, long int_userUid){
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChorusTopMultiMicLeave(chorusUid, int_userUid);
    }

    protected static void onChorusInviteReply(final long inviterUid, final long invitedUid, final boolean accepted) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onChorusInviteReply(inviterUid, invitedUid, accepted);
    }

    protected static void onSessionChorusListChanged(TypeInfo.ChannelChorusListChangeType type, long who, long opposite, long uids[], long ts){
        // The uids array is handed over without copying, so an observer that writes into it
        // changes the caller's array.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.MicQueue.class).onSessionChorusListChanged(type, who, opposite, uids, ts);
    }


    /////////////////////////////////////////////////////////////
    ///////////     合唱相关End
    ///////////
    /////////////////////////////////////////////////////////////


    /**
     * 接收鲜花消息
     */
    protected static void onFlowerGiftNotify(final List<TypeInfo.ChannelGiftItem> items) {
        // The gift item list is the caller's own instance, not a copy.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerGift.class).onFlowerNotify(items);
    }

    /**
     * 我获取到的鲜花数量变化
     */
    protected static void onFlowerSyncMyData(final long myFlowerCount) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerCount.class).onSyncMyFlowerCount(myFlowerCount);
    }

    /**
     * 有新的鲜花生长出来
     */
    protected static void onFlowerGrown(final long n, final long next) {
        // n and next are forwarded unchanged to ChannelCallback.FlowerGrown, which is separate
        // from FlowerCount and FlowerConfig.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerGrown.class).onFlowerGrown(n,next);
    }

    /**
     * 频道允许送鲜花的变化
     */
    protected static void onFlowerAllow(final long ts, final boolean allow) {
        // Allow changes and config changes share ChannelCallback.FlowerConfig. Both carry ts, and
        // only the allow event carries the new flag.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerConfig.class).onFlowerConfig(ts, allow);
    }

    /**
     * 鲜花配置变化
     */
    protected static void onFlowerConfigChanged(final long ts) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.FlowerConfig.class).onFlowerConfigChanged(ts);
    }

    /**
     * 是否允许送鲜花
     */
    public static native boolean isAllowFlower();

    /**
     * 频道channel下一次生长鲜花的倒计时
     */
    public static native long flowerGrownCountDown();

    /**
     * 频道channel鲜花生长周期
     */
    public static native long flowerGrownPeriod();

    /**
     * 频道channel已有鲜花数目
     * @return 已有鲜花数目
     */
    public static native long flowerCount();

    /**
     * 频道channel允许最大的鲜花数目
     *  @return 最大的鲜花数目
     */
    public static native long flowerMaxCount();

    /////////////////////////////////////////////////////////////
    ///////////     鲜花礼物相关End
    ///////////
    /////////////////////////////////////////////////////////////


    /////////////////////////////////////////////////////////////
    ///////////     频道文字的相关Begin
    ///////////
    /////////////////////////////////////////////////////////////

    protected static void onTextLimitModeChanged(final long subChannelSid, final TypeInfo.ChannelTextLimitMode textLimitMode) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onTextLimitModeChanged(subChannelSid, textLimitMode);
    }

    protected static void onTextArrived(final long uid, final String username, final long gcLevel, final String textContent, final long nobleLevel) {
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelText.class).onTextArrived(uid, username, gcLevel, textContent, nobleLevel);
    }

    public static native TypeInfo.ChannelTextLimitMode getTextLimitMode();

    /////////////////////////////////////////////////////////////
    ///////////     频道文字的相关End
    ///////////
    /////////////////////////////////////////////////////////////

    protected static void onUserCapabilityChanged(final long subChannelSid, final long uid, final TypeInfo.SessionUserCapability userCapability) {
        // Capability changes use ChannelUserInfo rather than an interface of their own, keyed by
        // subChannelSid and uid.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.ChannelUserInfo.class).onUserCapabilityChanged(subChannelSid, uid, userCapability);
    }


    public static native void init();

    public static native void uninit();




    /**
     * 发送聊天文字信息
     */
    public static native TypeInfo.SendTextResult sendText(final long uid, final String text);

    /**
     * 送鲜花
     *
     * @param toUid 要赠送的uid(主播)
     */
    public static native TypeInfo.SendFlowerResult sendFlowers(final long toUid);

    /**
     * This returns bare sids as an array, whereas subChannelChildrenBySid returns SubChannelInfo
     * objects.
     */
    public static native long[] getSubChannelChildrenSidsBySid(final long uid);


    /**
     * 被踢出频道
     */
    public static native void kickoffInChannel();


    /**
     * 频道在线人数
     */
    public static native TypeInfo.ModelCallResult queryChannelOnlineCount(final long sid, final long[] uids);

    /**
     * 查询子频道在线人数列表
     */
    public static native TypeInfo.ModelCallResult querySubChannelUserList(final long sid, final long subSid, final long _stamp);

    /**
     * 子频道用户列表
     */
    public static native List<TypeInfo.ChannelUserInformation> subChannelUserList();

    /**
     * 频道禁言
     */
    public static native TypeInfo.ModelCallResult setEnableChat(final boolean enable);

    /**
     * 历史频道
     */

    public static native TypeInfo.HistoryChannelInfo[] historyChannels();

    public static native void delHistoryChannel(final long sid);

    public static native TypeInfo.ModelCallResult queryChannelInfo();

    /**
     * 按名称搜索频道
     */
    public static native TypeInfo.ModelCallResult queryChannelIdByName(final String channelName, final long offset, final long searchLmit);
    protected static void onSearchChannelIdByName(List<TypeInfo.ChannelSearchInfo> sessionGroupList, long count) {
        // The hook is named for search by name but calls onSearchByIdResult. count is sent
        // separately and is not checked against the list size.
        NotificationCenter.INSTANCE.getObserver(ChannelCallback.SearchChannel.class).onSearchByIdResult(sessionGroupList, count);
    }





}
