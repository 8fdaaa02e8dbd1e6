/*
 * Shows the end-of-playback screen with replay and quit buttons and, only for the own and t5 play
 * types, a horizontal row of related videos. onAttach takes the PlayInfoController from the
 * hosting VideoPlayerActivity and starts the related-video request using the "sid" extra of the
 * activity's intent. The response is written into mAdapter, which onCreateView creates when it
 * builds that row. Both buttons share one listener that reports to the controller, and focus
 * handling differs between pad and non-pad devices.
 */
package com.baidu.tv.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.api.PlayerApi;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.PlayType;
import com.baidu.tv.player.model.VideoDetailGuessInfo;
import com.baidu.tv.player.ui.adapter.VideoRelatedAdapter;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

public class PlayCompleteFragment extends BaseFragment {
    /**
     * Set in onAttach from the host activity; the button listener does nothing while it is still
     * null.
     */
    PlayInfoController mController;
    VideoRelatedAdapter mAdapter;
    /**
     * Shared by both buttons. Replay logs the event, restarts through the controller and then
     * closes this fragment. Quit logs the event and leaves closing to the controller's playFinish.
     */
    private View.OnClickListener mBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mController == null) {
                return ;
            }
            if(v.getId() == R.id.vplay_btn_replay) {
                StatisticsAgent.onEvent(getActivity(), "video_finish", "replay");
                mController.rePlay();
                finish();
            } else if(v.getId() == R.id.vplay_btn_quit) {
                StatisticsAgent.onEvent(getActivity(), "video_finish", "quit");
                mController.playFinish();
            }
        }
    };
    /**
     * Computed once in onCreate and read by onCreateView to choose the focus behaviour.
     */
    private boolean isPad;
    public static PlayCompleteFragment  newInstance() {
        PlayCompleteFragment f = new PlayCompleteFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String sid = activity.getIntent().getStringExtra("sid");
        // The host must be a VideoPlayerActivity, otherwise this cast throws ClassCastException
        // during attach.
        mController = ((VideoPlayerActivity) activity).getPlayInfoController();
        loadVideoRelated(activity, sid);
    }

    private void loadVideoRelated(Context context, String sid) {
        // This uses the same play-type test as onCreateView, so related items are requested only
        // when the layout with the list is inflated. Other types make no request.
        if(mController.getPlayType().equals(PlayType.own) || mController.getPlayType().equals(PlayType.t5)) {
            PlayerApi.getInstance().getVideoRelated(context, sid, new ResponseListener<VideoDetailGuessInfo>() {
                @Override
                public void onResponse(VideoDetailGuessInfo response) {
                    List<VideoListItem> list =  response.getItems();
                    // A null or empty item list leaves the adapter untouched. Otherwise items are
                    // appended and the whole list is redrawn.
                    if(!CollectionUtil.isEmpty(list)) {
                        mAdapter.addList(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPad = DeviceUtils.checkIsPad(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // The own and t5 types get the layout with the related list. Every other type gets a
        // second layout that only needs the two buttons.
        if(mController.getPlayType().equals(PlayType.own) || mController.getPlayType().equals(PlayType.t5)) {
            root = inflater.inflate(R.layout.vplayer_complete_fragment, container, false);
            RecyclerView rv = (RecyclerView) root.findViewById(R.id.vplay_complete_list);
            rv.setHasFixedSize(true);
            rv.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(root.getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(llm);
            mAdapter = new VideoRelatedAdapter();
            // The clicked row's tag is the VideoListItem set by the adapter when binding. Its sid
            // is sent to the "com.baidu.tv.videodetail" action, and then the whole player activity
            // is finished instead of only this fragment.
            mAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsAgent.onEvent(getActivity(), "video_finish", "menu");
                    VideoListItem item = (VideoListItem) v.getTag();
                    Intent intent = new Intent("com.baidu.tv.videodetail");
                    intent.putExtra("sid", item.getSid());
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            rv.setAdapter(mAdapter);
        } else {
            root = inflater.inflate(R.layout.vplayer_complete_fragment2, container, false);
        }
        View btnReplay = root.findViewById(R.id.vplay_btn_replay);
        View btnQuit = root.findViewById(R.id.vplay_btn_quit);
        btnReplay.setOnClickListener(mBtnListener);
        btnQuit.setOnClickListener(mBtnListener);

        // On non-pad devices the quit button takes initial focus, so the first confirm press
        // quits.
        if(!isPad) {
            btnQuit.requestFocus();
        }

        // On pads the buttons cannot take focus in touch mode, so the first tap triggers a click
        // instead of only focusing the button.
        if(isPad) {
            btnReplay.setFocusableInTouchMode(false);
            btnQuit.setFocusableInTouchMode(false);
        }
        return root;
    }
}
