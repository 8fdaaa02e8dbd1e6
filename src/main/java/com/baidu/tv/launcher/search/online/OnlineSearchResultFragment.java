/*
 * Shows online search results in a grid under six category tabs and pulls in further pages on
 * demand. A tab click stores a server type string in currTag, recolors the tabs and asks
 * OnlineSearchActivity to search again with that type. setSearchResult, handleHasResult and
 * handleNoResult are the entry points for showing a result set. When the adapter asks for more,
 * loadMoreResult sends the query text, currTag and the paging window, and LoadMoreResponseListener
 * appends the page through the package-visible adapter, resultGrid and loadMoreBar fields. The
 * fragment is registered on the default EventBus from onCreate to onDestroy, and VolleyError
 * events hide the load-more bar.
 */
package com.baidu.tv.launcher.search.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.AnimGridView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.model.video.VideoItem;
import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.launcher.search.online.adapter.LoadMoreListener;
import com.baidu.tv.launcher.search.online.adapter.SearchResultAdapter;
import com.baidu.tv.launcher.search.online.widget.FocusChildLinearLayout;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.PlayType;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * The fragment is its own click, focus, item-click and load-more listener, so every tab and the
 * grid route their events back into this one instance.
 */
public class OnlineSearchResultFragment extends LoadingFragment implements View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, LoadMoreListener {

    private ImageView noResultImage;
    private RelativeLayout mainLayout;
    /**
     * Package-visible so LoadMoreResponseListener can adjust the grid's focus handling when a page
     * arrives.
     */
    AnimGridView resultGrid;
    private TextView allTab;
    private TextView movieTab;
    private TextView teleplayTab;
    private TextView cartoonTab;
    private TextView varietyTab;
    private TextView documentaryTab;
    /**
     * Shown while a load-more request is pending. LoadMoreResponseListener hides it on any
     * response, and onEvent hides it on a VolleyError.
     */
    ProgressBar loadMoreBar;
    /**
     * Holds the six tabs; setmFocusView is pointed at the current tab each time the tag changes.
     */
    private FocusChildLinearLayout tagLayout;
    /**
     * all：all search type movie：movie teleplay：tvplay cartoon：comic
     * variety show：show documentary：documentary
     */
    private String currTag = "";
    /**
     * Created by the first setSearchResult call and reused afterwards. It is null before that,
     * which doHidding checks for.
     */
    SearchResultAdapter adapter;

    /**
     * Empties the grid by swapping in a fresh empty list and notifying, so the grid redraws with
     * no items. Before the first result has created the adapter, this step is skipped. It also
     * stops the loading animation if it is still running.
     */
    public void doHidding() {
        if (adapter != null) {
            adapter.setmItems(new ArrayList<VideoItem>());
            adapter.notifyDataSetChanged();
        }
        if (loadingAnim != null && loadingAnim.isRunning()) {
            stopProgressAnim();
        }
    }

    /**
     * Returns the type last chosen; this is an empty string after the all tab or
     * setCurrTagWithAll.
     */
    public String getCurrTag() {
        return currTag;
    }

    /**
     * Only swaps the no-result image for the grid; the items themselves come from setSearchResult.
     */
    public void handleHasResult() {
        noResultImage.setVisibility(View.GONE);
        resultGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-result image, empties the adapter and hides the grid. setSearchResult must
     * already have created the adapter.
     */
    public void handleNoResult() {
        noResultImage.setVisibility(View.VISIBLE);
        adapter.clearItems();
        resultGrid.setVisibility(View.GONE);
    }

    /**
     * setSearchResult hands this fragment to SearchResultAdapter as its LoadMoreListener. That is
     * how paging requests reach here, unchanged, before going on to loadMoreResult.
     */
    @Override
    public void loadMore(int start, int limit) {
        loadMoreResult(start, limit);
    }

    /**
     * Reads the query from the host cast to OnlineSearchActivity, so any other host throws
     * ClassCastException. A blank query sends nothing and leaves the bar hidden. Otherwise the bar
     * is shown, and the request carries currTag so paging stays inside the selected category.
     */
    public void loadMoreResult(int start, int limit) {
        OnlineSearchActivity activity = (OnlineSearchActivity) getActivity();
        String key = activity.getInputText();
        if (!UrlEncoder.isBlank(key)) {
            loadMoreBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("w", key);
            params.put("type", currTag);
            // Paging values are sent as decimal strings; for example, start 20 and limit 20 become
            // "20" and "20".
            params.put("start", start + "");
            params.put("limit", limit + "");
            // The API object is looked up by the key 28 and cast. Only a success listener is
            // passed here, so for failures the bar is hidden by onEvent when a VolleyError is
            // posted on the bus.
            OnlineVideoApi api = (OnlineVideoApi) ApiFactory.getApi(28);
            api.getOnlineVideo(getActivity(), new LoadMoreResponseListener(this), params);
        }
    }

    /**
     * Every tab case follows the same order. It sets currTag, points tagLayout at the tab, starts
     * a new search for that tag, then colors the chosen tab enabled and the other five disabled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_online_search_result_all:
                currTag = "";
                tagLayout.setmFocusView(allTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                break;
            case R.id.tv_online_search_result_movie:
                currTag = "movie";
                tagLayout.setmFocusView(movieTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                break;
            case R.id.tv_online_search_result_teleplay:
                currTag = "tvplay";
                tagLayout.setmFocusView(teleplayTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                break;
            case R.id.tv_online_search_result_cartoon:
                currTag = "comic";
                tagLayout.setmFocusView(cartoonTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                break;
            case R.id.tv_online_search_result_variety_show:
                currTag = "show";
                tagLayout.setmFocusView(varietyTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                break;
            case R.id.tv_online_search_result_documentary:
                currTag = "documentary";
                tagLayout.setmFocusView(documentaryTab);
                ((OnlineSearchActivity) getActivity()).searchResult(currTag);
                allTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
                documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
                break;
            // Only the six tabs get this click listener in onViewCreated, so any other id throws
            // instead of being ignored.
            default:
                throw new RuntimeException("Unexpect case:" + view.getId());
        }
    }

    /**
     * Registers on the default EventBus as soon as the fragment exists, before any view is
     * inflated; onDestroy removes the registration again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.online_search_result_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives VolleyError events posted on the default bus. The null check covers an error that
     * arrives after onCreate has registered but before onViewCreated has found the bar.
     */
    @SuppressWarnings("unused")
    public void onEvent(VolleyError error) {
        if (loadMoreBar != null) {
            loadMoreBar.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the focused tab the focus background and restores a transparent one when focus leaves.
     * An unrecognized id changes the all tab instead of throwing, unlike onClick.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            switch (view.getId()) {
                case R.id.tv_online_search_result_all:
                    allTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                case R.id.tv_online_search_result_movie:
                    movieTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                case R.id.tv_online_search_result_teleplay:
                    teleplayTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                case R.id.tv_online_search_result_cartoon:
                    cartoonTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                case R.id.tv_online_search_result_variety_show:
                    varietyTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                case R.id.tv_online_search_result_documentary:
                    documentaryTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
                default:
                    allTab.setBackgroundResource(R.drawable.sub_title_focus_bg);
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.tv_online_search_result_all:
                    allTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                case R.id.tv_online_search_result_movie:
                    movieTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                case R.id.tv_online_search_result_teleplay:
                    teleplayTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                case R.id.tv_online_search_result_cartoon:
                    cartoonTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                case R.id.tv_online_search_result_variety_show:
                    varietyTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                case R.id.tv_online_search_result_documentary:
                    documentaryTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
                default:
                    allTab.setBackgroundResource(R.drawable.transparent_shape);
                    break;
            }
        }
    }

    /**
     * An item with a thumbnail opens the detail screen by its sid. An item without one is played
     * directly, with its sid, dlink, path and title packed into a Pcs and sent under the "pan"
     * extra.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VideoItem item = adapter.getItem(i);
        if (!UrlEncoder.isEmpty(item.getThumb())) {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            intent.putExtra("sid", adapter.getItem(i).getSid());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            Pcs pcs = new Pcs();
            String sid = item.getSid();
            // A missing sid is replaced by the current time in milliseconds as a decimal string,
            // so the player still receives a non-empty sid.
            if (UrlEncoder.isEmpty(sid)) {
                sid = System.currentTimeMillis() + "";
            }
            pcs.setSid(sid);
            pcs.setDlink(item.getDlink());
            pcs.setPath(item.getPath());
            pcs.setTitle(item.getTitle());
            intent.putExtra("pan", pcs);
            intent.putExtra("play_type", PlayType.pan.getType());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds every view and wires the listeners; the grid is given mainLayout as its parent layout.
     * The all tab starts as tagLayout's focus view, which matches the initial empty currTag, and
     * the loading animation is started here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainLayout = (RelativeLayout) view.findViewById(R.id.rl_online_search_result_main);
        noResultImage = (ImageView) view.findViewById(R.id.iv_online_search_result_no_result_img);
        resultGrid = (AnimGridView) view.findViewById(R.id.gv_online_search_result_result);
        resultGrid.setmParentLayout(mainLayout);
        resultGrid.setRowLastTurnToRowFirst(false);
        resultGrid.setOnItemClickListener(this);
        allTab = (TextView) view.findViewById(R.id.tv_online_search_result_all);
        allTab.setOnFocusChangeListener(this);
        allTab.setOnClickListener(this);
        movieTab = (TextView) view.findViewById(R.id.tv_online_search_result_movie);
        movieTab.setOnFocusChangeListener(this);
        movieTab.setOnClickListener(this);
        teleplayTab = (TextView) view.findViewById(R.id.tv_online_search_result_teleplay);
        teleplayTab.setOnFocusChangeListener(this);
        teleplayTab.setOnClickListener(this);
        cartoonTab = (TextView) view.findViewById(R.id.tv_online_search_result_cartoon);
        cartoonTab.setOnFocusChangeListener(this);
        cartoonTab.setOnClickListener(this);
        varietyTab = (TextView) view.findViewById(R.id.tv_online_search_result_variety_show);
        varietyTab.setOnFocusChangeListener(this);
        varietyTab.setOnClickListener(this);
        documentaryTab = (TextView) view.findViewById(R.id.tv_online_search_result_documentary);
        documentaryTab.setOnFocusChangeListener(this);
        documentaryTab.setOnClickListener(this);
        loadMoreBar = (ProgressBar) view.findViewById(R.id.pb_online_search_result_loading_more);
        tagLayout = (FocusChildLinearLayout) view.findViewById(R.id.fcll_online_search_result_tag_layout);
        tagLayout.setmFocusView(allTab);
        startProgressAnim();
    }

    /**
     * Resets the tabs to the all state without starting a search, unlike onClick. The isAdded
     * check skips everything when the fragment is not attached, because getResources would throw
     * in that state.
     */
    public void setCurrTagWithAll() {
        if (isAdded()) {
            currTag = "";
            tagLayout.setmFocusView(allTab);
            allTab.setTextColor(getResources().getColor(R.color.online_search_text_enable_color));
            movieTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
            teleplayTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
            cartoonTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
            varietyTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
            documentaryTab.setTextColor(getResources().getColor(R.color.online_search_text_unenable_color));
        }
    }

    /**
     * The first call builds the adapter, with this fragment as its load-more listener, and
     * attaches it to the grid. Later calls replace the items and notify. They then reset the
     * grid's ever-focused flag and move its current position and selection back to 0, so a new
     * search starts at the top.
     */
    public void setSearchResult(VideoListResult result) {
        if (adapter == null) {
            adapter = new SearchResultAdapter(getActivity(), result.getItems(), this);
            resultGrid.setAdapter(adapter);
        } else {
            adapter.setmItems(result.getItems());
            adapter.notifyDataSetChanged();
            resultGrid.setEverHasFocused(false);
            resultGrid.setCurrentPosition(0);
            resultGrid.setSelection(0);
        }
    }
}
