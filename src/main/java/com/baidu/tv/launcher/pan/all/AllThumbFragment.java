/*
 * Shows the same cloud-drive listing as a five-column AnimGridView of thumbnails, using the same
 * load callbacks as the list view. applyNotEmptyLayout sets the grid's padding, spacing and
 * margins for real content. applyEmptyLayout sets a single-column state with margins around
 * mainLayout. Scroll events manage thumbnail loading: a touch scroll cancels image requests
 * through the activity, and going idle refreshes the adapter so the visible cells bind again and
 * request their images. A left press in the first column, or while the view is empty, is handed to
 * keyHandler.
 */
package com.baidu.tv.launcher.pan.all;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.AnimGridView;
import com.baidu.tv.comm.ui.FastScrollListener;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.launcher.library.model.browse.BrowseState;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

public class AllThumbFragment extends PanBaseFragment implements OnScrollListener, FastScrollListener {
    /**
     * The RelativeLayout that wraps the grid. Its margins switch between the empty and non-empty
     * layouts.
     */
    private RelativeLayout mainLayout;
    /**
     * just adapt different screens for the layout of RealativeLayout
     */
    private void applyEmptyLayout() {
        // All four margins are read as vertical dimension resources, the left and right ones
        // included. They are applied both through an immediate layout call and through the layout
        // params; the params are what persist across later layout passes.
        int margin_top = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_empty_margin_top);
        int margin_left = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_empty_margin_left);
        int magin_bottom = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_empty_margin_bottom);
        int magin_right = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_empty_margin_right);
        mainLayout.layout(margin_left, margin_top, magin_right, magin_bottom);
        FrameLayout.LayoutParams mainLayout_Param= (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
        mainLayout_Param.setMargins(margin_left, margin_top, magin_right, magin_bottom);
        mainLayout.setLayoutParams(mainLayout_Param);
        
        // The empty state uses the selector background, while applyNotEmptyLayout switches back to
        // a transparent one.
        listView.setBackgroundResource(R.drawable.item_bg_seletor);
    }
    
    /**
     * just adapt different screens for the layout of AnimGridView
     */
    private void applyNotEmptyLayout() {
        listView.setBackgroundResource(R.drawable.transparent_shape);//设置背景透明
        // Zeroing the margins undoes applyEmptyLayout when a directory with content follows an
        // empty one.
        FrameLayout.LayoutParams mainLayout_Param= (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
        mainLayout_Param.setMargins(0, 0, 0, 0);
        mainLayout.setLayoutParams(mainLayout_Param);
        
        // paddingTop stays 0 when the fragment has no activity; otherwise the pad or non-pad
        // dimension is used. The other values are read either way.
        int paddingTop = 0;
        if (getActivity() != null) {
            if (DeviceUtils.checkIsPad(getActivity())) {
                paddingTop = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_pad_thumb_notempty_agv_padding_top);
            } else {
                paddingTop = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_padding_top);
            }
        }
        int paddingLeft = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_padding_left);
        
        int paddingBottom = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_padding_bottom);
        int paddingRight = DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_padding_right);
        int magin_bottom = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_margin_bottom);
        int verticalSpacing = DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.pan_thumb_notempty_agv_vertical_spacing);
        // The padding and vertical spacing go on the grid itself. The bottom margin goes on its
        // RelativeLayout params.
        listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ((AnimGridView)listView).setVerticalSpacing(verticalSpacing);

        RelativeLayout.LayoutParams gridView_Param= (RelativeLayout.LayoutParams)listView.getLayoutParams();
        gridView_Param.setMargins(0, 0, 0,magin_bottom );
        listView.setLayoutParams(gridView_Param);
    }
    
    @Override
    protected void applyState(BrowseState state) {
        // Marks the state with type 12, which showPcsList checks before reusing the saved offset.
        state.setFrgmentType(12);
    }

    @Override
    protected void showPcsList(BrowseState state, ArrayList<Pcs> data) {
        if (state != null) {
            if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
                // Pad breadcrumb handling, the same as the list fragment. With three crumbs, index
                // 1 becomes "last" and index 2 is removed.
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
                if (clearAllPath) {
                    getmLlPadPath().removeAllViews();
                    ((PanLauncherActivity)getActivity()).getmLastPaths().clear();
                    ((PanLauncherActivity)getActivity()).getmLastListPos().clear();
                    getmIvPadPath().setBackgroundResource(R.drawable.pan_pad_home_normal_bg);
                    getmHsvPadPath().fullScroll(View.FOCUS_RIGHT);
                    clearAllPath = false;
                }
            }
            ((AnimGridView)listView).setControllFocus(false);
            if (adapter == null) {
                adapter = new ThumbAdapter(getActivity());
                ((ThumbAdapter)adapter).setmListener(this);
                listView.setAdapter(adapter);
            }
            ((AnimGridView) listView).setOpenedAnim(true);
            ((AnimGridView) listView).setNumColumns(5);
            // A restored list is shown as five columns with the non-empty layout, because the
            // previous directory may have left the single-column empty layout in place.
            applyNotEmptyLayout();
            ((ThumbAdapter)adapter).setHasMore(true);
            ((ThumbAdapter)adapter).setList(data);
            // The adapter is attached again so that an empty-state adapter left from earlier is
            // replaced.
            listView.setAdapter(adapter);
            listView.requestFocus();
            // Below API 17, a type-12 state scrolls with its saved top as is, and other types use
            // the grid's top padding. From API 17 on, the padding is subtracted: a saved top of
            // 120 with 20 padding scrolls to offset 100, and other types use 0. Duration 0 makes
            // it a jump.
            if (Build.VERSION.SDK_INT < 17) {
                if (state.getFrgmentType() == 12) {
                    listView.smoothScrollToPositionFromTop(state.getPos(), state.getTop(),0);
                } else {
                    listView.smoothScrollToPositionFromTop(state.getPos(), listView.getPaddingTop(),0);
                }
            } else {
                if (state.getFrgmentType() == 12) {
                    listView.smoothScrollToPositionFromTop(state.getPos(), state.getTop()-listView.getPaddingTop(),0);
                } else {
                    listView.smoothScrollToPositionFromTop(state.getPos(), 0,0);
                }
            }
            
            // The selection is set after scrolling so the selected cell matches the restored
            // position.
            listView.setSelection(state.getPos());
        }
    }

    @Override
    protected void onDataLoaded(PcsResult result) {
        hideLoadingView();
        // An empty page stops paging; otherwise the new items are appended. Either way loading is
        // cleared so the adapter may request more.
        if (result != null && result.getItems().isEmpty()) {
            ((ThumbAdapter)adapter).setHasMore(false);
        } else {
            ( (AnimGridView)listView).setControllFocus(false);
            ((ThumbAdapter)adapter).addList((ArrayList<Pcs>)result.getItems());
        }
        ((ThumbAdapter)adapter).setLoading(false); 
    }

    @Override
    protected void onDirectoryLoaded(PcsResult result, String path, boolean isFocusAble) {
        if (isAdded()) {
            ((PanLauncherActivity)getActivity()).getmLastListPos().pollFirst();
            hideLoadingDialog();
            if (pathListener != null) {
                pathListener.currPath(((PanLauncherActivity)getActivity()).getmCurrPath());
            }
            // A non-empty directory gets the caller's focus flag, the opening animation, five
            // columns, the non-empty layout and a reset to cell 0, and then its items replace the
            // adapter's contents.
            if (result != null && !result.getItems().isEmpty()) {
                ( (AnimGridView)listView).setControllFocus(isFocusAble);
                ( (AnimGridView)listView).setOpenedAnim(true);
                hasContent = true;
                ( (AnimGridView)listView).setNumColumns(5);
                applyNotEmptyLayout();
                if (adapter == null) {
                    adapter = new ThumbAdapter(getActivity());
                    ((ThumbAdapter)adapter).setmListener(this);
                    listView.setAdapter(adapter);
                }
                ( (AnimGridView)listView).setCurrentPosition(0);
                ( (AnimGridView)listView).setSelection(0);
                ((ThumbAdapter)adapter).setListWithNotifyDataSetChange((ArrayList<Pcs>)result.getItems());
            } else if (result != null && result.getItems()!=null && result.getItems().isEmpty()) {
                ((AnimGridView)listView).setControllFocus(isFocusAble);
                ( (AnimGridView)listView).setOpenedAnim(false);
                
                hasContent = false;
                ( (AnimGridView)listView).setNumColumns(1);
                applyEmptyLayout();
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
        // Fetches the root at most once per activity flag: "/" from offset 0, 200 items, in the
        // current sort order.
        if (getActivity() != null && ((PanLauncherActivity)getActivity()).isAllInitData()) { 
            super.getPcsList("/", 0, 200, ((PanLauncherActivity) getActivity()).getmCurrSortWay(),true);
            ((PanLauncherActivity)getActivity()).setAllInitData(false);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle bundle) {
        return mInflater.inflate(R.layout.pan_all_thumb_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = (RelativeLayout) view.findViewById(R.id.ll_pan_all_thumb_main);
        listView = (AnimGridView) view.findViewById(R.id.agv_pan_all_thumb_fragment);
        listView.setOnItemClickListener(this);
        listView.setOnKeyListener(this);
        
       
        // On pads, children and padding are clipped to the grid's bounds.
        if (getActivity() != null && DeviceUtils.checkIsPad(getActivity())) {
            listView.setClipChildren(true);
            listView.setClipToPadding(true);
        }

        ((AnimGridView) listView).setmScrollListener(this);
        // This fragment listens both to AnimGridView's fast-scroll callbacks and to the standard
        // scroll-state changes. Both routes lead to onFastScrolling and onFastScrollEnd.
        listView.setOnScrollListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (v.getId() == R.id.agv_pan_all_thumb_fragment) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    
                    // With five columns, positions divisible by 5 (0, 5, 10 …) are in the leftmost
                    // column. A left press there, or anywhere when there is no content, goes to
                    // keyHandler. The method returns false in every branch.
                    if ((((AnimGridView) listView).getCurrentPosition() % 5 == 0 || !hasContent) && keyHandler != null) {
                        keyHandler.handleKey();
                        return false;
                    }
                }
            }
        }
        return false;

    }

    @Override
    public void onFastScrollEnd() {
        ((AnimGridView) listView).setControllFocus(false);
        // Notifying rebinds the visible cells, so onBindViewHolder requests thumbnails again after
        // scrolling cancelled them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
    }

    @Override
    public void onFastScrolling() {
        // Cancels pending image requests tagged "IMAGE_LOADER_TAG" through the activity, so cells
        // scrolled past stop loading. It does nothing when the fragment is detached.
        if (getActivity() != null) {
           ((PanLauncherActivity)getActivity()).cancelRequestByTag("IMAGE_LOADER_TAG");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only logs; per-item scroll positions are not used.
        Logger2.d("onScrolling ...");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger2.d("onScrollStateChanged ...");
        // IDLE leads to onFastScrollEnd and TOUCH_SCROLL to onFastScrolling. FLING only logs, so
        // no requests are cancelled during a fling.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                Logger2.d("已经停止：SCROLL_STATE_IDLE");
                onFastScrollEnd();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Logger2.d("开始滚动：SCROLL_STATE_TOUCH_SCROLL");
                onFastScrolling();

                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                Logger2.d("正在滚动：SCROLL_STATE_FLING");

                break;
        }
        
    }

}
