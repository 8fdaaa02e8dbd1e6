/*
 * Mutable holder for media properties and a free-form string map. The player core returns it, and
 * control-bar listeners receive it.
 */
package com.baidu.cloudtv.tvmediaplayer;

import java.util.HashMap;
import java.util.Map;

public class MediaInfos {

	public int duration;

	public int height;

	public int width;

	public String description;

	public boolean isSeekable;
	
	//user defined kvs.
	public Map<String,String> reserved = new HashMap<String,String>();
}
