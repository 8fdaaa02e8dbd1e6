/*
 * Supplies the views of a wheel's items: a subclass gives the item count and each item's text, and
 * getItem builds or reuses a view and writes that text into it. The layout and text view ids are
 * set at construction, and the text id can be changed later. Wheels register as observers and are
 * told of item changes through notifyDataChangedEvent.
 */
package com.baidu.tv.player.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView: each item is the inflated item layout with getItemText(index) set on its
 * text view (the layout root itself when no text id is given; a plain TextView when no layout is).
 */
public abstract class AbstractWheelTextAdapter {

    /** No layout / no text view id. */
    public static final int NO_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        // The inflater is made once here and reused by every getItem call.
        inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to getItemsCount()-1 yields no view instead of an exception; with 5
        // items, index 5 returns null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // A given convertView is reused as it is, and only its text is rewritten. Inflating
            // with attachToRoot false takes layout params from parent without adding the view to
            // it.
            convertView = itemResourceId == NO_RESOURCE ? new TextView(context)
                    : inflater.inflate(itemResourceId, parent, false);
        }
        View text = itemTextResourceId == NO_RESOURCE ? convertView
                : convertView.findViewById(itemTextResourceId);
        // A missing child, or one that is not a TextView, is skipped silently, and null text is
        // shown as empty.
        if (text instanceof TextView) {
            CharSequence s = getItemText(index);
            ((TextView) text).setText(s == null ? "" : s);
        }
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter that the items changed. */
    public void notifyDataChangedEvent() {
        // Iterating over a copy lets an observer unregister itself inside onChanged without
        // breaking the loop.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }
}
