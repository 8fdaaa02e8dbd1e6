/*
 * Turns music query arguments into a parameter map and passes it to the inherited addGetRequest,
 * together with a URL constant and the model class that the response is parsed into. One shared
 * instance is created when the class loads, and getInstance returns it. Results reach the caller
 * only through the listener passed in. Only the getMusicList overload that takes an ErrorListener
 * lets the caller handle errors itself.
 */
package com.baidu.tv.player.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.music.MusicHomeList;
import com.baidu.tv.player.model.music.MusicMulList;
import com.baidu.tv.player.model.music.MusicSingerInfo;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

public class MusicApi extends BaseApi{
	private static final String TAG = "PanApi";
	private static MusicApi mInstance = new MusicApi();

	private static final String HTTPS_ROOT = "https://";
	private final String HOME_PAGE_URL = "http://media.example/rest/3.2/home";
	private final String ROOTS_URL_31 = HTTPS_ROOT + "media.example/rest/3.1/";
	private final String REGISTER_DEVICE = "http://media.example/rest/3.1/tv/register";
	
	private final String TV_MUSIC_GRID_LIST = HTTPS_ROOT + "media.example/rest/3.1/music/home/list";
	private final String TV_MUSIC_Relevance = HTTPS_ROOT + "media.example/rest/3.1/music/album/relation";
	private final String TV_MUSIC_PlayList = HTTPS_ROOT + "media.example/rest/3.1/music/home/playlist";
	private final String TV_MUSIC_HomeList = "http://media.example/rest/2.0/launcher/musicHome";
	private final String TV_MUSIC_SINGER_INFOS = "http://media.example/rest/3.1/music/artist/info";
	
	private MusicApi() {
	}
	
	public static MusicApi getInstance() {
		if (mInstance == null) {
			mInstance = new MusicApi();
		}
		return mInstance;
	}
	
	/**
	 * The tiles of the launcher's music home screen.
	 */
	public void getMusicHomeList(Context context, ResponseListener<MusicHomeList> listener) {
		addGetRequest(context, listener, TV_MUSIC_HomeList, MusicHomeList.class, null);
	}

	/**
	 * The launcher's form: errors go to the default error handling.
	 */
	public void getMusicList(Context context, ResponseListener<MusicSpecialOrList> listener, int type, int start, int limit, String code, boolean isSpecial) {
		getMusicList(context, listener, null, type, start, limit, code, isSpecial);
	}

	/**
	 * Builds the grid-list query. Example: type=1, start=0, limit=20, code="pop", isSpecial=true
	 * gives is_special=1, code=pop, new=1, type=1, start=0, limit=20. With isSpecial=false, both
	 * is_special and code are left out even when code is set.
	 */
	public void getMusicList(Context context, ResponseListener<MusicSpecialOrList> listener, ErrorListener errorListener, int type, int start, int limit, String code, boolean isSpecial){
		HashMap<String, String>  params = new HashMap<String, String> ();
		if(isSpecial){
			params.put("is_special", String.valueOf(1));
		}
		
		if(code != null && isSpecial){
			params.put("code", code);
		}
		// Only types 1 and 2 carry the new=1 flag; for example, type=3 sends only type, start and
		// limit.
		if(1 == type || 2 == type) {
			params.put("new", String.valueOf(1));
		}
		params.put("type", String.valueOf(type));
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		
		addGetRequest(context, listener, errorListener,
				TV_MUSIC_GRID_LIST, MusicSpecialOrList.class, params);
	}
	
	/**
	 * The date argument is sent under the type key, not under a key of its own, and id is sent as
	 * given.
	 */
	public void getPlayListOfMusic(Context context,ResponseListener<MusicSpecialOrList> listener, int start, int limit, String date, String id){
		HashMap<String, String>  params = new HashMap<String, String> ();
		params.put("type", date);
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		params.put("id", id);
		addGetRequest(context, listener,TV_MUSIC_PlayList,MusicSpecialOrList.class, params);
	}
	
	/**
	 * The id argument is sent as artist_id, the same key getSingerInfos uses for its single
	 * parameter.
	 */
	public void getRelevanceOfSpecial(Context context,ResponseListener<MusicMulList> listener, int type, int start, int limit, String id){
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("artist_id", id);
		params.put("type", String.valueOf(type));
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		addGetRequest(context, listener,
				TV_MUSIC_Relevance,MusicMulList.class, params);
	}
	
	public void getSingerInfos(Context context,ResponseListener<MusicSingerInfo> listener,String id){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("artist_id", id);
		addGetRequest(context, listener,
				TV_MUSIC_SINGER_INFOS,MusicSingerInfo.class, params);
	}
}
