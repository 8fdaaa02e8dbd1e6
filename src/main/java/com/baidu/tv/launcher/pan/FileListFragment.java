/*
 * Media tab of the cloud disk. onCreate lets the subclass set its type through initMediaType, and
 * onViewCreated builds the grid and adapter and loads the first page; the adapter asks for later
 * pages through loadMore. Every page goes through request, and its answer lands in onFilesLoaded.
 * That method replaces the list for start 0 and appends otherwise, then clears the adapter's
 * loading flag and shows or hides the empty view. A click hands the loaded list and the position
 * to PanClickRouter.
 */
package com.baidu.tv.launcher.pan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.media.MediaListParams;
import com.baidu.tv.player.api.PanApi;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A media tab of the cloud disk: every file of one type (pcs/listStream type=video, audio or
 * image) in pages of 200, sorted the activity's way. A click goes to PanClickRouter.
 */
public class FileListFragment extends BasePanFragment implements AdapterView.OnItemClickListener,
        PanLoadListener {

    static final int PAGE_SIZE = 200;

    /** The tab's type, set by initMediaType of the subclass. */
    protected String mediaType;

    /** The type= asked for. */
    protected String fileType;

    /** The by= of the listing shown ("time" or "name"). */
    protected String lookWay;

    protected FileListAdapter adapter;

    /**
     * The same object as adapter, set in onViewCreated.
     */
    protected FileListAdapter fileAdapter;

    private GridView gridView;

    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view is created, since request needs fileType.
        initMediaType();
    }

    protected void initMediaType() {
        // Copies mediaType, so mediaType must be set before this runs; while fileType is null,
        // request sends nothing.
        fileType = mediaType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pan_file_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.gv_pan_file_list);
        emptyView = view.findViewById(R.id.tv_pan_file_list_empty);
        adapter = new FileListAdapter(getActivity(), PAGE_SIZE);
        fileAdapter = adapter;
        adapter.setmListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadFileList();
    }

    /** Lists the first page of fileType. */
    protected void loadFileList() {
        if (getActivity() instanceof PanLauncherActivity) {
            // The sort way is read again on every first-page load, so a sort changed in the
            // activity applies to the next reload.
            lookWay = ((PanLauncherActivity) getActivity()).getmCurrSortWay();
        }
        request(0);
    }

    @Override
    public void loadMore(int start, int limit) {
        // The adapter's limit is ignored; every page asks for PAGE_SIZE.
        request(start);
    }

    private void request(final int start) {
        if (getActivity() == null || fileType == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", fileType);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("by", lookWay);
        // Time listings run newest first and name listings A to Z; any other way sends no order.
        if ("time".equals(lookWay)) {
            params.put("order", "desc");
        } else if ("name".equals(lookWay)) {
            params.put("order", "asc");
        }
        PanApi.getInstance().getPcsListStream(getActivity(), new ResponseListener<PcsResult>() {
            @Override
            public void onResponse(PcsResult response) {
                // start is captured so the answer knows whether it is the first page or an added
                // one.
                onFilesLoaded(start, response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger2.e("pcs listStream " + fileType + " failed: " + error);
                // Clearing the flag lets the next bind of one of the last cells ask again.
                adapter.setLoading(false);
            }
        }, params);
    }

    final void onFilesLoaded(int start, PcsResult response) {
        // The answer can arrive after the fragment is detached, when getActivity is null and the
        // views are gone.
        if (!isAdded()) {
            return;
        }
        // A missing items list counts as an empty page, which also ends paging.
        ArrayList<Pcs> items = response.getItems() != null ? new ArrayList<Pcs>(response.getItems())
                : new ArrayList<Pcs>();
        if (start == 0) {
            adapter.setList(items);
        } else {
            adapter.addList(items);
        }
        adapter.setLoading(false);
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<Pcs> list = adapter.getList();
        // Clicks are ignored until a sort way is known, since the router passes it on to the
        // players.
        if (list == null || position >= list.size() || lookWay == null) {
            return;
        }
        MediaListParams params = new MediaListParams();
        params.setmList(list);
        params.setPosition(String.valueOf(position));
        params.setmLookWay(lookWay);
        PanClickRouter.doClickAction(getActivity(), list.get(position), params);
    }
}
