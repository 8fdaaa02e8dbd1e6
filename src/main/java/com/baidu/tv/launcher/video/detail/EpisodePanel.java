/*
 * Shows a category bar and a 32-button episode grid for a video, and starts playback when an
 * episode button is clicked. The constructor stores the episode map, whose key order becomes the
 * category indexes, and calls init, which builds one category button per key and inflates the
 * grid. getEpisodeData then takes a category index. It finds the requested episode number and
 * records it through setCurrentEpisode, fills the grid through refreshEpisodes, and highlights the
 * selected category; when an episode number was given, it also posts a ScrollRunnable that scrolls
 * the category bar. Button labels are dated issue labels when the detail's vtype is "show" and
 * two-digit numbers otherwise.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.model.VideoEpisodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 电视剧的选集面板
 * 
 */
public class EpisodePanel extends TVRelativeLayout implements View.OnClickListener {
	/**
	 * Pixel gap between category buttons; ScrollRunnable adds it to cataWidth to get the
	 * horizontal step per category.
	 */
	int cataMargin;
	HorizontalScrollView cataScrollView;
	int cataWidth;
	protected Context context;
	private OnRefreshListener refreshListener;
	/**
	 * Playback position sent to the player as the "position" extra; it stays 0 until
	 * setRecentPosition is called.
	 */
	private long recentPosition;
	/**
	 * Selection state written only by setCurrentEpisode: selectedEpisodeInPage is episodeIndex %
	 * 32, selectedRow is episodeIndex / 32, and selectedCata is the category index.
	 */
	protected int selectedEpisodeInPage = 0;
	protected int selectedRow = 0;
	protected int selectedCata = 0;
	private int cataPage = 0;
	private int pageIndex = 0;
	protected int episodeCount;	
	ArrayList<String> cataNames;	
	protected TextView[] episodeViews;	
	/**
	 * Grid button ids in display order; slot i of episodeViews is the view found with
	 * buttonIds[i].
	 */
	protected int[] buttonIds = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
			R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn15,
			R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn20, R.id.btn21, R.id.btn22, R.id.btn23,
			R.id.btn24, R.id.btn25, R.id.btn26, R.id.btn27, R.id.btn28, R.id.btn29, R.id.btn30, R.id.btn31,
			R.id.btn32, };
	private int episodeIndex;
	private LinearLayout cataLayout;	
	private int[] rangeButtonIds = { R.id.range_btn1, R.id.range_btn2, R.id.range_btn3, R.id.range_btn4,
			R.id.range_btn5 };
	private LinearLayout hiddenCataLayout;
	private TextView[] rangeViews;
	private int episodesPerPage = 0;
	private AtomicBoolean firstLoad = new AtomicBoolean(true);
	private LinearLayout episodeContainer;
	private VideoDetailInfo detailInfo;
	private VideoSourceSiteInfo siteInfo;
	private boolean isShow = false;
	private Map<String, List<VideoEpisodeInfo>> episodeInfoGroups;
	private Map<String, List<EpItem>> episodeGroups;

	public EpisodePanel(Context context, Map<String, List<EpItem>> episodeGroups, VideoDetailInfo detailInfo,
			VideoSourceSiteInfo videosourceinfo) {
		super(context);
		this.context = context;
		this.detailInfo = detailInfo;
		this.siteInfo = videosourceinfo;
		// 32 buttons times 5, i.e. 160; used only to derive pageIndex in setCurrentEpisode.
		episodesPerPage = 32 * 5;
		this.episodeGroups = episodeGroups;
		// Positions in this list are the category indexes used by getEpisodeData, refreshCataText
		// and the category buttons; their order is the iteration order of the given map's key set.
		cataNames = new ArrayList<String>(episodeGroups.keySet());
		// "show" switches to the dated-label layout, whose rows of 4 can be hidden as a whole.
		isShow = "show".equals(detailInfo.getVtype());
		episodeViews = new TextView[32];
		rangeViews = new TextView[5];
		episodeInfoGroups = new HashMap<String, List<VideoEpisodeInfo>>();
		init();
	}

	/**
	 * Picks the button to focus. -1 gives the selected slot, D-pad left gives the last filled slot
	 * (10 items give episodeViews[9]), and D-pad right gives the first slot; any other key code
	 * gives null.
	 */
	private View findEpisodeView(int keyCode, List<EpItem> items) {
		View view = null;
		switch (keyCode) {
		case -1:
			view = episodeViews[selectedEpisodeInPage];
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			view = episodeViews[items.size() - 1];
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			view = episodeViews[0];
			break;
		}
		return view;
	}

	/**
	 * Show labels are the formatted date, a newline and the title. Other labels pad single digits,
	 * so episode 7 becomes "07" and 12 stays "12".
	 */
	private String formatEpisodeLabel(EpItem epItem) {
		String result = "";
		if (isShow) {
			StringBuffer sb = new StringBuffer();
			sb.append(formatDate("" + epItem.getEp())).append("\n").append(epItem.getTitle());
			result = sb.toString();
		} else {
			result = epItem.getEp() < 10 ? String.valueOf("0" + epItem.getEp()) : String.valueOf(epItem.getEp());
		}
		return result;
	}

	/**
	 * An 8-character number such as "20150301" becomes "2015-03-01期"; any other length just gets
	 * "期" appended, and null gives an empty string.
	 */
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
	 * Handles grid slots past the item count col. Slots up to the next multiple of 4 turn
	 * INVISIBLE, which keeps the last row's shape. In show mode, the first slot of each later row
	 * hides that whole row with GONE. With col 6, slots 6 and 7 go invisible and row 2 (slots 8 to
	 * 11) is removed; outside show mode every leftover slot is just INVISIBLE.
	 */
	private void updateEpisodeVisibility(View view, int i, int col) {
		int raminder = col % 4;
		int lastCol = raminder == 0 ? 0 : 4 - raminder;
		if (i < col + lastCol || !isShow) {
			view.setVisibility(View.INVISIBLE);
		} else if (i % 4 == 0) {
			int index = i / 4;
			episodeContainer.getChildAt(index).setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the 32 slots from items in order; episodeCount is set to the list size, and items
	 * beyond the 32nd are not shown.
	 */
	private void refreshEpisodes(List<EpItem> items, View focusView) {
		if (items != null) {
			TextView episodeView = null;
			episodeCount = items.size();
			for (int i = 0; i < 32; i++) {
				episodeView = episodeViews[i];
				episodeView.setFocusable(true);
				if (i >= episodeCount) {
					updateEpisodeVisibility(episodeView, i, episodeCount);
					continue;
				}
				EpItem epItem = items.get(i);
				if (epItem != null) {
					String epName = formatEpisodeLabel(epItem);
					episodeView.setText(epName);
				}
				bindEpisodeView(episodeView, i, epItem);
				// selectedRow and selectedCata are set together by setCurrentEpisode and are equal
				// whenever the matched index is below 32, so the select background lands on slot
				// selectedEpisodeInPage.
				if (i == selectedEpisodeInPage && selectedRow == selectedCata) {
					episodeView.setBackgroundResource(R.drawable.bg_common_menu_btn_select_selector);
				} else {
					episodeView.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
				}
			}
		}
	}

	/**
	 * 获取剧集View，电视剧和综艺剧集View不一致
	 */
	private View getEpisodeView() {
		// episodeContainer is kept because updateEpisodeVisibility and bindEpisodeView reach row
		// layouts through getChildAt(i / 4) on it; only ids found in the inflated layout get the
		// selector and the click listener.
		int id = isShow ? R.layout.video_detail_show_episode : R.layout.video_detail_tvplay_episode;
		episodeContainer = (LinearLayout) LayoutInflater.from(context).inflate(id, null);
		for (int i = 0; i < 32; i++) {
			episodeViews[i] = (TextView) episodeContainer.findViewById(buttonIds[i]);
			if (episodeViews[i] != null) {
				if (i == 0) {
					episodeViews[i].requestFocus();
				}
				episodeViews[i].setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
				episodeViews[i].setOnClickListener(this);
			}
		}
		return episodeContainer;
	}

	/**
	 * In show mode the first slot of each row makes its row visible again, undoing a GONE left by
	 * an earlier, shorter list. The tag is the EpItem that onClick reads back.
	 */
	protected void bindEpisodeView(View episodeView, int i, EpItem epItem) {
		if (i % 4 == 0 && isShow) {
			int index = i / 4;
			episodeContainer.getChildAt(index).setVisibility(View.VISIBLE);
		}
		episodeView.setTag(epItem);
		episodeView.setVisibility(View.VISIBLE);
	}

	/**
	 * 
	 * @param ep
	 *            传入的集数
	 */
	public void getEpisodeData(int cataIndex, int ep, int keyCode) {
		// cataIndex indexes cataNames, so it must lie between 0 and the category count minus 1.
		String cata = cataNames.get(cataIndex);
		List<EpItem> items = episodeGroups.get(cata);
		int epCount = items.size();
		// A given episode number is matched against EpItem.getEp in list order; if none matches,
		// the previous selection stays. An ep of -1 only resets episodeIndex.
		if (ep != -1) {
			EpItem item = null;
			for (int i = 0; i < epCount; i++) {
				item = items.get(i);
				if (item != null) {
					if (item.getEp() == ep) {
						setCurrentEpisode(i, cataIndex);
						break;
					}
				}
			}
		} else {
			episodeIndex = 0;
		}
		// The key code only chooses which button is looked up, as described at findEpisodeView.
		View focusView = findEpisodeView(keyCode, items);
		refreshEpisodes(items, focusView);
		refreshCataText();
		// The scroll is posted 200 ms later on a Handler created on the calling thread, so this
		// call needs a thread with a Looper, normally the UI thread.
		if (ep != -1) {
			int columnCount = episodeGroups.size(); // 栏目条数
			new Handler().postDelayed(new ScrollRunnable(this,columnCount, cataIndex), 200);
		}
	}

	/**
	 * Called from the constructor; every other method relies on the views and sizes it sets up.
	 */
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.video_detail_episode, null);
		this.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		cataScrollView = (HorizontalScrollView) view.findViewById(R.id.pad_ep_cata_scrollview);
		cataScrollView.setVisibility(View.VISIBLE);
		hiddenCataLayout = (LinearLayout) view.findViewById(R.id.ep_cata_layout);
		hiddenCataLayout.setVisibility(View.GONE);
		// Looked up on this panel rather than on view, which works because view was already added
		// as a child above.
		cataLayout = (LinearLayout) findViewById(R.id.pad_ep_cata_layout);
		ScrollView sv = (ScrollView) view.findViewById(R.id.episode_sv);
		sv.addView(getEpisodeView());
		// Each category button is cataWidth wide, with cataMargin before every button but the
		// first, matching the per-category step that ScrollRunnable multiplies by.
		cataWidth = DimenUtils.getDimensionHorizontal(context, 213.2f);		
		cataMargin = DimenUtils.getDimensionHorizontal(context, 15);
		int count = this.cataNames.size();
		for (int i = 0; i < count; i++) {
			TVTextView btn = new TVTextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cataWidth, LayoutParams.MATCH_PARENT);
			lp.weight = 1.0f;
			if (i != 0) {
				lp.leftMargin = cataMargin;
			}
			btn.setText(cataNames.get(i));
			// CataNameClickListener maps this tag back to a position with indexOf.
			btn.setTag(cataNames.get(i));
			btn.setTextColor(Color.parseColor("#ffffff"));
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(context, 30));
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
			btn.setOnClickListener(new CataNameClickListener(this));
			cataLayout.addView(btn, lp);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the EpItem set by bindEpisodeView; the listener is told before the player
		// starts.
		EpItem epItem = (EpItem) v.getTag();
		if (refreshListener != null) {
			refreshListener.refreshEpDialogStatus();
		}
		Intent mIntent = new Intent(context, VideoPlayerActivity.class);
		mIntent.putExtra("sid", detailInfo.getSid());
		mIntent.putExtra("thum", detailInfo.getPoster());
		mIntent.putExtra("play_type", siteInfo.getPlay_type());
		mIntent.putExtra("site", siteInfo.getSite());
		mIntent.putExtra("position", recentPosition);
		mIntent.putExtra("title", detailInfo.getTitle());
		mIntent.putExtra("ep", epItem.getEp());
		// With CLEAR_TOP, activities above an existing player instance in the task are closed
		// instead of a second player being stacked on top.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(mIntent);
	}
	
	/**
	 * Gives the button at selectedCata the select background and resets all the others; missing
	 * children are skipped.
	 */
	public void refreshCataText() {
		int count = cataNames.size();
		for (int i = 0; i < count; i++) {
			View v = cataLayout.getChildAt(i);				
			if (i == selectedCata) {
				if (v != null)					
					v.setBackgroundResource(R.drawable.bg_common_menu_btn_select_selector);			
			} else {
				if (v != null)					
					v.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
			}
		}
	}

	/**
	 * Folds the category and the in-list index into one number, then splits it again. For
	 * cataIndex 6 and index 3: episodeIndex is 195, selectedEpisodeInPage 3, selectedRow 6,
	 * cataPage 1, and pageIndex 195 / 160 = 1.
	 */
	public void setCurrentEpisode(int index, int cataIndex) {
		this.episodeIndex = cataIndex * 32 + index;
		selectedEpisodeInPage = episodeIndex % 32;
		selectedRow = episodeIndex / 32;
		selectedCata = cataIndex;
		cataPage = cataIndex / 5;
		pageIndex = episodeIndex / episodesPerPage;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setRecentPosition(long position) {
		this.recentPosition = position;
	}
}
