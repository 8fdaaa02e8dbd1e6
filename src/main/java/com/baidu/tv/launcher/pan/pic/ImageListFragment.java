/*
 * File list for the image type. On item click it packs the adapter's whole list, the clicked
 * position as a string and the look-way into a MediaListParams. It then hands them to the click
 * router together with the clicked item.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.launcher.library.model.media.MediaListParams;
import com.baidu.tv.launcher.pan.FileListFragment;
import com.baidu.tv.launcher.pan.PanClickRouter;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

public class ImageListFragment extends FileListFragment {
	private ArrayList<Pcs> pcsList;

	@Override
	protected void loadFileList() {
		// The type is set before the base load runs, so it is already in place when that load
		// starts.
		fileType = "image";
		super.loadFileList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		pcsList = fileAdapter.getList();		
		// Clicks do nothing until both the list and the look-way exist.
		if (pcsList != null && lookWay != null) {

			MediaListParams cc = new MediaListParams();
			cc.setmList(pcsList);
			cc.setPosition(String.valueOf(position));
			cc.setmLookWay(lookWay);
			PanClickRouter.doClickAction(getActivity(), pcsList.get(position),cc);
			
		}
	}

}
