/*
 * Shows the cloud-drive "all files" browser as a single-column list. loadRootList asks the base
 * class's getPcsList for the root directory. onDirectoryLoaded swaps in a newly opened directory,
 * or an empty-state adapter when it has no entries. onDataLoaded appends further pages, and
 * showPcsList restores a saved BrowseState with its scroll position. On pads, showPcsList also
 * trims or clears the breadcrumb bar, driven by the removeLastPath and clearAllPath flags and by
 * the activity's stored path and list-position collections.
 */
package com.baidu.tv.launcher.pan.all;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.comm.ui.BaseListView;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.launcher.library.model.browse.BrowseState;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

public class AllListFragment extends PanBaseFragment {

    @Override
    protected void applyState(BrowseState state) {
        // Marks the state with type 11. showPcsList checks for this value before reusing the saved
        // pixel offset.
        state.setFrgmentType(11);
    }

    @Override
    protected void showPcsList(BrowseState state, ArrayList<Pcs> data) {
        // A null state makes the call do nothing, so the current adapter and list stay as they
        // are.
        if (state != null) {
            if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
                // On a back step on a pad, the last breadcrumb is dropped. With three crumbs, the
                // crumb at index 1 takes the "last" background and the crumb at index 2 is
                // removed. Once no crumbs remain, the home icon returns to its normal background.
                if (removeLastPath && getmLlPadPath().getChildCount() > 0) {
                    if (getmLlPadPath().getChildCount()-2 > -1) {
                        getmLlPadPath().getChildAt(getmLlPadPath().getChildCount() - 2).setBackgroundResource(R.drawable.pan_pad_path_last_bg);
                    }
                    getmLlPadPath().removeViewAt(getmLlPadPath().getChildCount()-1);
                    if (getmLlPadPath().getChildCount() == 0) {
                        getmIvPadPath().setBackgroundResource(R.drawable.pan_pad_home_normal_bg);
                    }
                    removeLastPath = false;
                }
                // Returning to the root clears every crumb view along with the activity's
                // remembered paths and list positions, so later back steps start from an empty
                // history.
                if (clearAllPath) {
                    getmLlPadPath().removeAllViews();
                    ((PanLauncherActivity)getActivity()).getmLastPaths().clear();
                    ((PanLauncherActivity)getActivity()).getmLastListPos().clear();
                    getmIvPadPath().setBackgroundResource(R.drawable.pan_pad_home_normal_bg);
                    getmHsvPadPath().fullScroll(View.FOCUS_RIGHT);
                    clearAllPath = false;
                }
            }
            // The adapter is created once and then reused. It is registered as the load listener
            // so that binding rows near the end can ask for the next page.
            if (adapter == null) {
                adapter = new ListAdapter();
                ((ListAdapter)adapter).setmListener(this);
                listView.setAdapter(adapter);
            }
            listView.setBackgroundResource(R.drawable.transparent_shape);
            ((ListAdapter)adapter).setHasMore(true);
            ((ListAdapter)adapter).setList(data);
            
            // The adapter is attached again even when it already existed. This replaces any other
            // adapter left on the list, such as the empty-state one set by onDirectoryLoaded.
            listView.setAdapter(adapter);
            
            listView.requestFocus();
            // Only a state saved by this list (type 11) restores its offset from the top. A state
            // of any other type keeps the position but aligns that row with the top.
            if (state.getFrgmentType() == 11) {
                ((BaseListView) listView).setSelectionFromTop(state.getPos(), state.getTop());
            } else {
                ((BaseListView) listView).setSelectionFromTop(state.getPos(), 0);
            }
        }
    }

    @Override
    protected void onDataLoaded(PcsResult result) {
        hideLoadingView();
        // An empty page ends paging; any other page is appended. Loading is cleared in both cases
        // so the adapter may request again.
        if (result != null && result.getItems().isEmpty()) {
            ((ListAdapter)adapter).setHasMore(false);
        } else {
            ((ListAdapter)adapter).addList((ArrayList<Pcs>)result.getItems());
        }
        ((ListAdapter)adapter).setLoading(false);
    }

    @Override
    protected void onDirectoryLoaded(PcsResult result, String path, boolean isFocusAble) {
        if (isAdded()) {
            ((PanLauncherActivity)getActivity()).getmLastListPos().pollFirst();
            hideLoadingDialog();
            if (pathListener != null) {
                pathListener.currPath(((PanLauncherActivity)getActivity()).getmCurrPath());
            }
            // For a non-empty directory, the selection and scroll are reset to the first row
            // before the adapter's items are replaced and the list is notified.
            if (result != null && !result.getItems().isEmpty()) {
                hasContent = true;
                listView.setBackgroundResource(R.drawable.transparent_shape);
                if (adapter == null) {
                    adapter = new ListAdapter();
                    ((ListAdapter)adapter).setmListener(this);
                    listView.setAdapter(adapter);
                }
                ((BaseListView) listView).setCurrentPosition(0);
                listView.setSelection(0);
                listView.smoothScrollToPositionFromTop(0, 0, 200);
                ((ListAdapter)adapter).setListWithNotifyDataSetChange((ArrayList<Pcs>)result.getItems());
            } else if (result != null && result.getItems()!=null && result.getItems().isEmpty()) {
                hasContent = false;
                if (getActivity() != null) {
                    if (DeviceUtils.checkIsPad(getActivity())) {
                        listView.setBackgroundResource(R.drawable.item_bg_for_pad_seletor);
                    } else {
                        listView.setBackgroundResource(R.drawable.item_bg_seletor);
                    }
                }
                EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(getActivity());
                if ("/".equals(path)) {
                    emptyAdapter.setmType(10);
                }
                listView.setAdapter(emptyAdapter);
            }
        }
    }

    @Override
    protected void loadRootList() {
        hasContent = true;
        
        // The root listing is fetched only while the activity's isAllInitData flag is set, and the
        // flag is cleared at once so later calls do not fetch again. The request asks for "/" from
        // offset 0, with 200 items, in the activity's current sort order.
        if (getActivity() != null && ((PanLauncherActivity)getActivity()).isAllInitData()) {
            super.getPcsList("/", 0, 200, ((PanLauncherActivity) getActivity()).getmCurrSortWay(), true);
            ((PanLauncherActivity)getActivity()).setAllInitData(false);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle bundle) {
        return mInflater.inflate(R.layout.pan_all_list_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The item-click and key listeners are wired up before super.onViewCreated runs.
        listView = (BaseListView) view.findViewById(R.id.lv_pan_all_list_fragment_result_list);
        listView.setOnItemClickListener(this);
        listView.setOnKeyListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (v.getId() == R.id.lv_pan_all_list_fragment_result_list) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A left D-pad press is passed to keyHandler but still returns false, so the list
                // handles the key as usual.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyHandler != null) {
                        keyHandler.handleKey();
                    }
                    return false;
                }
            }
        }
        return false;
    }

}
