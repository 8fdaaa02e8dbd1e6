/*
 * Video list: sets mediaType to "video" before running the base initMediaType.
 */
package com.baidu.tv.launcher.pan.video;

import com.baidu.tv.launcher.pan.FileListFragment;

public class VideoFileFragment extends FileListFragment {

	@Override
	protected void initMediaType() {
		mediaType = "video";
		super.initMediaType();
	}
}
