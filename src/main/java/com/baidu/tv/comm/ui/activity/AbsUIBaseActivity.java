/*
 * Base screen that sets up pad detection, the two init hooks, EventBus registration, a shared
 * spinner overlay and Volley request cancelling. Pad state is read in onCreate and again on every
 * onResume, and only a change from pad to TV calls onChangedToTV. Registration with the default
 * EventBus happens after initView and is undone in onDestroy only if it succeeded. The spinner is
 * one layer built on first use, attached to android.R.id.content and reused on every show.
 */
package com.baidu.tv.comm.ui.activity;

import android.os.Bundle;
import com.baidu.tv.base.BaseActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.device.DeviceUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of every screen. onCreate calls initData and then initView: several screens set their
 * content view or fields in initData that initView uses.
 */
public abstract class AbsUIBaseActivity extends BaseActivity {

    /** Set in onCreate before initData, re-checked on every resume. */
    protected boolean mIsPad;

    /** Spinner laid over the content by showProgressBar. */
    private View progressBarView;

    /**
     * Set only when register succeeded, so onDestroy never unregisters a screen that was not
     * registered.
     */
    private boolean eventBusRegistered = false;

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData, so both init hooks can already branch on it.
        mIsPad = DeviceUtils.checkIsPad(this);
        initData(savedInstanceState);
        initView(savedInstanceState);
        // Screens receive their onEvent* methods through the default bus. EventBus refuses a
        // class without any, which is the common case here.
        try {
            // Registering after both init hooks means no event posted while they run reaches this
            // screen.
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        } catch (EventBusException e) {
            Logger2.d("no EventBus subscriber methods in " + getClass().getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isPad = DeviceUtils.checkIsPad(this);
        // Only pad to TV is reported; e.g. mIsPad true and isPad false calls onChangedToTV once,
        // after which mIsPad is false so later resumes do not repeat it. A change from TV to pad
        // only updates the flag.
        if (mIsPad && !isPad) {
            mIsPad = false;
            onChangedToTV();
        } else {
            mIsPad = isPad;
        }
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            // Cleared so that a repeated onDestroy does not unregister twice.
            eventBusRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Called on resume when the device no longer counts as a pad, so the screen can reload what it
     * shows for a TV.
     */
    protected void onChangedToTV() {
        Logger2.d("onChangedToTV " + getClass().getSimpleName());
    }

    /**
     * On a pad the title view becomes a back button; a TV leaves it as it is.
     */
    protected void initTitleForPad(int titleId) {
        View title = findViewById(titleId);
        // Nothing happens on a TV or when the layout has no view with that ID.
        if (title == null || !mIsPad) {
            return;
        }
        title.setClickable(true);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows or hides a spinner over the current content. It is added again after the content view
     * has been replaced.
     */
    public void showProgressBar(boolean show) {
        // The spinner goes into the window's content frame, so it covers whatever content view is
        // set, including AbsProgressBaseActivity's root.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Built once and reused; the clickable layer takes the touches meant for the content below
        // while it is shown.
        if (progressBarView == null) {
            FrameLayout layer = new FrameLayout(this);
            layer.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            bar.setIndeterminate(true);
            layer.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            progressBarView = layer;
        }
        if (show) {
            // If setContentView has removed the layer, or it sits in another parent, it is
            // detached and re-added, since a view can have only one parent.
            if (progressBarView.getParent() != content) {
                if (progressBarView.getParent() != null) {
                    ((ViewGroup) progressBarView.getParent()).removeView(progressBarView);
                }
                content.addView(progressBarView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // bringToFront keeps the layer above content added to the frame after it.
            progressBarView.bringToFront();
            progressBarView.setVisibility(View.VISIBLE);
        } else {
            // Hiding only changes visibility; the layer stays attached for the next show.
            progressBarView.setVisibility(View.GONE);
        }
    }

    /** Cancels the queued requests carrying tag (e.g. the image loader's "IMAGE_LOADER_TAG"). */
    public void cancelRequestByTag(String tag) {
        RequestManager.getRequestQueue().cancelAll(tag);
    }

    /** Cancels the queued requests this screen made (those tagged with this activity). */
    protected void cancelRequestByFilter() {
        RequestManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Identity check: only requests whose tag is this very activity instance match.
                return request.getTag() == AbsUIBaseActivity.this;
            }
        });
    }

    /** True while showProgressBar(true) is in effect. */
    protected boolean isProgressBarShown() {
        // Attachment and visibility are both checked, because a replaced content view detaches the
        // layer while it is still marked VISIBLE.
        return progressBarView != null && progressBarView.getParent() != null
                && progressBarView.getVisibility() == View.VISIBLE;
    }
}
