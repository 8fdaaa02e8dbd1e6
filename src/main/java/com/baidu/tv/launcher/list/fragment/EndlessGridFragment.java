/*
 * Owns a GridView whose adapter wraps the host's adapter and forwards data changes, so the grid
 * redraws when the host adds items. Binding the last position calls onLastItemShown. That posts
 * appendRunnable only when hasMore is set and no load is running. The host must call
 * setLoading(false) and onDataReady after each page. Order: onAttach binds the host, onCreateView
 * inflates and sets up the grid, and onDestroyView removes any pending append.
 */
package com.baidu.tv.launcher.list.fragment;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;

/**
 * A grid that asks its host for the next page when its last item comes into view. The layout
 * of listener.getGridViewLayoutID() has the grid as its root.
 * <p>
 * Paging waits for {@link #onDataReady(boolean)}: a loaded page reports whether more may follow
 * (true for a full page). Asking for a page clears that, so an empty or failed page stops it.
 */
public class EndlessGridFragment extends BaseFragment {

    private EndlessGridListener listener;
    private GridView gridView;
    /**
     * Set by onDataReady and cleared as soon as a page is requested, so each page can trigger at
     * most one request.
     */
    private boolean hasMore = false;
    /**
     * Set when a page is requested; only the host clears it, through setLoading(false).
     */
    private boolean loading = false;

    private final Runnable appendRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.appendCachedData();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement EndlessGridListener; otherwise the cast throws.
        listener = (EndlessGridListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The listener from onAttach is already set here, because onAttach runs before
        // onCreateView.
        gridView = (GridView) inflater.inflate(listener.getGridViewLayoutID(), container, false);
        listener.init(gridView);
        // The host's adapter is wrapped, not set directly, so the fragment can see the last item
        // being bound.
        gridView.setAdapter(new EndlessAdapter(listener.getAdapter()));
        return gridView;
    }

    @Override
    public void onDestroyView() {
        if (gridView != null) {
            // Removes an append still pending so the host is not asked to load after the view is
            // gone.
            gridView.removeCallbacks(appendRunnable);
        }
        super.onDestroyView();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** hasMore: the page just loaded was full, so another may follow. */
    public void onDataReady(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private void onLastItemShown() {
        // Binding the last position can happen many times; these flags make it request only once
        // per page.
        if (hasMore && !loading && gridView != null) {
            Logger2.d("EndlessGridFragment: next page");
            hasMore = false;
            loading = true;
            // Posted so the host's load starts after the current layout pass instead of inside
            // getView.
            gridView.post(appendRunnable);
        }
    }

    /** Shows the host's adapter and watches for its last item being bound. */
    private class EndlessAdapter extends BaseAdapter {
        private final BaseAdapter wrapped;

        EndlessAdapter(BaseAdapter wrapped) {
            this.wrapped = wrapped;
            // Forwarding the wrapped adapter's notifications is what makes the grid redraw when
            // the host adds items.
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With a single item, position 0 is also the last position, so it can trigger paging
            // too.
            if (position >= getCount() - 1) {
                onLastItemShown();
            }
            return wrapped.getView(position, convertView, parent);
        }
    }
}
