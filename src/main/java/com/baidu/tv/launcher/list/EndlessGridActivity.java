/*
 * Base activity for screens that show an endlessly paged grid inside an EndlessGridFragment.
 * Subclasses supply the adapter, the grid setup, the first load and the paged load through
 * abstract hooks, and the EndlessGridListener methods forward to those hooks. The fragment is
 * placed into its container each time setContentView runs. A subclass must therefore call
 * setContentView with a layout that holds that container and the title view.
 */
package com.baidu.tv.launcher.list;

import android.widget.BaseAdapter;
import android.widget.GridView;

import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.list.fragment.EndlessGridFragment;
import com.baidu.tv.launcher.list.fragment.EndlessGridListener;

public abstract class EndlessGridActivity extends AbsProgressBaseActivity
        implements EndlessGridListener {

    private EndlessGridFragment listFragment = new EndlessGridFragment();

    protected abstract BaseAdapter createAdapter();

    protected abstract void setupGrid(GridView gridview);

    protected abstract void loadMoreData2();

    protected boolean shouldLoadOnInit() {
        return true;
    }

    @Override
    public BaseAdapter getAdapter() {
        // This runs on every request, and the subclasses here return one adapter field, so each
        // call yields the same instance.
        return createAdapter();
    }

    @Override
    public void appendCachedData() {
        loadMoreData2();
    }

    @Override
    public void init(GridView gridview) {
        setupGrid(gridview);
        // A subclass that returns false skips the first load here and must start loading itself.
        if (shouldLoadOnInit()) {
            loadFilterData();
        }
    }

    protected abstract void loadFilterData();

    @Override
    public int getGridViewLayoutID() {
        return R.layout.list_fragment_endless_gridview;
    }

    protected int getFragmentContainerId() {
        return R.id.fragment_list_container;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleForPad(R.id.title);
        // Each call replaces whatever sits in the container with the same listFragment instance.
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), listFragment)
                .commitAllowingStateLoss();
    }

    final public EndlessGridFragment getFragment() {
        return listFragment;
    }

    public void setLoading(boolean loading) {
        listFragment.setLoading(loading);
    }
}
