/*
 * Shows a list of recommended titles fetched once, when the fragment is created.
 * RecommendResponseListener answers the request by filling listView; RecommendErrorListener only
 * stops the loading animation. Picking an item launches the recommend-result screen with that
 * item's title.
 */
package com.baidu.tv.launcher.search.online;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.comm.ui.BaseListView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.model.video.RecommendItem;
import com.baidu.tv.launcher.library.model.video.RecommendResult;
import com.baidu.tv.launcher.search.online.adapter.RecommendAdapter;
import com.baidu.tv.volley.Response;

/**
 * The cast warning is suppressed for the RecommendItem cast in onItemClick.
 */
@SuppressWarnings("cast")
public class RecommendFragment extends LoadingFragment implements AdapterView.OnItemClickListener {

    /**
     * Set by RecommendResponseListener on the first successful response, which is why it is
     * package-visible.
     */
    RecommendAdapter<RecommendItem> adapter;
    BaseListView listView;

    private void loadRecommend() {
        OnlineVideoApi api = (OnlineVideoApi) ApiFactory.getApi(28);
        Activity activity = getActivity();
        Response.Listener<RecommendResult> listener = new RecommendResponseListener(this);
        BaseErrorListener errorListener = new RecommendErrorListener(this, activity);
        // The request starts in onCreate, before the view exists, and sends no parameters. The
        // response listener uses listView, which onViewCreated assigns.
        api.getOnlineVideoRecommend(activity, listener, errorListener, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRecommend();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_fragment, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Launches by action string rather than by class, so whichever activity declares that
        // action receives the title in action_data.
        Intent intent = new Intent("search.online.recommendresultactivity");
        intent.putExtra("action_data", ((RecommendItem) adapter.getItem(i)).getTitle());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (BaseListView) view.findViewById(R.id.lv_search_hint_fmt);
        listView.setOnItemClickListener(this);
        // Fills the inherited loading fields that the progress animation methods use. The image's
        // background must be an AnimationDrawable or the cast throws.
        loadingContent = (LinearLayout) view.findViewById(R.id.ll_loading_content);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading_img);
        loadingAnim = (AnimationDrawable) loadingImage.getBackground();
        startProgressAnim();
    }
}
