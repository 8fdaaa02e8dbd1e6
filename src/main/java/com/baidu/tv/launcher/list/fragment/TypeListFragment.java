/*
 * Category list for the YY live rooms, filled once from setCategories and shown by showCategories
 * whenever both the categories and the list view exist, since either may come first. On show, the
 * row whose value matches the saved "selectItem" preference is checked and scrolled to. A click
 * checks the row, saves the category's value under that key and passes the category to the host
 * activity.
 */
package com.baidu.tv.launcher.list.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.YYLiveCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The category column of the YY live rooms. The categories come with the rooms' answer
 * ({@link #setCategories}); the one last picked (pref "selectItem") is marked. A click keeps
 * the pick and hands it to the host.
 */
public class TypeListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private YYItemClickCallback callback;
    private final List<YYLiveCategory> categories = new ArrayList<YYLiveCategory>();
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement YYItemClickCallback; any other activity fails here with
        // a ClassCastException.
        callback = (YYItemClickCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.list_type_fragment, container, false);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_type_item,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Categories that arrived before the view existed are shown now.
        showCategories();
        return listView;
    }

    /** Shows the categories the first time they arrive; later answers repeat them. */
    public void setCategories(List<YYLiveCategory> list) {
        // Only the first non-empty list is kept; a later call while categories are already held
        // changes nothing.
        if (list == null || list.isEmpty() || !categories.isEmpty()) {
            return;
        }
        categories.addAll(list);
        showCategories();
    }

    private void showCategories() {
        // A null adapter means onCreateView hasn't run yet, and it calls this method again.
        if (adapter == null || categories.isEmpty()) {
            return;
        }
        adapter.clear();
        String selected = PreferenceNames.getString(getActivity(), "selectItem", "");
        for (int i = 0; i < categories.size(); i++) {
            adapter.add(categories.get(i).getName());
            if (categories.get(i).getValue() != null
                    && categories.get(i).getValue().equals(selected)) {
                // Rows are added in category order, so index i in the list view is the category at
                // index i.
                listView.setItemChecked(i, true);
                listView.setSelection(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        YYLiveCategory category = categories.get(position);
        listView.setItemChecked(position, true);
        PreferenceNames.putString(getActivity(), "selectItem", category.getValue());
        callback.onItemClick(category);
    }
}
