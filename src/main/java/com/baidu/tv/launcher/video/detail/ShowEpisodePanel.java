/*
 * Episode grid for dated shows, built on BaseEpisodeView: 32 buttons in rows of four, each
 * labelled with an issue date and a title. getEpisodeView inflates the layout with every button
 * hidden and links focus so that left and right move across row ends. bindEpisodes then labels and
 * reveals one button per item, hides unused rows, highlights the selected button and moves focus
 * to the given view.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;
import com.baidu.tv.player.model.EpItem;

import java.util.List;
import java.util.Map;

public class ShowEpisodePanel extends BaseEpisodeView {
	private LinearLayout episodeContainer;

	public ShowEpisodePanel(Context context, Map<String, List<EpItem>> episodes, VideoDetailInfo info,
			VideoSourceSiteInfo site) {
		super(context, episodes, info, site);
	}

	private String formatDate(String text) {
		String result = "";
		if (text != null) {
			if (text.length() == 8) {
				result = text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6) + "期";
			} else {
				result = text + "期";
			}
		}
		return result;
	}

	/**
	 * Handles slots past the item count col. Slots up to the next multiple of 4 go INVISIBLE, and
	 * the first slot of each later row hides that row with GONE. With col 6, slots 6 and 7 are
	 * invisible and row 2 is removed.
	 */
	private void updateEpisodeVisibility(View view, int i, int col) {
		int raminder = col % 4;
		int lastCol = raminder == 0 ? 0 : 4 - raminder;
		if (i < col + lastCol) {
			view.setVisibility(View.INVISIBLE);
		} else if (i % 4 == 0) {
			int index = i / 4;
			episodeContainer.getChildAt(index).setVisibility(View.GONE);
		}
	}

	@Override
	protected String getEpisodeText(EpItem epItem) {
		StringBuffer sb = new StringBuffer();
		sb.append(formatDate("" + epItem.getEp())).append("\n").append(epItem.getTitle());
		return sb.toString();
	}

	/**
	 * The first slot of each row makes its row visible again, undoing a GONE from an earlier,
	 * shorter list; the tag holds the EpItem.
	 */
	protected void bindEpisodeView(View episodeView, int i, EpItem epItem) {
		if (i % 4 == 0) {
			int index = i / 4;
			episodeContainer.getChildAt(index).setVisibility(View.VISIBLE);
		}
		episodeView.setTag(epItem);
		episodeView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindEpisodes(List<EpItem> items, View focusView) {
		if (items != null) {
			TextView episodeView = null;
			// Only the first 32 items are shown.
			columnCount = items.size();
			for (int i = 0; i < 32; i++) {
				episodeView = episodeViews[i];
				episodeView.setFocusable(true);
				if (i >= columnCount) {
					updateEpisodeVisibility(episodeView, i, columnCount);
					continue;
				}
				EpItem epItem = items.get(i);
				if (epItem != null) {
					String epName = getEpisodeText(epItem);
					episodeView.setText(epName);
				}
				bindEpisodeView(episodeView, i, epItem);
				// The highlight needs both the slot and the page to match the stored selection.
				if (i == selectedBtnIndex && pageIndex == cataIndex) {
					episodeView.setBackgroundResource(R.drawable.bg_common_menu_btn_select_selector);
				} else {
					episodeView.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
				}
			}
			// focusView is focused whenever items is non-null, so it must not be null then.
			focusView.requestFocus();
		}
	}
	
	@Override
	protected boolean isFocusInEpisodes(View v) {
		int id = v.getId();
		return id == R.id.btn1 || id == R.id.btn2 || id == R.id.btn3 || id == R.id.btn4;
	}

	@Override
	protected View getEpisodeView() {
		episodeContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.video_detail_show_episode,
				null);
		// Counts the rows whose fourth button exists; with all 32 ids present this is 8.
		int rowCount = 0;
		for (int i = 0; i < 32; i++) {
			episodeViews[i] = (TextView) episodeContainer.findViewById(episodeButtonIds[i]);
			if (episodeViews[i] != null) {
				episodeViews[i].setKeyListener(this);
				if (i == 0) {
					episodeViews[i].requestFocus();
				}
				if ((i + 1) % 4 == 0) {
					rowCount++;
				}
				episodeViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(context, 22));
				// Buttons start hidden; bindEpisodeView shows the ones that get an item.
				episodeViews[i].setVisibility(View.GONE);
				episodeViews[i].setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
				episodeViews[i].setOnFocusChangeListener(this);
				episodeViews[i].setOnClickListener(this);
			}
		}
		// Left from a row's first button goes to the previous row's last button, and right from a
		// row's last button goes to the next row's first. For row 1, slot 4 goes left to slot 3
		// and slot 7 goes right to slot 8.
		for (int i = 0; i < rowCount; i++) {
			int index = i * 4;
			if (index != 0) {
				episodeViews[index].setNextFocusLeftId(episodeButtonIds[index - 1]);
			}
			if (index != 28) { // 最后一行（28-31）右侧没有下一行可跳
				episodeViews[index + 3].setNextFocusRightId(episodeButtonIds[index + 4]);
			}
		}
		return episodeContainer;
	}
}
