/*
 * Listener contracts for the instant-messaging side: login acknowledgement, buddies, groups,
 * one-to-one and group messages, system messages and user profile data. Each is a nested interface
 * an implementer can take alone. Outcomes arrive as long result codes or booleans, ids, and lists
 * of TypeInfo records, and no method declares a thrown exception. The nested names ImMsg,
 * GroupMsg, UserPortrait and BuddyVerify clash with TypeInfo types, so parameters of those types
 * use fully qualified names.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo.ClientType;
import com.yy.sdk.TypeInfo.FriendPictrueInfo;
import com.yy.sdk.TypeInfo.GFolderFullProps;
import com.yy.sdk.TypeInfo.GroupFullProps;
import com.yy.sdk.TypeInfo.GroupProperty;
import com.yy.sdk.TypeInfo.ImMsgIdentifier;
import com.yy.sdk.TypeInfo.MyBuddyVerify;
import com.yy.sdk.TypeInfo.UserDetailInfo;
import com.yy.sdk.TypeInfo.UserInfo;
import com.yy.sdk.TypeInfo.UserStatus;
import com.yy.sdk.TypeInfo.UserSubChannel;
import com.yy.sdk.TypeInfo.UserVipInfo;

import java.util.List;
import java.util.Map;

public interface ImCallback {
    public interface ImLogin {
        public void onImLoginAck(long uid);
    }

    public interface BuddyInfo {
        public void onUserInfo(List<UserInfo> list);

        /**
         * Statuses come as a map from Long id to UserStatus, so one call can update many entries.
         */
        public void onBuddyStatus(Map<Long, UserStatus> map);

        public void onBuddyRemark(Map<Long, String> map);

        /**
         * Carries no data at all; it only signals that the buddy list is available or has changed.
         */
        public void onBuddyList();

        public void onUserInfoFromImidAck(long imid, UserInfo user); //  imid转userInfo

        public void onUserImid(Map<Long, Long> imidMap); // userInfo 转imid

        public void onUpdateContactPhone(long result, long uid); // 上传通讯录回调
    }

    public interface RecentList {
        public void onRecentListChanged();
    }

    public interface BuddyVerify {
        public void onBuddyVerifyAck(long result, long uid, com.yy.sdk.TypeInfo.BuddyVerify verifyInfo);

        public void onMyBuddyVerifyAck(long uid, MyBuddyVerify verifyInfo);
    }

    public interface JoinGroup {
        /**
         * onAddGroupReq carries the joining user, the group, the operator and a message, while
         * onAddGroupAck adds a long result code for the same kind of request.
         */
        public void onAddGroupReq(long joinUid, long groupId, long opUid, String msg);

        public void onAddGroupAck(long result, long uid, long gid, long joinUid);

        public void onRejectAddGroup(long opUid, long groupId, String msg);

        public void onGroupAddRequest(long result, long groupId, boolean bOwner);

        public void onJoinGroup(long opGid, long opUid, long uid);
    }

    public interface AddBuddy {
        public void onAddBuddyResponseAck(long result, boolean agree, String msg,
                                          String img, String name, long uid);

        public void onAddBuddyResponseReq(long result, String msg, String icon, String phone, String name);// request

        public void onAddBuddy(long uid, long groupId, String groupname);

        public void onBuddyAdded(UserInfo user);
    }

    public interface MoveUser {
        public void onMoveToBlack(long uid, boolean del);

        public void onRemoveFromBlack(long uid, boolean isRemove);

        public void onRemoveBuddy(long del_id);
    }

    public interface NewGroup {
        public void onNewGroupNotify(long res, long gid, String gname);
    }

    public interface SearchGroup {
        public void onSearchGroupById(long noproto, long gid, String gname, String logo, long user_num);
    }

    public interface GroupInfo {
        public void onGroupList(List<GroupFullProps> list);

        public void onGFolderList(long uid, List<GFolderFullProps> list);

        public void onGroupProperty(long result, List<GroupProperty> list);

        public void onGroupTail(String tail);

        public void onGrouplogoUrl();

        public void onGroupMemberSum(long noproto, long membersum);

        /**
         * Group ids and card nicknames arrive as two separate arrays rather than as a map.
         */
        public void onGroupCardNick(long[] groupidArray, String[] cardNickArray);
    }

    public interface ImMsg {
        /**
         * onMsgReceived and onMsgReceivedAck take the same list type; only the method name tells
         * them apart.
         */
        public void onMsgReceived(List<com.yy.sdk.TypeInfo.ImMsg> mList);

        public void onMsgReceivedAck(List<com.yy.sdk.TypeInfo.ImMsg> mList);

        public void onImMsgSyncChatNotify(long uid, List<com.yy.sdk.TypeInfo.ImMsg> mList);

        public void onMsgSyncReadAck(long readIndex, long sendIndex, ClientType type);// 同步多台设备

        /**
         * Voice and image upload results share one signature: a boolean, take and mid longs, and
         * the url. GroupMsg repeats the same pair for groups.
         */
        public void onVoiceUploadResult(boolean res, long take, long mid, String url);

        public void onImageUploadResult(boolean res, long take, long mid, String url);

        /**
         * bSuccess covers the whole list, so one call reports one outcome for every identifier in
         * it.
         */
        public void onMsgSendAck(List<ImMsgIdentifier> mList, boolean bSuccess);

        /**
         * onMsgSaveOnServer, onMsgReachedServer and onMsgPeerRead report stages only through
         * identifier lists, without message bodies.
         */
        public void onMsgSaveOnServer(List<ImMsgIdentifier> mList);

        public void onMsgReachedServer(List<ImMsgIdentifier> mList);

        public void onMsgPeerRead(List<ImMsgIdentifier> mList);

        /**
         * seq comes with each batch of offline messages, so an implementer can tell batches apart.
         */
        public void onOfflineMsgReq(long seq, List<com.yy.sdk.TypeInfo.ImMsg> mList);
    }

    public interface GroupMsg {
        public void onGroupMsgSend(long noproto, long groupId, long seq, long mid, long takekey);

        public void onGroupMsgReceived(long result, long groupId, long uid,
                                       com.yy.sdk.TypeInfo.GroupMsg gmsg);

        public void onGroupSyncRead(long[] glist);

        public void onGroupVoiceUploadResult(boolean res, long take, long mid, String url);

        public void onGroupImageUploadResult(boolean res, long take, long mid, String url);

        public void onGroupGetUnreadMsgAck(long noproto, long groupId, long seq, long uid);

        /**
         * This gives only a count and lastSeq, while onGroupUnreadMsgAck below carries the
         * messages themselves as a list.
         */
        public void onGroupUnReadMsgCountAck(long uid, long groupId, long count, long lastSeq);

        public void onGroupUnreadMsgAck(long groupId, long seq, long uid, List<com.yy.sdk.TypeInfo.GroupMsg> mList);
    }

    public interface GroupBanned {
        public void onGroupBanned(long groupId, long duration, long uid, long opuid);
    }

    public interface GroupKickout {
        public void onGroupKickoutNotify(long groupId, long memberid, long opuid);
    }

    public interface GroupDisplayMode {
        public void onSetGroupDisplayMode(long uid, long groupId, long mode);

        public void onGetGroupDisplayMode(long mode, long result, long groupId);

        /**
         * Returns modes for many users as two long arrays, unlike the single mode passed to
         * onGetGroupDisplayMode.
         */
        public void onGetGroupDisplayMode2(long result, long[] uidList, long[] modeList);
    }

    public interface GroupDelete {
        public void onGroupDelete(long groupId, long operator);
    }

    public interface SystemMsg {
        /**
         * onSystemMsgInfo reports a result code plus read and send indexes for a category, while
         * the Notify variant carries only the category, uid and protoExt.
         */
        public void onSystemMsgInfo(long result, long cat, long uid, long readIndex, long sendIndex, String protoExt);
        public void onSystemMsgInfo2Notify(long cat, long uid, String protoExt);
    }

    public interface UpdateMyPortrait {
        /**
         * An int result code and the new url arrive through separate methods.
         */
        public void onUpdateMyProtrait1x1Result(int result);

        public void onUpdateMyProtrait1x1Success(String url);
    }

    public interface UserPortrait {
        public void onUserPortrait1x1Ack(List<com.yy.sdk.TypeInfo.UserPortrait> mList);
        /**
         * The ack delivers a list of portraits, while a change delivers a single one.
         */
        public void onUserPortrait1x1Change(com.yy.sdk.TypeInfo.UserPortrait mUserPortrait);
    }

    public interface UserDetail {
        public void onUserDetail(UserDetailInfo userDetailInfo);
    }

    public interface UserVip {
        public void onUserVipChange(UserVipInfo userVipInfo);
        public void onVipInfo(List<UserVipInfo> mList);
    }

    public interface UserChannel {
        public void onUserChannel(UserSubChannel uoucInfo);
        /**
         * A change arrives as raw fields rather than as a UserSubChannel like onUserChannel
         * receives.
         */
        public void onUserChannelChanged(long uid, long sid, String channelName, boolean isOwner);
    }

    public interface UserPic {
        /**
         * One call can carry both a list of pictures and a deleteId array, so it may add and
         * remove in the same notification.
         */
        public void onFriendUserPic(long result, List<FriendPictrueInfo> picList, long[] deleteId, String info);
        public void onFriendRemoveMyPic(long uid, long picId);
    }
}
