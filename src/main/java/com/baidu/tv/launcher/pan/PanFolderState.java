/*
 * Saved parent folder on the back-stack: PanBaseFragment fills it on a folder click and restores
 * path, listing and scroll position in goBack.
 */
package com.baidu.tv.launcher.pan;

import com.baidu.tv.launcher.library.model.browse.BrowseState;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

/**
 * A folder left for a sub-folder: its path and listing besides the scroll position, so going
 * back shows it again without asking the server.
 */
public class PanFolderState extends BrowseState {

    public String path;

    public ArrayList<Pcs> data;
}
