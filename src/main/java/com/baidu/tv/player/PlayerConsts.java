/*
 * Holds the shared string keys for intent extras, query parameters and the menu fragment tag used
 * between the player and its callers, along with the player type names; it has no logic.
 */
package com.baidu.tv.player;

public class PlayerConsts {
    public final static String PLAYER_TYPE_IQIYI = "iqiyi";
    public final static String PLAYER_TYPE_YY = "yy";
    public final static String PLAYER_TYPE_CLOUD = "cloudplayer";
    /**
     * Tag under which the player's menu fragments, including the play-complete screen, are added;
     * VideoPlayerActivity looks fragments up by it to decide whether keys go to the engine or to
     * the activity.
     */
    public final static String FRAGMENT_TAG = "menu";

    public static final String EventBus_Player_LoadMoreEp = "a";

    /**
     * Same string as INTENT_EP, so both names read and write the same extra; VideoPlayerActivity
     * uses this name for the episode index in its recent-list broadcast.
     */
    public static final String INTENT_TVHelper_EP_INDEX = "ep";

    public final static String INTENT_SITE_TYPE = "site_type"; // 站点类型
    public final static String INTENT_JS = "js";
    public final static String INTENT_NAME = "name"; // 视频的名字
    public final static String INTENT_EP = "ep"; // 视频的ep
    public final static String INTENT_REFERER = "referer";
    public final static String INTENT_THUM = "thum"; // 视频缩略图
    public final static String INTENT_TITLE = "title"; // 视频的title
    public final static String INTENT_UA = "ua";
    public final static String INTENT_DETAIL_URL = "detail_url"; // 视频的详情页
    public final static String INTENT_SITE = "site";
    public final static String INTENT_CATA_EP_LIST = "cata_ep_list";
    public final static String INTENT_CATA_EP_INDEX = "cata_ep_index";
    public final static String INTENT_PAN_PATH = "pan_path";// 视频的path
    public final static String PAN_MUSIC_PATH = "path"; // 音频的path
    public final static String PAN_MUSIC_PARAMS_BY = "by"; // 排序的方式
    public final static String PAN_MUSIC_PARAMS_ORDER = "order"; // 排序是逆序还是顺序
    public final static String PAN_MUSIC_PARAMS_START = "start"; // 音频的start
    public final static String PAN_MUSIC_PARAMS_LIMIT = "limit"; // 音频的limit
    public final static String PAN_MUSIC_PARAMS_TYPE = "type";
    public final static String INTENT_PAN_ITEM = "pan";// 文件实体
    public final static String PAN_MUSIC_TYPE = "pan_music_type"; // 文件实体类型
    public final static String MUSIC_TYPE = "music_type"; // 查询种类
    public final static String MUSIC_START = "music_start"; // 分页查询时从哪个位置开始
    public final static String MUSIC_LIMIT = "music_limit"; // 分页查询的limit
    public final static String INTENT_PLAY_TYPE = "play_type"; // 本地的历史记录表中的数据类型
    public final static String PCS_LOOK_WAY = "pcs_look_way";// pcs 的look方式
    public final static String INTENT_SITE_INDEX = "site_index"; // site标志
    /**
     * INTENT_SID, together with INTENT_PLAY_TYPE, INTENT_POSITION and INTENT_SITE, also carries
     * the history fields of the recent-list broadcast sent when playback ends.
     */
    public final static String INTENT_SID = "sid";
    public final static String INTENT_SRCT = "srct";
    public final static String PCS_PATH = "pcs_path";
    public final static String PCS_INDEX = "pcs_index";
    public final static String PCS_LIST = "pcs_list";
    public final static String INTENT_POSITION = "position";
    public final static String INTENT_EP_INDEX = "ep_index";
    public final static String INTENT_YY_SSID = "yy_ssid";
    public final static String INTENT_YY_CHANNEL = "yy_channel";
    public final static String INTENT_YY_NAME = "yy_name";


}
