/*
 * Builds GET requests for the episode, source, related-video, pan resolution and subtitle
 * endpoints. Each method packs its arguments into a fresh map and passes it, with a URL constant
 * and a response model class, to the inherited addGetRequest. The single instance is created at
 * class load and returned by getInstance. Paths are handled differently per method: getPanRes
 * sends the path as received, while getPanVideoSubTitle encodes it itself.
 */
package com.baidu.tv.player.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.player.model.EpList;
import com.baidu.tv.player.model.PanResolutionList;
import com.baidu.tv.player.model.PanVideoSubtitleList;
import com.baidu.tv.player.model.VideoDetailGuessInfo;
import com.baidu.tv.player.model.VideoEpisode;
import com.baidu.tv.player.model.VideoEpisodeCataList;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

public class PlayerApi extends BaseApi{
	
	private static final String TAG = "VideoApi";
	private static PlayerApi mInstance = new PlayerApi();
	
	private final String VIDEO_EPISODE_URL = "http://media.example/rest/3.3/video/episodeCata";
	private final String VIDEO_SOURCE_URL = "http://media.example/rest/3.3/video/source";
	private final String PCS_RESOLUTION_URL = "http://media.example/rest/3.3/pcs/getdlink";
	private final String VIDEO_DETAIL_RELATED_URL = "http://media.example/rest/3.1/video/related";
	private final String VIDEO_EPList_URL = "http://media.example/rest/4.0/video/geteps";
	private final String VIDEO_SUBTITLE_URL = "http://media.example/rest/3.3/srt/extract";
	
	private PlayerApi() {
	}
	
	public static PlayerApi getInstance() {
		if (mInstance == null) {
			mInstance = new PlayerApi();
		}
		return mInstance;
	}
	
	public void getPanRes(Context context, String path, ResponseListener<PanResolutionList> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The caller has already encoded the path for the query.
		params.put("path", path);
		
		addGetRequest(context, listener,PCS_RESOLUTION_URL, PanResolutionList.class, params);
		
	}
	
	public void getPanVideoSubTitle(Context context, String path, ResponseListener<PanVideoSubtitleList> resListener){
		HashMap<String, String> params = new HashMap<String, String>();
		String encPath = UrlEncoder.utf8Encode(path, path);
		params.put("path", encPath);
		// Adds the token stored under the login_bdstoken preference, so the subtitle request
		// relies on that value having been saved earlier.
		params.put("bdstoken", PreferenceNames.getString(context, "login_bdstoken"));
		addGetRequest(context, resListener,VIDEO_SUBTITLE_URL, PanVideoSubtitleList.class, params);
	}
	
	/**
	 * Takes the same sid and site parameters as getVideoEpisodeCata, but targets the 4.0 geteps
	 * endpoint and parses the response as EpList.
	 */
	public void getVideoEpList(Context context,String sid, String site, ResponseListener<EpList> listener){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		params.put("site", site);
		addGetRequest(context, listener,VIDEO_EPList_URL,EpList.class, params);
	}
	
	public void getVideoEpisodeCata(Context context, String sid, String site, ResponseListener<VideoEpisodeCataList> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		params.put("site", site);
		
		addGetRequest(context, listener,
				VIDEO_EPISODE_URL, VideoEpisodeCataList.class, params);
	}
	
	/**
	 * A cata value becomes a suffix on site: site "s" with cata "c" sends site=s&c, while a null
	 * cata sends site unchanged.
	 */
	public void getVideoEpisodeListByCata(Context context, String sid, String site, String cata,
			ResponseListener<VideoEpisode> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		
		String epNum = "";
		if (cata != null) {
			epNum = "&" + cata;
		}
		params.put("site", site + epNum);
		addGetRequest(context, listener,
				VIDEO_SOURCE_URL, VideoEpisode.class, params);
	}
	
	public void getVideoRelated(Context context,String sid, ResponseListener<VideoDetailGuessInfo> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		// The new=1 flag is always sent alongside the sid.
		params.put("new", "1");
		addGetRequest(context, listener,VIDEO_DETAIL_RELATED_URL,VideoDetailGuessInfo.class, params);
	}
	
	/**
	 * Sends epprein under the eppre key. An ep above 10000 also adds sort=desc: ep=10001 sends it,
	 * while ep=10000 does not.
	 */
	public void getVideoSource(Context context,  String sid, String site, int ep, String epprein, String epnext,
			ResponseListener<VideoEpisode> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", sid);
		params.put("site", site);
		params.put("ep",String.valueOf(ep));
		params.put("eppre",epprein);
		params.put("epnext", epnext);
		if(ep > 10000){
			params.put("sort", "desc");
		}
		addGetRequest(context, listener,VIDEO_SOURCE_URL, VideoEpisode.class, params);
	}
	
}
