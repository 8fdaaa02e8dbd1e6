/*
 * Wraps whatever a screen sets as content in a root FrameLayout that is built on first use: the
 * content container sits below and a loading overlay with a centred indeterminate spinner sits
 * above. Every setContentView variant clears the container, puts the new content in, and installs
 * the root as the real content view. The content-shown flag is kept even before the root exists
 * and is applied when the root is built. Back presses check both this flag and the base class's
 * spinner.
 */
package com.baidu.tv.comm.ui.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A screen whose content can be swapped for a loading view with setContentShown. The content of
 * every setContentView call is put into a content container next to that loading view.
 */
public abstract class AbsProgressBaseActivity extends AbsUIBaseActivity {

    private FrameLayout rootView;
    private FrameLayout contentContainer;
    private View progressContainer;
    /**
     * Remembered so that a setContentShown call made before any setContentView still takes effect
     * once ensureRootView runs.
     */
    private boolean contentShown = true;

    private void ensureRootView() {
        // Built once; later setContentView calls reuse the same root and container.
        if (rootView != null) {
            return;
        }
        rootView = new FrameLayout(this);
        contentContainer = new FrameLayout(this);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout progress = new FrameLayout(this);
        ProgressBar bar = new ProgressBar(this);
        bar.setIndeterminate(true);
        progress.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden at first; the setContentShown call below sets the real visibility.
        progress.setVisibility(View.GONE);
        progressContainer = progress;
        // Added after the container so it is drawn on top of the content.
        rootView.addView(progressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentShown(contentShown);
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureRootView();
        // Old content is removed so that each call replaces the content rather than stacking it.
        contentContainer.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentContainer);
        // The activity's real content view is always rootView, never the inflated layout itself.
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        putContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        putContentView(view, params);
    }

    /** Not overridable, so a subclass that wraps its content and calls super lands here once. */
    private void putContentView(View view, ViewGroup.LayoutParams params) {
        ensureRootView();
        contentContainer.removeAllViews();
        contentContainer.addView(view, params);
        super.setContentView(rootView);
    }

    /**
     * true shows the content and hides the loading view; false does the opposite. Content is
     * shown until a screen hides it.
     */
    public void setContentShown(boolean shown) {
        contentShown = shown;
        if (rootView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the content measured and laid out while loading, so its
        // size does not jump when it comes back.
        contentContainer.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    public boolean isContentShown() {
        return contentShown;
    }

    /**
     * Called when back is pressed while loading. Hides the loading views; screens add the
     * cancelling of their requests.
     */
    protected void handleCancelLoading() {
        showProgressBar(false);
    }

    /**
     * Back while the content is hidden cancels the loading and leaves; back while only the
     * spinner shows cancels the loading and stays.
     */
    @Override
    public void onBackPressed() {
        if (!contentShown) {
            // handleCancelLoading runs before the default back action, so a subclass's cancel
            // logic always happens first.
            handleCancelLoading();
            super.onBackPressed();
        } else if (isProgressBarShown()) {
            handleCancelLoading();
        } else {
            super.onBackPressed();
        }
    }
}
