/*
 * Lists audio files by tagging the base list setup with the "audio" media type; a click passes the
 * whole adapter list, the clicked position and the current sort mode to PanClickRouter.
 */
package com.baidu.tv.launcher.pan.audio;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.launcher.library.model.media.MediaListParams;
import com.baidu.tv.launcher.pan.FileListFragment;
import com.baidu.tv.launcher.pan.PanClickRouter;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

public class AudioFileFragment extends FileListFragment {
	@Override
	protected void initMediaType() {
		mediaType = "audio";
		super.initMediaType();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<Pcs> list = adapter.getList();
		// Clicks are ignored until both the adapter list and lookWay exist.
		if(list == null || lookWay == null) return;
		
		MediaListParams mediaListParams = new MediaListParams();
		mediaListParams.setmList(list);
		mediaListParams.setPosition(String.valueOf(position));
		mediaListParams.setmLookWay(lookWay);
		
		PanClickRouter.doClickAction(getActivity(), list.get(position),mediaListParams);
	}

}
