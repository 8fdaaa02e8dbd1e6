/*
 * Callback registered through registerSurfaceListener that reports the display position, the
 * display size and the video dimensions.
 */
package com.baidu.cloudtv.tvmediaplayer;

public interface SurfaceSizeListener {
	
	void surfaceSizeChanged(int dispx,int dispy,int width, int height,int video_width, int video_height);

}
