/*
 * Declares the Java side of a native IM layer as static native methods, plus static on methods
 * that relay events to listeners. The native methods start and stop the layer, read user, buddy,
 * folder, message and group data, and issue requests. Each on method asks
 * NotificationCenter.INSTANCE for the observer of one ImCallback interface and calls that
 * interface's method of the same name with its arguments unchanged. Several interfaces, such as
 * BuddyInfo, ImMsg, GroupMsg, GroupInfo and JoinGroup, each receive many events. The class keeps
 * no Java state between calls, so every method works only with what it is given or what native
 * code returns.
 */
package com.yy.sdk;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.ImCallback;
import com.yy.sdk.callback.ImCallback.AddBuddy;
import com.yy.sdk.callback.ImCallback.BuddyInfo;
import com.yy.sdk.callback.ImCallback.BuddyVerify;
import com.yy.sdk.callback.ImCallback.GroupBanned;
import com.yy.sdk.callback.ImCallback.GroupDelete;
import com.yy.sdk.callback.ImCallback.GroupDisplayMode;
import com.yy.sdk.callback.ImCallback.GroupInfo;
import com.yy.sdk.callback.ImCallback.GroupKickout;
import com.yy.sdk.callback.ImCallback.GroupMsg;
import com.yy.sdk.callback.ImCallback.ImLogin;
import com.yy.sdk.callback.ImCallback.ImMsg;
import com.yy.sdk.callback.ImCallback.JoinGroup;
import com.yy.sdk.callback.ImCallback.MoveUser;
import com.yy.sdk.callback.ImCallback.NewGroup;
import com.yy.sdk.callback.ImCallback.RecentList;
import com.yy.sdk.callback.ImCallback.SearchGroup;
import com.yy.sdk.callback.ImCallback.SystemMsg;
import com.yy.sdk.callback.ImCallback.UpdateMyPortrait;
import com.yy.sdk.callback.ImCallback.UserChannel;
import com.yy.sdk.callback.ImCallback.UserDetail;
import com.yy.sdk.callback.ImCallback.UserPic;
import com.yy.sdk.callback.ImCallback.UserPortrait;
import com.yy.sdk.callback.ImCallback.UserVip;

import java.util.List;
import java.util.Map;

/**
 * Bridge between Java and the native IM layer. The native methods come in two kinds: getters such
 * as getUserInfo, getFolderMap and getRecentList hand back data at call time, while query, send,
 * change and remove calls return only a TypeInfo.ModelCallResult. The public static on methods
 * below have no Java callers in this class and only forward to listeners.
 */
public class ImModel {
	private static String TAG = "astroboy_IMMODEL";

	/**
	 * Both take no arguments and return nothing, so Java receives no status from starting or
	 * stopping the native layer. No code in this class checks that init ran before the other
	 * methods or that uninit comes last.
	 */
	public native static void init();
	public native static void uninit();
	
	/**
	 * Native code builds the returned string from the extension and the isImage flag. Java neither
	 * checks nor caches the result, so each call goes back to native code.
	 */
	public native static String getSendFileUrl(String extension, boolean isImage);
	
	//user info
	public native static TypeInfo.ModelCallResult queryUserImId(long[] uids);
	public native static TypeInfo.UserInfo getUserInfo(long uid);
	public native static TypeInfo.ModelCallResult queryUserInfo(long[] uids);
	public native static TypeInfo.ModelCallResult queryUserInfoFromImId(long imId);
	public native static TypeInfo.BuddyInfo getBuddyInfo(long uid);
	public native static TypeInfo.ModelCallResult queryUserFullInfo(long uid);
	public native static TypeInfo.ModelCallResult queryUserOnLinie(long uid);
	
	//user buddy relationship
	public native static boolean isMyFriend(long uid);
	public native static boolean isInBlack(long uid);
	public native static TypeInfo.ModelCallResult queryMyVerify();
	public native static TypeInfo.ModelCallResult addBuddy(long uid, long imId, String msg, String gname, String extra);
	/**
	 * Parameter order differs from addBuddy: accept comes second, imId fifth and desc last. A
	 * caller copying arguments from addBuddy must reorder them, and swapped strings still compile.
	 */
	public native static TypeInfo.ModelCallResult addBuddyResponse(long uid, boolean accept, String gname, String extra, long imId, String desc);
	public native static TypeInfo.ModelCallResult removeBuddy(long uid, long imId, boolean moveToBlack);
	public native static TypeInfo.ModelCallResult queryUserVerify(long mid);
	
	//user portrait
	public native static TypeInfo.ModelCallResult queryUserProtrait1x1(long[] uids);
	public native static TypeInfo.ModelCallResult changeMyProtrait1x1(String path);
	
	//user vip
	public native static TypeInfo.ModelCallResult queryUserVipInfo(long[] uids);
	
	/**
	 * buddy group info
	 */
	public native static TypeInfo.ModelCallResult changeRemark(long mid, String remark);
	/**
	 * Returns a map at call time instead of a ModelCallResult. The keys are boxed Long values, so
	 * a lookup with an int argument autoboxes to Integer and get returns null.
	 */
	public native static Map<Long, TypeInfo.BuddyGroup> getFolderMap();
	public native static TypeInfo.ModelCallResult createFolder(long fid, String name);
	public native static TypeInfo.ModelCallResult renameFolder(long fid, String name);
	public native static TypeInfo.ModelCallResult destroyFolder(long fid);
	/**
	 * The new folder id comes before the old one and mid comes last. Swapping newfid and oldfid
	 * compiles without warning because all three are long.
	 */
	public native static TypeInfo.ModelCallResult moveBuddy(long newfid, long oldfid, long mid);
	
	//msg
	public native static List<TypeInfo.ImMsg> getUserMsg(long uid, long timeStamp, long number);
	/**
	 * The caller chooses clientMsgId, and removeMsg identifies a message by the same uid and
	 * clientMsgId pair. The caller must therefore keep that id to refer to the message later.
	 */
	public native static TypeInfo.ModelCallResult sendTextMsg(long uid, long clientMsgId, String text);
	public native static TypeInfo.ModelCallResult sendImageMsg(long uid, long clientMsgId, String path);
	/**
	 * Unlike the text and image forms, the voice form adds interval, which is passed as a String
	 * rather than a number.
	 */
	public native static TypeInfo.ModelCallResult sendVoiceMsg(long uid, long clientMsgId, String path, String interval);
	public native static TypeInfo.ModelCallResult removeMsg(long uid, long clientMsgId);
	/**
	 * vuids and msgids arrive as two separate arrays, and Java does not check that their lengths
	 * match. Any pairing by index is left to native code. syncReadMsg below takes a single vuid
	 * and msgId instead.
	 */
	public native static TypeInfo.ModelCallResult localReadMsg(long[] vuids, long[] msgids);
	public native static TypeInfo.ModelCallResult syncReadMsg(long vuid, long msgId);
	public native static List<TypeInfo.RecentContactItem> getRecentList();
	/**
	 * Takes a whole RecentContactItem, the same type getRecentList returns, rather than a uid. It
	 * returns nothing, so removal gives Java no status.
	 */
	public native static void removeUserFromRecentList(TypeInfo.RecentContactItem item);
	
	//group info
	public native static TypeInfo.ModelCallResult queryOfflineMsg(long timestamp);
	public native static TypeInfo.ModelCallResult queryGroupFullProps(long[] groupIds);
	public native static TypeInfo.GFolderFullProps getGFolderInfo(long imId, long folderId);
	/**
	 * getGFolderList and getGroupList return plain long arrays at call time. By contrast,
	 * queryGroupFullProps and queryGFolderFullProps take long arrays and return only a
	 * ModelCallResult.
	 */
	public native static long[] getGFolderList(long imId);
	public native static TypeInfo.GroupFullProps getGroupInfo(long imId);
	public native static boolean isInGFolder(long imId, long fid);
	public native static long[] getGroupList();
	public native static TypeInfo.ModelCallResult queryGFolderFullProps(long imId, long[] folderIds);
	
	//group msg
	public native static TypeInfo.ModelCallResult sendGroupTextMsg(long seq, long gid, long clientMsgId, String imId, String text);//用何种id格式比较好
	public native static TypeInfo.ModelCallResult sendGroupImageMsg(long seq, long gid, long clientMsgId, String imId, String path);
	public native static TypeInfo.ModelCallResult sendGroupVoiceMsg(long seq, long gid, long clientMsgId, String imId, String path);
	/**
	 * Unlike the single-user removeMsg, the group form needs seq and msgtype in addition to
	 * clientMsgId.
	 */
	public native static TypeInfo.ModelCallResult removeGroupMsg(long seq, long gid, long msgtype, long clientMsgId);
	public native static TypeInfo.ModelCallResult updateGroupWindowState(long seq, long gid, boolean status);
	public native static TypeInfo.ModelCallResult localReadGroupMsg(long seq, long gid, long msgType);
	public native static List<TypeInfo.GroupMsg> getGroupMsg(long imId, long timeStamp, long num, long type);
	
	//group control
	public native static TypeInfo.ModelCallResult setGroupMsgDisplayMode(long groupid, long uid, TypeInfo.GroupMsgDisplayMode groupMsgDisplayMode);
	public native static TypeInfo.ModelCallResult queryGroupDisplayMode(long seq, long gid);
	public native static TypeInfo.ModelCallResult searchGroupById(long imId);
	public native static TypeInfo.ModelCallResult joinGroup(long gid, long callbackId, String extra);
	/**
	 * ok carries the answer as a boolean, and the request is named by gid, uid and seq together.
	 */
	public native static TypeInfo.ModelCallResult addGroupAck(long gid, long uid, long seq, boolean ok);

	//sync
	public native static TypeInfo.ModelCallResult setMsgTail(String str);
	/**
	 * Takes the id as an int, whereas onSystemMsgInfo2Notify reports notifyId as a long. A long
	 * value must be narrowed, and anything outside int range changes when cast.
	 */
	public native static TypeInfo.ModelCallResult systemMsgInfo2Ack(int msgId);
	
	/**
	 * ACTION
	 */
	// im
	public static void onImLoginAck(long result) {
		// Every on method follows this pattern. The observer is looked up on each call instead of
		// being kept in a field, and the arguments go to the same-named method without being
		// checked or copied.
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImLogin.class).onImLoginAck(result);
	}

	// user
	public static void onUserDetail(TypeInfo.UserDetailInfo userDetailInfo) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserDetail.class).onUserDetail(userDetailInfo);
	}
	
	public static void onUserInfo(List<TypeInfo.UserInfo> userInfos) {
		// Seven events go through the BuddyInfo observer: onUserInfo, onBuddyList, onBuddyStatus,
		// onBuddyRemark, onUserImid, onUserInfoFromImidAck and onUpdateContactPhone.
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserInfo(userInfos);
	}
	
	public static void onBuddyList() {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyList();
	}
	
	public static void onBuddyStatus(Map<Long, TypeInfo.UserStatus> status) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyStatus(status);
	}
	
	public static void onBuddyRemark(Map<Long, String> remark) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onBuddyRemark(remark);
	}
	
	public static void onRecentListChanged() {
		NotificationCenter.INSTANCE.getObserver(ImCallback.RecentList.class).onRecentListChanged();
	}
	
	/**
	 * onUpdateMyProtrait1x1Success delivers only a path and onUpdateMyProtrait1x1Result only an
	 * int code. Neither carries the other's value, so a listener needing both must handle each.
	 */
	public static void onUpdateMyProtrait1x1Success(String path) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UpdateMyPortrait.class).onUpdateMyProtrait1x1Success(path);
	}
	
	public static void onUpdateMyProtrait1x1Result(int result) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UpdateMyPortrait.class).onUpdateMyProtrait1x1Result(result);
	}
	
	public static void onUserVipChange(TypeInfo.UserVipInfo vipInfo) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserVip.class).onUserVipChange(vipInfo);
	}
	
	public static void onUserImid(Map<Long, Long> usersImid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserImid(usersImid);
	}
	
	public static void onUserInfoFromImidAck(long imid, TypeInfo.UserInfo userInfo) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUserInfoFromImidAck(imid, userInfo);
	}
	
	public static void onVipInfo(List<TypeInfo.UserVipInfo> vipInfoList) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserVip.class).onVipInfo(vipInfoList);
	}
	
	public static void onUpdateContactPhone(long uid, long imid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyInfo.class).onUpdateContactPhone(uid, imid);
	}
	
	public static void onUserChannelChanged(long uid, long yyid, String signature, boolean bOnline) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserChannel.class).onUserChannelChanged(uid, yyid, signature, bOnline);
	}
	
	public static void onUserChannel(TypeInfo.UserSubChannel uchnInfo) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserChannel.class).onUserChannel(uchnInfo);
	}
	 
	
	/**
	 * The Ack form forwards a list, while onUserPortrait1x1Change below forwards a single
	 * UserPortrait. Both go through the UserPortrait observer.
	 */
	public static void onUserPortrait1x1Ack(List<TypeInfo.UserPortrait> list) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserPortrait.class).onUserPortrait1x1Ack(list);
	}
	/**
	 * 
	 * @param url  图片上传成功后的url
	 */
	public static void onImageUploadResult(boolean ok, long img_seq, long seq, String url) {
		// img_seq and seq are passed on as two separate long values. url is forwarded even when ok
		// is false, because no code here checks the flag.
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onImageUploadResult(ok, img_seq, seq, url);
	}
	public static void onVoiceUploadResult(boolean ok, long voice_seq, long seq, String url) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onVoiceUploadResult(ok, voice_seq, seq, url);
	}
	
	
	public static void onUserPortrait1x1Change(TypeInfo.UserPortrait required) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserPortrait.class).onUserPortrait1x1Change(required);
	}
	//buddy
	public static void onMoveToBlack(long uid, boolean deleteBlack) {
		// onMoveToBlack, onRemoveBuddy and onRemoveFromBlack all go through the MoveUser observer,
		// and each boolean is forwarded untouched.
		NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onMoveToBlack(uid, deleteBlack);
	}
	
	public static void onAddBuddy(long uid, long yyid, String buddyData) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddy(uid, yyid, buddyData);
	}
	
	public static void onBuddyAdded(TypeInfo.UserInfo userInfo) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onBuddyAdded(userInfo);
	}
	
	public static void onRemoveBuddy(long uid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onRemoveBuddy(uid);
	}
	
	public static void onRemoveFromBlack(long uid, boolean rebuddy) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.MoveUser.class).onRemoveFromBlack(uid, rebuddy);
	}
	
	public static void onFriendRemoveMyPic(long uid, long picSeq) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserPic.class).onFriendRemoveMyPic(uid, picSeq);
	}
	
	/**
	 * The list, the ffr array and desc are forwarded as received, with no null check on any of
	 * them.
	 */
	public static void onFriendUserPic(long uid, List<TypeInfo.FriendPictrueInfo> list, long[] ffr, String desc) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.UserPic.class).onFriendUserPic(uid, list, ffr, desc);
	}
	public static void onMyBuddyVerifyAck(long ret, TypeInfo.MyBuddyVerify vlist) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyVerify.class).onMyBuddyVerifyAck(ret, vlist);
	}
	//User
	/**
	 * 更新对方添加自己
	 */
	public static void onAddBuddyResponseReq(long uid, String gname, String msg, String desc, String extra) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddyResponseReq(uid, gname, msg, desc, extra);
	}
	public static void onAddBuddyResponseAck(long uid, boolean accept, String gname, String extra, String desc, long yyid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.AddBuddy.class).onAddBuddyResponseAck(uid, accept, gname, extra, desc, yyid);
	}
	//msg
	/**
	 * 收到一条或多条消息(本地会保存至数据库)
	 */
	public static void onMsgReceived(List<TypeInfo.ImMsg> msg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgReceived(msg);
	}
	public static void onMsgReceivedAck(List<TypeInfo.ImMsg> msg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgReceivedAck(msg);
	}
	/**
	 * 收到完整的聊天记录(本地无需保存)
	 */
	public static void onImMsgSyncChatNotify(long uid, List<TypeInfo.ImMsg> msg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onImMsgSyncChatNotify(uid, msg);
	}
	/**
	 * 收到离线时对方发送的消息
	 */
	public static void onOfflineMsgReq(long uid, List<TypeInfo.ImMsg> msg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onOfflineMsgReq(uid, msg);
	}
	/**
	 * One ok flag covers the whole list, so a listener cannot tell from this call which
	 * identifiers succeeded and which failed.
	 */
	public static void onMsgSendAck(List<TypeInfo.ImMsgIdentifier> msg, boolean ok) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSendAck(msg, ok);
	}
	/**
	 * 给对方看的，标识该消息已被读
	 */
	public static void onMsgSyncReadAck(long uid, long clientId, TypeInfo.ClientType clientType) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSyncReadAck(uid, clientId, clientType);
	}
	/**
	 * onMsgPeerRead, onMsgReachedServer and onMsgSaveOnServer each forward a list of
	 * ImMsgIdentifier to their own ImMsg method. One call can therefore cover many messages.
	 */
	public static void onMsgPeerRead(List<TypeInfo.ImMsgIdentifier> messageId) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgPeerRead(messageId);
	}
	/**
	 * 消息送到服务器
	 */
	public static void onMsgReachedServer(List<TypeInfo.ImMsgIdentifier> messageId) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgReachedServer(messageId);
	}
	/**
	 * 服务器确保已保存消息
	 */
	public static void onMsgSaveOnServer(List<TypeInfo.ImMsgIdentifier> messageId) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.ImMsg.class).onMsgSaveOnServer(messageId);
	}
	
	//group
	public static void onGroupVoiceUploadResult(boolean ok, long voice_seq, long seq, String url) {
		// Group voice and image upload results go to the GroupMsg observer, while the single-user
		// onVoiceUploadResult and onImageUploadResult go to ImMsg. The parameters of the two pairs
		// match.
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupVoiceUploadResult(ok, voice_seq, seq, url);
	}
	public static void onGrouplogoUrl() {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGrouplogoUrl();
	}
	public static void onGroupTail(String tail) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupTail(tail);
	}
	/**
	 * The unread acknowledgement carries the messages themselves, while onGroupUnReadMsgCountAck
	 * below carries only a count. Both include seq and gid.
	 */
	public static void onGroupUnreadMsgAck(long seq, long gid, long timestamp, List<TypeInfo.GroupMsg> list) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupUnreadMsgAck(seq, gid, timestamp, list);
	}
	public static void onGroupUnReadMsgCountAck(long seq, long gid, long type, long count) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupUnReadMsgCountAck(seq, gid, type, count);
	}
	/**
	 * uidList and nickNameList are forwarded as two arrays, and no code here checks that their
	 * lengths match.
	 */
	public static void onGroupCardNick(long[] uidList, String[] nickNameList) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupCardNick(uidList, nickNameList);
	}
	public static void onGroupProperty(long uid, List<TypeInfo.GroupProperty> list) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupProperty(uid, list);
	}
	public static void onGFolderList(long uid, List<TypeInfo.GFolderFullProps> props) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGFolderList(uid, props);
	}
	public static void onGroupList(List<TypeInfo.GroupFullProps> props) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupList(props);
	}
	public static void onGroupImageUploadResult(boolean ok, long img_seq, long seq, String url) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupImageUploadResult(ok, img_seq, seq, url);
	}
	public static void onGroupMsgReceived(long seq, long gid, long fromId, TypeInfo.GroupMsg groupMsg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupMsgReceived(seq, gid, fromId, groupMsg);
	}
	public static void onGroupMsgSend(long seq, long gid, long ts, long clientMsgId, long type) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupMsgSend(seq, gid, ts, clientMsgId, type);
	}
	public static void onGroupGetUnreadMsgAck(long seq, long timeStamp, long type, long number) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupGetUnreadMsgAck(seq, timeStamp, type, number);
	}
	public static void onGroupKickoutNotify(long groupid, long reason, long mid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupKickout.class).onGroupKickoutNotify(groupid, reason, mid);
	}
	public static void onGroupSyncRead(long[] nothing) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupMsg.class).onGroupSyncRead(nothing);
	}
	/**
	 * result arrives as a long code and is passed on unread, so any success test belongs to the
	 * SearchGroup listener.
	 */
	public static void onSearchGroupById(long mid, long gid, String desc, String signature, long result) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.SearchGroup.class).onSearchGroupById(mid, gid, desc, signature, result);
	}
	public static void onNewGroupNotify(long mid, long gid, String nickName) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.NewGroup.class).onNewGroupNotify(mid, gid, nickName);
	}
	/**
	 * Five events go to the JoinGroup observer: onJoinGroup, onRejectAddGroup, onAddGroupAck,
	 * onAddGroupReq and onGroupAddRequest. Their id parameters come in different orders, for
	 * example mid then gid here but groupId then mid in onAddGroupAck, so a listener must match
	 * them by position.
	 */
	public static void onJoinGroup(long mid, long gid, long status) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onJoinGroup(mid, gid, status);
	}
	public static void onRejectAddGroup(long fromId, long toId, String message) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onRejectAddGroup(fromId, toId, message);
	}
	public static void onAddGroupAck(long groupId, long mid, long status, long fromId) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onAddGroupAck(groupId, mid, status, fromId);
	}
	public static void onAddGroupReq(long mid, long groupId, long time, String msg) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onAddGroupReq(mid, groupId, time, msg);
	}
	public static void onGroupAddRequest(long seq, long gid, boolean status) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.JoinGroup.class).onGroupAddRequest(seq, gid, status);
	}
	
	public static void onGroupMemberSum(long seq, long totalCnt) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupInfo.class).onGroupMemberSum(seq, totalCnt);
	}
	
	
	/**
	 * All four values, including banned_time, are forwarded as long values with no conversion.
	 */
	public static void onGroupBanned(long group_id, long admin_id, long items, long banned_time){
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupBanned.class).onGroupBanned(group_id, admin_id, items, banned_time);
	}
	
	/**
	 * The SystemMsg observer receives both this event and onSystemMsgInfo2Notify. The last
	 * parameter keeps the capitalised name Info.
	 */
	public static void onSystemMsgInfo(long groupId, long timestamp, long operatorId, long info_id, long type, String Info) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.SystemMsg.class).onSystemMsgInfo(groupId, timestamp, operatorId, info_id, type, Info);
	}
	
	public static void onSystemMsgInfo2Notify(long notifyId, long status, String url) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.SystemMsg.class).onSystemMsgInfo2Notify(notifyId, status, url);
	}
	
	/**
	 * onSetGroupDisplayMode and onGetGroupDisplayMode share one signature, so only the method name
	 * tells a set result from a get result. The mode value travels in the long named init.
	 */
	public static void onSetGroupDisplayMode(long seq, long groupId, long init) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDisplayMode.class).onSetGroupDisplayMode(seq, groupId, init);
	}
	
	public static void onGetGroupDisplayMode(long seq, long groupId, long init) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDisplayMode.class).onGetGroupDisplayMode(seq, groupId, init);
	}
	/**
	 * The batch form passes groupId and showMod as two arrays, unchecked, so nothing here confirms
	 * that their lengths match.
	 */
	public static void onGetGroupDisplayMode2(long seq, long[] groupId, long[] showMod) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDisplayMode.class).onGetGroupDisplayMode2(seq, groupId, showMod);
	}
	/**
	 * resCode and type are forwarded as long values alongside the BuddyVerify object.
	 * onMyBuddyVerifyAck above uses the same BuddyVerify observer but passes a MyBuddyVerify
	 * value.
	 */
	public static void onBuddyVerifyAck(long resCode, long type, TypeInfo.BuddyVerify buddyVerify) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.BuddyVerify.class).onBuddyVerifyAck(resCode, type, buddyVerify);
	}
	/**
	 * GroupDelete has only this one relay in the class, and it carries seq and gid.
	 */
	public static void onGroupDelete(long seq, long gid) {
		NotificationCenter.INSTANCE.getObserver(ImCallback.GroupDelete.class).onGroupDelete(seq, gid);
	}
}
