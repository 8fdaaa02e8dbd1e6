/*
 * Keeps a row of text tabs in step with a ViewPager: focusing a tab switches the page, page
 * changes recolor the tabs, and the down key or a click hands focus into the page.
 * lastPagerFocusView is set by ContentContainer when focus leaves a page upward and is cleared on
 * each trip down.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.comm.launcher.ViewResIds;
import com.baidu.tv.comm.ui.widget.DimenUtils;

import java.util.ArrayList;

/**
 * Tab strip of a LauncherPager (id launcher_indicator): one tab per page title. Focusing a tab
 * shows its page; down from a tab goes back to the view focused before (setLastPagerFocusView)
 * or to the page's launcher_viewpager_first_focused_item. Focus coming from outside always lands
 * on the current tab.
 */
public class LauncherPagerIndicator extends LinearLayout {

    private static final int COLOR_FOCUSED = Color.WHITE;
    private static final int COLOR_SELECTED = 0xFF4FC3F7;
    private static final int COLOR_NORMAL = 0xFFB0B6C2;

    /**
     * Set by setViewPager; until then there are no tabs and most methods do nothing.
     */
    private ViewPager pager;
    private View lastPagerFocusView;
    private final PageListener pageListener = new PageListener();

    public LauncherPagerIndicator(Context context) {
        this(context, null);
    }

    public LauncherPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setViewPager(ViewPager pager) {
        // Removing the listener from the old pager stops it from recoloring these tabs.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Tabs are built only here, from the adapter the pager has at this moment; an adapter set
        // later leaves the strip empty.
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        // Padding and text size come from DimenUtils for the design values 24, 8 and 30.
        int padH = DimenUtils.getDimensionHorizontal(context, 24f);
        int padV = DimenUtils.getDimensionVertical(context, 8f);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(context);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(context, 30f));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padH, padV, padH, padV);
            tab.setFocusable(true);
            tab.setOnFocusChangeListener(new TabFocusListener(this, i));
            tab.setOnKeyListener(new TabKeyListener(this));
            tab.setOnClickListener(new TabClickListener(this, i));
            addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The last tab inherits the strip's next-focus-right target, so right from it leaves the
        // strip there.
        if (count > 0 && getNextFocusRightId() != View.NO_ID) {
            getChildAt(count - 1).setNextFocusRightId(getNextFocusRightId());
        }
        updateTabStates();
    }

    @Override
    public void setNextFocusRightId(int nextFocusRightId) {
        super.setNextFocusRightId(nextFocusRightId);
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setNextFocusRightId(nextFocusRightId);
        }
    }

    void updateTabStates() {
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == current);
            // Focus wins over selection: with page 1 current and tab 1 focused, tab 1 is white and
            // the rest use the normal color; once focus leaves, tab 1 takes the selected color.
            tab.setTextColor(tab.isFocused() ? COLOR_FOCUSED : (i == current ? COLOR_SELECTED : COLOR_NORMAL));
        }
    }

    void onTabFocused(int position) {
        // setCurrentItem fires onPageSelected, which recolors; the direct call below also recolors
        // when the page was already current.
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
        updateTabStates();
    }

    void onTabClicked(int position) {
        onTabFocused(position);
        // A click both shows the page and moves focus into it, while focus alone only shows it.
        focusCurrentPage();
    }

    /** The tab of the page shown, or null before an adapter is set. */
    public View getCurrentItemTabView() {
        if (pager == null) {
            return null;
        }
        // getChildAt returns null when the index has no tab, such as before any tabs were built.
        return getChildAt(pager.getCurrentItem());
    }

    public void setLastPagerFocusView(View view) {
        this.lastPagerFocusView = view;
    }

    /** Shows the first page, with its tab focused if the strip has focus. */
    public void scrollToFirst() {
        if (pager == null) {
            return;
        }
        pager.setCurrentItem(0);
        // Only moves focus to the first tab when the strip already holds it, so focus inside a
        // page stays put.
        if (hasFocus() && getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
        updateTabStates();
    }

    /** The page view of the current item: the pager child whose left edge is nearest the scroll. */
    private View currentPageView() {
        if (pager == null) {
            return null;
        }
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        // ViewPager keeps neighbour pages as children, not in page order; with no padding or
        // margin and 1920-pixel pages, current item 2 scrolls to 3840, and the child at left 3840
        // is chosen over those at 1920 and 5760.
        int left = pager.getScrollX() + pager.getPaddingLeft();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            int distance = Math.abs(child.getLeft() - left);
            // Hidden children are skipped; on a tie the earlier child is kept.
            if (child.getVisibility() == VISIBLE && distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * Walks up through parent views only, so a view is never its own descendant and the walk stops
     * at the root.
     */
    private static boolean isDescendant(View view, View ancestor) {
        Object parent = view.getParent();
        while (parent instanceof View) {
            if (parent == ancestor) {
                return true;
            }
            parent = ((View) parent).getParent();
        }
        return false;
    }

    /** Moves focus down into the current page; false if nothing there took it. */
    boolean focusCurrentPage() {
        View page = currentPageView();
        if (page == null) {
            return false;
        }
        View target = null;
        // The remembered view is used only if it is still shown and lies inside the page now
        // current, so a view from another page is ignored.
        if (lastPagerFocusView != null && lastPagerFocusView.isShown()
                && isDescendant(lastPagerFocusView, page)) {
            target = lastPagerFocusView;
        }
        if (target == null) {
            target = page.findViewById(ViewResIds.launcher_viewpager_first_focused_item);
        }
        // Cleared on every attempt, so a remembered view is tried at most once.
        lastPagerFocusView = null;
        // False when no target exists or it refuses focus; the key listener then returns false and
        // the down key falls to normal focus search.
        return target != null && target.requestFocus();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // From outside, only the current tab can be reached, so moving up never switches pages.
        View current = getCurrentItemTabView();
        if (!hasFocus() && current != null && current.isFocusable()) {
            views.add(current);
        } else {
            // While a tab has focus, or when the current tab cannot be offered, all tabs are
            // candidates so left and right move among them.
            super.addFocusables(views, direction, focusableMode);
        }
    }

    private final class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Catches swipes and programmatic changes as well as tab focus.
            updateTabStates();
        }
    }

    private static final class TabFocusListener implements OnFocusChangeListener {
        final LauncherPagerIndicator indicator;
        final int position;

        TabFocusListener(LauncherPagerIndicator indicator, int position) {
            this.indicator = indicator;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                indicator.onTabFocused(position);
            } else {
                indicator.updateTabStates();
            }
        }
    }

    private static final class TabClickListener implements OnClickListener {
        final LauncherPagerIndicator indicator;
        final int position;

        TabClickListener(LauncherPagerIndicator indicator, int position) {
            this.indicator = indicator;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            indicator.onTabClicked(position);
        }
    }

    private static final class TabKeyListener implements OnKeyListener {
        final LauncherPagerIndicator indicator;

        TabKeyListener(LauncherPagerIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down event is handled; the key-up and other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                return indicator.focusCurrentPage();
            }
            return false;
        }
    }
}
