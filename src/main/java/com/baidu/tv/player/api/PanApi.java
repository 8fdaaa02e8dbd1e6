/*
 * Wraps the cloud-file list endpoints as GET requests parsed into PcsResult. It keeps one lazily
 * created instance, and getInstance is synchronized so concurrent first calls share that instance.
 */
package com.baidu.tv.player.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

public class PanApi extends BaseApi {

	private static PanApi mInstance = null;
	
	private final String PCS_LSIT = "http://media.example/rest/3.3/pcs/list";
	private final String PCS_LIST_STREAM = "http://media.example/rest/3.3/pcs/listStream";
	private final String TV_PCS_FILE = "http://media.example/rest/3.2/pcs/files";
	private final String TV_PCS_STREAM_LIST = "http://media.example/rest/3.3/pcs/listStream";
	
	private PanApi() {
	}
	
	public static synchronized PanApi getInstance() {
		if (mInstance == null) {
			mInstance = new PanApi();
		}
		return mInstance;
	}
	
	/**
	 * Rewrites the caller's own params map. A present path is replaced by its encoded form: UTF-8
	 * encoding when UrlEncoder.isChinese reports true, specialCharEncode otherwise. Without a path
	 * key, the map is sent unchanged.
	 */
	public void getPcsList(Context context, ResponseListener<PcsResult> listener,
			ErrorListener error, HashMap<String, String> params) {
		String path = params.get("path");
		if (path != null) {
			String utf8Path;
			if(UrlEncoder.isChinese(path)) {
				utf8Path = UrlEncoder.utf8Encode(path);
			}
			else {
				utf8Path = UrlEncoder.specialCharEncode(path);
			}
			params.remove("path");
			params.put("path", utf8Path);
		}
		addGetRequest(context, listener,error, PCS_LSIT,
				PcsResult.class, params);
	}
	
	public void getPcsListStream(Context context, ResponseListener<PcsResult> listener,
			ErrorListener error, HashMap<String, String> params) {
		// Unlike getPcsList, this sends the params map as given, so any path in it must already be
		// encoded by the caller.
		addGetRequest(context, listener,error, PCS_LIST_STREAM,
				PcsResult.class, params);
	}

}
