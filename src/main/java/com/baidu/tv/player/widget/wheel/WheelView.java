/*
 * Draws a vertical picker from a text adapter's item views, which are never added as children. The
 * views are fetched and cached per index, then measured, laid out and drawn by hand around the
 * current item. mCurrentItem is the shared state, and setCurrentItem is the only path that changes
 * it and notifies the listeners; keys, drags and data changes all go through it. One row height,
 * measured from item 0 on each measure pass, drives layout, drawing and drag steps.
 */
package com.baidu.tv.player.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.tv.player.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing getVisibleItems() items of its adapter with the current one in the
 * middle. D-pad up/down and dragging move the current item (each change is told to the changing
 * listeners); OK/Enter or a tap without a drag is a click.
 */
public class WheelView extends View {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem = 0;
    /**
     * Cached row height in pixels, where 0 means not computed yet; onMeasure clears it.
     */
    private int mItemHeight;
    private final List<WheelChangedListener> mChangingListeners = new ArrayList<WheelChangedListener>();
    /**
     * Item views by index, passed back to the adapter for reuse. Slots may be null, and the list
     * is emptied whenever the adapter or its data changes.
     */
    private final List<View> mItemViews = new ArrayList<View>();
    private final Paint mFramePaint = new Paint();
    private final int mTouchSlop;
    private float mLastY;
    /**
     * Drag distance in pixels that has not yet become whole row steps; onDraw shifts the rows by
     * it.
     */
    private float mDragged;
    /**
     * Set once a gesture passes the touch slop, so its release is not treated as a click.
     */
    private boolean mMoved;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Indexes may now map to other data, so the cached views are dropped. A current index
            // past the new end moves to the last item: with 10 items cut to 3 and item 7 current,
            // it moves to 2 and the listeners are told.
            mItemViews.clear();
            int count = getItemsCount();
            if (mCurrentItem >= count) {
                setCurrentItem(Math.max(count - 1, 0));
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter must stop notifying this wheel.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mItemViews.clear();
        // Clamped without notifying the listeners: with item 7 current and 3 new items, it becomes
        // 2; an empty adapter gives 0.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Moves to index (ignored when out of range) and tells the listeners if it changed. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        // Listeners run over a copy of the list, so one may add a listener during its callback.
        // mCurrentItem already holds the new index when they run.
        for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(WheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        // Pads the list with null slots up to index. The adapter gets the cached view (null the
        // first time) and no parent.
        while (mItemViews.size() <= index) {
            mItemViews.add(null);
        }
        View view = mAdapter.getItem(index, mItemViews.get(index), null);
        mItemViews.set(index, view);
        return view;
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int h = 0;
        if (getItemsCount() > 0) {
            View v = getItemView(0);
            if (v != null) {
                // Item 0 is measured unconstrained, and its height is used for every row. With no
                // items or a zero height, the fallback is 40 dp, for example 80 px at density 2.
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = v.getMeasuredHeight();
            }
        }
        mItemHeight = h > 0 ? h
                : (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared so that row height is measured afresh on each pass.
        mItemHeight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the width is exact, it is the widest item plus padding, capped by an AT_MOST
        // size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int max = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                View v = getItemView(i);
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                max = Math.max(max, v.getMeasuredWidth());
            }
            max += getPaddingLeft() + getPaddingRight();
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(max, width) : max;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: 5 visible rows of 60 px, with 10 px of padding above and below, want 320
            // px.
            int want = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(want, height) : want;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the centre row, moved by the drag offset so the rows follow the finger.
        int centerTop = (getHeight() - itemHeight) / 2 + (int) mDragged;
        // One extra row is drawn past each edge so rows sliding in during a drag are visible: with
        // 5 visible items, indexes current-3 to current+3 are drawn.
        int half = mVisibleItems / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= getItemsCount()) {
                continue;
            }
            View v = getItemView(i);
            // The item views have no parent, so each is measured and laid out to the row size here
            // before it is drawn.
            v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            v.layout(0, 0, width, itemHeight);
            v.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerTop + (i - mCurrentItem) * itemHeight);
            v.draw(canvas);
            canvas.restore();
        }
        if (isFocused()) {
            // The focus frame leaves out mDragged, so it stays on the centre slot while the rows
            // move under it.
            int top = (getHeight() - itemHeight) / 2;
            canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + itemHeight, mFramePaint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // At either end the key is left to super, so the D-pad can move focus out of the
                // wheel.
                if (mCurrentItem > 0) {
                    setCurrentItem(mCurrentItem - 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mCurrentItem < getItemsCount() - 1) {
                    setCurrentItem(mCurrentItem + 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                performClick();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // the click was done on key down
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Consumed so the key-up never reaches View's default key handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves the event to View's default handling.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no offset and counts as a tap until it passes the slop.
                mLastY = event.getY();
                mDragged = 0;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                mDragged += dy;
                if (Math.abs(mDragged) > mTouchSlop) {
                    mMoved = true;
                }
                int itemHeight = getItemHeight();
                // Whole rows dragged, truncated toward zero. With 60 px rows, an offset of 130
                // gives 2 steps; dragging down moves to earlier items, so item 5 becomes 3 and 10
                // px remain.
                int steps = (int) (mDragged / itemHeight);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(getItemsCount() - 1, mCurrentItem - steps));
                    // The used distance is removed even when clamping keeps the same index, so
                    // dragging past an end builds up no offset.
                    mDragged -= steps * itemHeight;
                    setCurrentItem(target);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Release snaps the rows back to centre, and only a gesture that never passed the
                // slop clicks.
                mDragged = 0;
                invalidate();
                if (!mMoved) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel snaps back without a click.
                mDragged = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Always consumed, so the wheel keeps receiving the rest of the gesture.
        return true;
    }
}
