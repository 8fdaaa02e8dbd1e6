/*
 * Shows one home tab as a metro grid. The tab and its tag arrive as fragment arguments in onCreate
 * and are written back in onSaveInstanceState. onCreateView builds the MetroView, adds one view
 * per tab item and registers for EventBus events. Login, logout and HomeRefreshEvent all refresh
 * the greeting views in place. Clicks go to HomeItemClickHandler, and then any failed images under
 * the clicked view are retried.
 */
package com.baidu.tv.launcher.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.sapi2.tv.event.LoginSuccessEvent;
import com.baidu.sapi2.tv.event.LogoutEvent;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.comm.launcher.metro.MetroView;
import com.baidu.tv.comm.launcher.metro.OnMetroItemClickListener;
import com.baidu.tv.comm.launcher.metro.OnMetroItemFocusChangeListener;
import com.baidu.tv.comm.launcher.widgets.BaseMetroFragment;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.home.HomeTab;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.volley.toolbox.ReloadErrorImageListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeMetroFragment extends BaseMetroFragment
        implements OnMetroItemClickListener, OnMetroItemFocusChangeListener {
    /**
     * Set as the MetroView's tag; null when no arguments were passed.
     */
    protected String homeTabTag = null;
    /**
     * Tab data to render; when it is null, bindData2Views adds nothing and the grid stays empty.
     */
    protected HomeTab homeTab = null;
    protected MetroView metroView;

    /**
     * Each child is expected to carry its HomeTabItem under tag_home_tab_item. Children without
     * one are skipped by updateItemView.
     */
    private void refreshItemViews() {
        if (metroView != null) {
            final List<View> childs = metroView.getChilds();
            if (childs != null && !childs.isEmpty()) {
                for (View view : childs) {
                    if (view != null) {
                        updateItemView(view, view.getTag(R.id.tag_home_tab_item));
                    }
                }
            }
        }
    }

    // Walks the view tree and reloads images whose loading listener supports it
    private void reloadItemImages(final View v) {
        // Only descendants are checked; if v is itself an ImageView, nothing is reloaded. Nested
        // groups are searched recursively to any depth.
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    reloadItemImages(child);
                } else if (child instanceof ImageView) {
                    final Object listener = child.getTag(R.id.volley_reload_error_image_listener);
                    if (listener instanceof ReloadErrorImageListener) {
                        ((ReloadErrorImageListener) listener).reload();
                    }
                }
            }
        }
    }

    /**
     * Subclasses can override this hook. The default delegates to HomeItemViews, which returns
     * null for a null item.
     */
    protected View createItemView(HomeTabItem homeTabItem) {
        return HomeItemViews.createItemView(getActivity(), homeTabItem);
    }

    protected void updateItemView(View view, Object tag) {
        if (view != null && tag instanceof HomeTabItem) {
            final HomeTabItem homeTabItem = (HomeTabItem) tag;
            int type = homeTabItem.getType();
            // Only greeting items (type 1005) depend on login state and time of day, so every
            // other type is left untouched.
            switch (type) {
            case 1005:
                HomeItemViews.updateHelloView(view);
                break;
            }
        }
    }

    /**
     * Must run after metroView is created, as onCreateView does. Null items and items that yield
     * no view are skipped, so the grid can hold fewer views than the tab has items.
     */
    protected void bindData2Views() {
        if (homeTab != null) {
            final List<HomeTabItem> items = homeTab.getTab_items();
            if (items != null && !items.isEmpty()) {
                for (HomeTabItem item : items) {
                    if (item != null) {
                        final View view = createItemView(item);
                        if (view != null && metroView != null) {
                            metroView.addMetroItemView(view, item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public MetroView getMetroView() {
        return metroView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is read from the arguments only; savedInstanceState is not consulted here.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            homeTabTag = bundle.getString("com.baidu.tv.launcher.EXTRA_HOME_TAB_TAG");
            homeTab = bundle.getParcelable("com.baidu.tv.launcher.EXTRA_HOME_TAB");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new MetroView is built on every onCreateView, so all item views are recreated from
        // homeTab each time the view is rebuilt.
        metroView = new MetroView(getActivity());
        metroView.setOnItemClickListener(this);
        metroView.setOnItemFocusChangeListener(this);
        metroView.setTag(homeTabTag);
        metroView.setPadding(DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.home_metro_view_padding_left),
                DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.home_metro_view_padding_top),
                DimenUtils.getDimensionHorizontalRes(getActivity(), R.dimen.home_metro_view_padding_right),
                DimenUtils.getDimensionVerticalRes(getActivity(), R.dimen.home_metro_view_padding_bottom));
        metroView.setWhiteBorderBackground(R.drawable.hp_bg_metro_item_border);
        metroView.setShadeBorderBackground(R.drawable.hp_bg_metro_item_border_shade);
        bindData2Views();
        //注册收，处理其他事件，如登录成功等，刷新Hello UI
        EventBus.getDefault().register(this);
        return metroView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        refreshItemViews();
    }

    public void onEventMainThread(LogoutEvent event) {
        refreshItemViews();
    }

    public void onEventMainThread(HomeRefreshEvent event) {
        refreshItemViews();
    }

    @Override
    public void onItemClick(View view, MetroItem metro) {
        if (metro instanceof HomeTabItem) {
            HomeItemClickHandler.onClick(getActivity(), (HomeTabItem) metro);
        }
        // Images are reloaded after the click is dispatched, even when the item is not a
        // HomeTabItem.
        reloadItemImages(view);
    }

    @Override
    public void onItemFocusChange(View view, MetroItem metro, boolean hasFocus) {
        // Focus changes are only logged.
        Logger2.d("onItemFocusChange(v, " + hasFocus + ")");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same keys that onCreate reads from the arguments.
        outState.putString("com.baidu.tv.launcher.EXTRA_HOME_TAB_TAG", homeTabTag);
        outState.putParcelable("com.baidu.tv.launcher.EXTRA_HOME_TAB", homeTab);
    }
}
