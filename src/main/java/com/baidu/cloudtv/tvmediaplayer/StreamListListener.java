/*
 * Callback for the definitions a stream offers, registered through the player core's
 * registerStreamListListener.
 */
package com.baidu.cloudtv.tvmediaplayer;

import java.util.List;

public interface StreamListListener {

	/**
	 * 流列表就绪时回调
	 * 
	 * @param streamlist 支持的流列表
	 */
	void onStreamListReady(List<ITVPlayerCore.TVDefinition>  streamlist);
}
