/*
 * Episode picker for a series: getEpisodeView inflates a grid of up to 32 buttons, routes their
 * key, focus and click events to this panel, and links row ends for left and right focus moves.
 * bindEpisodes then fills the buttons from one list, showing two-digit episode numbers and hiding
 * unused slots. It highlights the button at selectedBtnIndex only when pageIndex equals cataIndex.
 * getEpisodeView must run first, because bindEpisodes reads every one of the 32 episodeViews
 * entries.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;
import com.baidu.tv.player.model.EpItem;

import java.util.List;
import java.util.Map;

public class TvPlayEpisodePanel extends BaseEpisodeView {

    public TvPlayEpisodePanel(Context context, Map<String, List<EpItem>> episodes, VideoDetailInfo videoInfo, VideoSourceSiteInfo site) {
        super(context, episodes, videoInfo, site);
    }

    @Override
    protected String getEpisodeText(EpItem item) {
        String text;
        // Numbers below 10 get a leading zero so labels share a width, for example episode 3
        // becomes "03" and episode 12 stays "12".
        if (item.getEp() < 10) {
            text = "0" + item.getEp();
        } else {
            text = item.getEp() + "";
        }
        return text;
    }

    @Override
    protected void bindEpisodes(List<EpItem> episodes, View site) {
        if (episodes == null) {
            return;
        }
        // columnCount records how many episodes this list holds. Slots at or past it are hidden,
        // and only the first 32 items can ever be shown.
        columnCount = episodes.size();

        // Every slot is reset on each call, so buttons left over from a longer list are hidden
        // rather than keeping stale episodes.
        for (int i = 0; i < 32; i++) {
            TextView tv = episodeViews[i];
            tv.setFocusable(true);
            if (i >= columnCount) {
                tv.setVisibility(View.INVISIBLE);
                continue;
            }

            EpItem epIsSd = episodes.get(i);
            // A null item keeps the button's previous text but still gets a null tag and stays
            // visible.
            if (epIsSd != null) {
                tv.setText(getEpisodeText(epIsSd));
            }
            tv.setTag(epIsSd);

            tv.setVisibility(View.VISIBLE);
            // The selected look applies only when the selected index is on the page currently
            // being bound.
            if (i == selectedBtnIndex && pageIndex == cataIndex) {
                tv.setBackgroundResource(R.drawable.bg_common_menu_btn_select_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
            }
        }
        // Focus goes to the view passed in as site after binding, not to an episode button.
        site.requestFocus();
    }


    @Override
    protected boolean isFocusInEpisodes(View v) {
        int id = v.getId();
        // Only the eight ids btn1 to btn8 count as focus inside the episodes; every other id
        // returns false.
        if (id != R.id.btn1
                && id != R.id.btn2
                && id != R.id.btn3
                && id != R.id.btn4
                && id != R.id.btn5
                && id != R.id.btn6
                && id != R.id.btn7
                && id != R.id.btn8) {
            return false;
        }
        return true;
    }

    @Override
    protected View getEpisodeView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View episodeSetDlgView = inflater.inflate(R.layout.video_detail_tvplay_episode, null);
        int rowCount = 0;
        // rowCount goes up at each found index 7, 14, 21 and 28, so a fully found grid of 32 gives
        // 4 rows.
        for (int i = 0; i < 32; i++) {
            episodeViews[i] = (TextView) episodeSetDlgView.findViewById(episodeButtonIds[i]);
            if (episodeViews[i] != null) {
                episodeViews[i].setKeyListener(this);
                if (i == 0) {
                    episodeViews[i].requestFocus();
                }
                if (i != 0 && i % 7 == 0) {
                    rowCount++;
                }
                episodeViews[i].setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
                episodeViews[i].setOnFocusChangeListener(this);
                episodeViews[i].setOnClickListener(this);
            }
        }
        // 8*4的布局
        for (int row = 0; row < rowCount; row++) {
            //每一行的每一列
            for (int column = 0; column < 8; column++) {
                // Only the first and last columns act. A row's first button moves left to the
                // previous row's last, so button 8 goes to 7. A row's last button moves right to
                // the next row's first, so button 7 goes to 8.
                if (column == 0) {
                    //每一行的第一个点
                    if (row != 0) {
                        episodeViews[row * 8].setNextFocusLeftId(episodeButtonIds[row * 8 - 1]);
                    }
                } else if (column == 7) {
                    //每一行的最后一个点，第4行除外
                    if (row != 3) {
                        episodeViews[(row + 1) * 8 - 1].setNextFocusRightId(episodeButtonIds[(row + 1) * 8]);
                    }
                }
            }
        }
        return episodeSetDlgView;
    }


}
