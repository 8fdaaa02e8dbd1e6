/*
 * Drives folder browsing for the all-files page. requestList builds the paged listing query and a
 * ListCallback carrying its context, then onListLoaded or onListFailed update the state shared
 * through PanLauncherActivity: the current path, the back-stack of parent folders and the queue of
 * landing positions. Subclasses supply the view side through the abstract hooks. A folder is
 * pushed on the back-stack only after its child has listed, and BACK or a pad crumb pops saved
 * listings without another request.
 */
package com.baidu.tv.launcher.pan.all;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.launcher.library.model.browse.BrowseState;
import com.baidu.tv.launcher.library.model.media.MediaListParams;
import com.baidu.tv.launcher.list.adapter.BaseHolderAdapter;
import com.baidu.tv.launcher.pan.PanClickRouter;
import com.baidu.tv.launcher.pan.PanFolderState;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.launcher.pan.PanLoadListener;
import com.baidu.tv.player.api.PanApi;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * A folder view of the "all files" page (list or thumbnails). It lists the activity's current
 * folder in pages of 200, opens a clicked folder (keeping the one left on the activity's
 * back-stack), goes back to it from that stack with its scroll position, and hands files to
 * PanClickRouter.
 */
public abstract class PanBaseFragment extends Fragment implements AdapterView.OnItemClickListener,
        View.OnKeyListener, PanLoadListener {

    /**
     * Page size of every listing request; ListAdapter uses the same 200, so a reply shorter than
     * this marks the end of the folder.
     */
    static final int PAGE_SIZE = 200;

    /** Set by a back step: showPcsList drops the last pad crumb. */
    protected boolean removeLastPath;

    /** Set by openPath: showPcsList drops every pad crumb and the back-stack. */
    protected boolean clearAllPath;

    /** False while the empty-folder cell is shown. */
    protected boolean hasContent;

    /**
     * setHasMore, onListFailed and items act only when this is a ListAdapter, ThumbAdapter or
     * BaseHolderAdapter; other adapter types are left alone by them.
     */
    protected BaseAdapter adapter;

    protected AbsListView listView;

    protected TextViewChangeListener pathListener;

    protected KeyLeftListener keyHandler;

    private PathViewFactory pathViewFactory;

    private LinearLayout mLlPadPath;

    private HorizontalScrollView mHsvPadPath;

    private ImageView mIvPadPath;

    /**
     * Copies the view's current scroll state into state; used for the landing position of a new
     * listing and for the folder saved when a sub-folder opens.
     */
    protected abstract void applyState(BrowseState state);

    /**
     * Shows data at state's scroll position; goBack and an open come here with removeLastPath or
     * clearAllPath set beforehand.
     */
    protected abstract void showPcsList(BrowseState state, ArrayList<Pcs> data);

    /**
     * Receives a later page (start > 0), and only while its folder is still the current one.
     */
    protected abstract void onDataLoaded(PcsResult result);

    /**
     * Receives the first page of a folder entered by click or plain listing, and of an opened
     * folder only when it is empty.
     */
    protected abstract void onDirectoryLoaded(PcsResult result, String path, boolean isFocusAble);

    protected abstract void loadRootList();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadRootList();
    }

    /**
     * Unchecked cast: this fragment only works inside PanLauncherActivity, and callers check
     * getActivity() for null first.
     */
    private PanLauncherActivity panActivity() {
        return (PanLauncherActivity) getActivity();
    }

    /** Lists path from start (0: the folder anew, else its next page), sorted by sort. */
    public void getPcsList(String path, int start, int limit, String sort, boolean focusable) {
        // Plain listing: nothing is pushed on the back-stack, and a first page queues a landing
        // position.
        requestList(path, start, limit, sort, focusable, null, false);
    }

    /**
     * entering: the folder left for path (pushed on the back-stack once path is listed);
     * open: show path from the top with a fresh back-stack.
     */
    private void requestList(String path, int start, int limit, String sort, boolean focusable,
            PanFolderState entering, boolean open) {
        // A request from a detached fragment is dropped, since the activity holds all the state
        // the reply would update.
        if (getActivity() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("path", path);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("by", sort);
        // Time sorts newest first and name A to Z; any other sort value sends no order parameter.
        if ("time".equals(sort)) {
            params.put("order", "desc");
        } else if ("name".equals(sort)) {
            params.put("order", "asc");
        }
        // Only a first page shows the progress bar and may queue a landing; later pages load
        // without either.
        if (start == 0) {
            panActivity().showProgressBar(true);
            // An open starts from the top, so it queues no landing; every other first page queues
            // one, which onListFailed takes back if the request fails.
            if (!open) {
                BrowseState landing = new BrowseState();
                applyState(landing);
                panActivity().getmLastListPos().addLast(landing);
            }
        }
        // The callback keeps this request's own path, start and flags, so a late reply is judged
        // by what was asked, not by the state at reply time.
        ListCallback callback = new ListCallback(this, path, start, focusable, entering, open);
        PanApi.getInstance().getPcsList(getActivity(), callback, callback, params);
    }

    final void onListLoaded(PcsResult result, String path, int start, boolean focusable,
            PanFolderState entering, boolean open) {
        PanLauncherActivity activity = panActivity();
        // The reply may arrive after the fragment was detached or the activity closed; it is then
        // dropped.
        if (activity == null || !isAdded()) {
            return;
        }
        // A missing item list becomes an empty one, so the empty checks below and the subclass
        // never see null.
        if (result.getItems() == null) {
            result.setItems(new ArrayList<Pcs>());
        }
        if (start > 0) {
            // a page of a folder left meanwhile is dropped
            if (path.equals(activity.getmCurrPath())) {
                onDataLoaded(result);
            }
            return;
        }
        // The folder left is pushed only now that its child has listed, so a failed request leaves
        // the back-stack and the crumbs as they were.
        if (entering != null) {
            activity.getmLastPaths().addFirst(entering);
            addPathView(path);
        }
        // The current path changes only on success; until then loadMore and clicks still use the
        // old folder.
        activity.setmCurrPath(path);
        // Paging is reset for the new folder before the subclass is handed its first page.
        setHasMore(true);
        // An open drops every saved parent and shows the folder from the top; onDirectoryLoaded
        // runs for it only when it is empty.
        if (open) {
            activity.getmLastPaths().clear();
            hideLoadingDialog();
            BrowseState top = new BrowseState();
            showPcsList(top, (ArrayList<Pcs>) result.getItems());
            if (pathListener != null) {
                pathListener.currPath(path);
            }
            if (result.getItems().isEmpty()) {
                onDirectoryLoaded(result, path, focusable);
            }
        } else {
            onDirectoryLoaded(result, path, focusable);
        }
    }

    final void onListFailed(VolleyError error, int start) {
        Logger2.e("pcs list failed: " + error);
        // Takes back the landing queued by requestList for this first page, keeping one landing
        // per listing in flight.
        if (start == 0 && getActivity() != null) {
            panActivity().getmLastListPos().pollLast();
        }
        hideLoadingDialog();
        // Clears the adapter's in-flight flag, so binding one of the last rows again can retry the
        // page.
        if (adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).setLoading(false);
        } else if (adapter instanceof ThumbAdapter) {
            ((ThumbAdapter) adapter).setLoading(false);
        }
    }

    private void setHasMore(boolean hasMore) {
        if (adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).setHasMore(hasMore);
        } else if (adapter instanceof ThumbAdapter) {
            ((ThumbAdapter) adapter).setHasMore(hasMore);
        }
    }

    /** Adds the pad crumb of a folder just entered. */
    private void addPathView(String path) {
        // Crumbs exist only on a pad, and only once the crumb container and the factory have been
        // handed in.
        if (mLlPadPath == null || pathViewFactory == null || !DeviceUtils.checkIsPad(getActivity())) {
            return;
        }
        mLlPadPath.addView(pathViewFactory.addTvTextView(getActivity(), path));
        // Scrolled in a post, after layout, so the new crumb's width counts and the bar ends at
        // the newest crumb.
        mHsvPadPath.post(new Runnable() {
            @Override
            public void run() {
                mHsvPadPath.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<Pcs> items() {
        // Null for any other adapter, which makes onItemClick ignore every click.
        if (adapter instanceof BaseHolderAdapter) {
            return ((BaseHolderAdapter<?, Pcs>) adapter).getList();
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Pcs> items = items();
        // Ignored while the empty-folder cell shows, for positions outside the listing, and for
        // clicks from a list that no longer holds this adapter.
        if (!hasContent || items == null || position < 0 || position >= items.size()
                || parent.getAdapter() != adapter) {
            return;
        }
        PanLauncherActivity activity = panActivity();
        Pcs pcs = items.get(position);
        if (pcs.getIsdir() == 1) {
            // Saves the folder being left (scroll state, clicked row, that row's top offset, path
            // and listing), so going back needs no request.
            PanFolderState state = new PanFolderState();
            applyState(state);
            state.setPos(position);
            state.setTop(view != null ? view.getTop() : 0);
            state.path = activity.getmCurrPath();
            // Copied so that changes made to the adapter's list later do not reach the saved
            // state.
            state.data = new ArrayList<Pcs>(items);
            // Not focusable; the saved folder is pushed in onListLoaded once the child has listed.
            requestList(pcs.getPath(), 0, PAGE_SIZE, activity.getmCurrSortWay(), false, state, false);
        } else {
            MediaListParams params = new MediaListParams();
            // The player gets the whole listing and the clicked index, the index passed as a
            // string.
            params.setmList(new ArrayList<Pcs>(items));
            params.setPosition(String.valueOf(position));
            params.setmLookWay(activity.getmCurrSortWay());
            PanClickRouter.doClickAction(activity, pcs, params, activity.getmCurrPath());
        }
    }

    @Override
    public void loadMore(int start, int limit) {
        if (getActivity() != null) {
            // Next page of the current folder with the current sort; onListLoaded drops it if the
            // folder changes meanwhile.
            getPcsList(panActivity().getmCurrPath(), start, limit, panActivity().getmCurrSortWay(), false);
        }
    }

    /** Lists path from the top, dropping the back-stack (the pad home icon). */
    public void openPath(String path) {
        if (getActivity() == null) {
            return;
        }
        // Set before the request, so showPcsList clears the crumbs and the back-stack when the
        // reply arrives.
        clearAllPath = true;
        requestList(path, 0, PAGE_SIZE, panActivity().getmCurrSortWay(), true, null, true);
    }

    /** A pad crumb was tapped: back to that folder (index among the crumbs). */
    public void selectPathAt(String path, int index) {
        if (getActivity() == null || mLlPadPath == null) {
            return;
        }
        // Levels to climb from the last crumb: with 4 crumbs and index 1, levels is 2, so the loop
        // pops one saved folder and one crumb, then goBack pops the next and removeLastPath drops
        // its crumb.
        int levels = mLlPadPath.getChildCount() - 1 - index;
        LinkedList<PanFolderState> stack = panActivity().getmLastPaths();
        // Does nothing for the last crumb (levels 0), for a negative index, or when fewer folders
        // are saved than levels.
        if (index < 0 || levels <= 0 || stack.size() < levels) {
            return;
        }
        for (int i = 1; i < levels; i++) {
            stack.pollFirst();
            mLlPadPath.removeViewAt(mLlPadPath.getChildCount() - 1);
        }
        goBack();
    }

    private boolean goBack() {
        // Nearest parent first; null at the root, which makes BACK report false.
        PanFolderState state = panActivity().getmLastPaths().pollFirst();
        if (state == null) {
            return false;
        }
        panActivity().setmCurrPath(state.path);
        removeLastPath = true;
        // The parent had content, since a row in it was clicked.
        hasContent = true;
        // Shows the saved listing at its saved scroll position, without a server request.
        showPcsList(state, state.data);
        if (pathListener != null) {
            pathListener.currPath(state.path);
        }
        return true;
    }

    /** BACK: the folder left last, at its scroll position; false at the root. */
    public boolean hanleKeyBack() {
        if (getActivity() == null) {
            return false;
        }
        return goBack();
    }

    public boolean contentViewRequestFocus() {
        // False when there is no list or it is not on screen, so the caller can place focus
        // elsewhere.
        if (listView == null || !listView.isShown()) {
            return false;
        }
        return listView.requestFocus();
    }

    /** Empties the shown listing (the other view mode is taking over). */
    @SuppressWarnings("unchecked")
    public void clearData() {
        if (adapter instanceof BaseHolderAdapter) {
            ((BaseHolderAdapter<?, Pcs>) adapter).setListWithNotifyDataSetChange(new ArrayList<Pcs>());
        }
    }

    public BaseAdapter getmAdapter() {
        return adapter;
    }

    public void hideLoadingView() {
        if (getActivity() != null) {
            panActivity().showProgressBar(false);
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() != null) {
            panActivity().showProgressBar(false);
        }
    }

    public LinearLayout getmLlPadPath() {
        return mLlPadPath;
    }

    public void setmLlPadPath(LinearLayout mLlPadPath) {
        this.mLlPadPath = mLlPadPath;
    }

    public HorizontalScrollView getmHsvPadPath() {
        return mHsvPadPath;
    }

    public void setmHsvPadPath(HorizontalScrollView mHsvPadPath) {
        this.mHsvPadPath = mHsvPadPath;
    }

    public ImageView getmIvPadPath() {
        return mIvPadPath;
    }

    public void setmIvPadPath(ImageView mIvPadPath) {
        this.mIvPadPath = mIvPadPath;
    }

    public void setOnPathChangeListener(TextViewChangeListener listener) {
        this.pathListener = listener;
    }

    public void setOnKeyLeftListener(KeyLeftListener listener) {
        this.keyHandler = listener;
    }

    public void setOnTextViewChangeListener(PathViewFactory factory) {
        this.pathViewFactory = factory;
    }

    /**
     * Carries one request's context from requestList to onListLoaded or onListFailed; one object
     * serves as both the success and the error listener.
     */
    private static final class ListCallback implements ResponseListener<PcsResult>, ErrorListener {
        final PanBaseFragment fragment;
        final String path;
        final int start;
        final boolean focusable;
        final PanFolderState entering;
        final boolean open;

        ListCallback(PanBaseFragment fragment, String path, int start, boolean focusable,
                PanFolderState entering, boolean open) {
            this.fragment = fragment;
            this.path = path;
            this.start = start;
            this.focusable = focusable;
            this.entering = entering;
            this.open = open;
        }

        @Override
        public void onResponse(PcsResult response) {
            fragment.onListLoaded(response, path, start, focusable, entering, open);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fragment.onListFailed(error, start);
        }
    }
}
