/*
 * Builds the list of FilterActions in onAttach from the activity's intent. onCreateView shows
 * their names, checks the first one and passes it to initVideoList. A click checks the picked row
 * and passes its action to the host. actions is never empty, because parseActions always returns
 * at least one entry.
 */
package com.baidu.tv.launcher.list.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.FilterAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The type column of the filter grid. Its entries come from the host's "action_data": a JSON
 * array of {name, action_type, action_data}; anything else is one entry loading that data as a
 * filter list (121). The first entry is handed to the host at once, a picked one on click.
 */
public class FilterTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private FilterTypeListener listener;
    private final List<FilterAction> actions = new ArrayList<FilterAction>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FilterTypeListener; otherwise the cast throws.
        listener = (FilterTypeListener) activity;
        // Cleared first so that a repeated attach does not duplicate entries.
        actions.clear();
        actions.addAll(parseActions(activity.getIntent().getStringExtra("action_data")));
    }

    static List<FilterAction> parseActions(String data) {
        List<FilterAction> list = null;
        // Only text that begins with "[" after trimming is parsed as a JSON array; anything else
        // goes straight to the fallback.
        if (data != null && data.trim().startsWith("[")) {
            try {
                list = JSON.parseArray(data, FilterAction.class);
            } catch (JSONException e) {
                // Bad JSON is only logged; list stays null and the fallback below takes over.
                Logger2.d("FilterTypeFragment: bad type list " + data);
            }
        }
        // The fallback covers null data, non-array text, bad JSON and an empty array. For example,
        // "abc" gives one entry with action_data "abc", and "[]" gives one with action_data "[]".
        if (list == null || list.isEmpty()) {
            FilterAction all = new FilterAction();
            all.setName("全部");
            all.setAction_type(121);
            // Null or empty data becomes an empty string, so action_data is never null.
            all.setAction_data(TextUtils.isEmpty(data) ? "" : data);
            list = new ArrayList<FilterAction>();
            list.add(all);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.list_type_fragment, container,
                false);
        List<String> names = new ArrayList<String>();
        for (FilterAction action : actions) {
            names.add(action.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_type_item,
                names));
        listView.setOnItemClickListener(this);
        listView.setItemChecked(0, true);
        // Safe to index 0 because actions always has at least one entry; the first action loads
        // before any click.
        listener.initVideoList(actions.get(0));
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ListView) parent).setItemChecked(position, true);
        // The position indexes actions directly because the adapter's names were built from
        // actions in the same order.
        listener.onItemClick(actions.get(position));
    }
}
