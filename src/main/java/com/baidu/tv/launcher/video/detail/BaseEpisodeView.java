/*
 * Episode picker for the video detail screen. It shows a grid of up to 32 episode buttons for one
 * group and a row of five range buttons that name the groups, and the D-pad pages through both.
 * Groups are the keys of the episode map, in its iteration order. cataIndex picks the group in the
 * grid and cataPageIndex picks which five names the range row shows. getEpisodeData loads a group,
 * lets the subclass bind it through bindEpisodes, then redraws the range row with refreshCataText,
 * while a click on an episode starts the player.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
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
 * 视频详情，剧集view
 */
public abstract class BaseEpisodeView extends TVRelativeLayout implements
		View.OnFocusChangeListener, KeyListener, View.OnClickListener {

	/**
	 * Column count of the episode grid, never assigned in this class; onKeyDown treats the button
	 * at episodeButtonIds[columnCount - 1] as the spot where Right moves on to the next group.
	 */
	protected int columnCount;
	/**
	 * Grid slot of the played episode (selectedPosition % 32); findFocusView focuses it when
	 * called with key code -1.
	 */
	protected int selectedBtnIndex = 0;
	/**
	 * Index into cataNames of the group currently bound to the grid.
	 */
	protected int cataIndex = 0;
	protected int pageIndex = 0;

	/**
	 * Page of range buttons on screen, five names per page: slot i shows group cataPageIndex * 5 +
	 * i.
	 */
	int cataPageIndex = 0;
	/**
	 * Page holding the current group as tracked by episode-level stepping and range clicks; the
	 * moveTo*Episode methods shift it at multiples of five and then copy it into cataPageIndex so
	 * the range row follows the grid.
	 */
	int rangePageIndex = 0;
	/**
	 * Played episode as group * 32 + slot, or 0 once a group is loaded without a target episode.
	 */
	private int selectedPosition;
	private VideoDetailInfo detailInfo;
	private VideoSourceSiteInfo siteInfo;

	/**
	 * Episodes keyed by group name, kept as passed in.
	 */
	private Map<String, List<EpItem>> episodesBySite;
	private Map<String, List<VideoEpisodeInfo>> episodeInfosBySite;
	/**
	 * Group names in the map's key order at construction time; keys added to the map later are not
	 * picked up.
	 */
	private List<String> cataNames;

	// 视频集合view
	protected TextView[] episodeViews;
	// 分集
	private TextView[] rangeViews;

	/**
	 * Ids of the five range buttons, in the same order as rangeViews, which is also their
	 * Right-focus order.
	 */
	private int[] rangeButtonIds = { R.id.range_btn1, R.id.range_btn2,
			R.id.range_btn3, R.id.range_btn4, R.id.range_btn5 };

	/**
	 * Ids of the 32 grid buttons; onKeyDown checks only btn1 and the entry at columnCount - 1.
	 */
	protected int[] episodeButtonIds = { R.id.btn1, R.id.btn2, R.id.btn3,
			R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9,
			R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14,
			R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19,
			R.id.btn20, R.id.btn21, R.id.btn22, R.id.btn23, R.id.btn24,
			R.id.btn25, R.id.btn26, R.id.btn27, R.id.btn28, R.id.btn29,
			R.id.btn30, R.id.btn31, R.id.btn32 };

	protected Context context;
	private EpDialogRefreshListener refreshListener;
	/**
	 * Resume position sent to the player as the position extra; 0 until setRecentPosition is
	 * called.
	 */
	private long recentPosition;

	private View firstEpisodeView;
	private int episodesPerRange = 0;

	private AtomicBoolean ready = new AtomicBoolean(true);

	public BaseEpisodeView(Context context, Map<String, List<EpItem>> episodes,
			VideoDetailInfo detailInfo, VideoSourceSiteInfo site) {
		super(context);

		this.context = context;
		this.detailInfo = detailInfo;
		siteInfo = site;
		// setCurrentEpisode divides selectedPosition by this; since 160 = 5 * 32, the result is
		// the five-group page whenever the slot is below 32.
		episodesPerRange = 160;
		// 视频集合
		episodesBySite = episodes;
		cataNames = new ArrayList<String>(episodes.keySet());
		// 视频集合view
		episodeViews = new TextView[32];
		// 分集
		rangeViews = new TextView[5];
		episodeInfosBySite = new HashMap<String, List<VideoEpisodeInfo>>();

		// init runs inside this constructor, so the subclass's getEpisodeView is called before the
		// subclass's own field initializers have run.
		init();
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
	}

	protected abstract String getEpisodeText(EpItem episode);

	/**
	 * Picks the grid button to focus after a group loads. Key code -1, which CataClickListener
	 * passes, gives the played slot. Right gives the first button, Left gives the button of the
	 * last episode in the list, and any other key gives null.
	 */
	private View findFocusView(int keyCode, List<EpItem> episodes) {
		View view = null;
		switch (keyCode) {
		case -1:
			view = episodeViews[selectedBtnIndex];
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			view = episodeViews[0];
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			view = episodeViews[episodes.size() - 1];
			break;
		}
		return view;
	}

	private boolean isFirstCata() {
		return cataIndex == 0;
	}

	/**
	 * 回到上集
	 */
	private boolean moveToPrevEpisode(int keyCode) {
		// Left on the first grid button steps back one group. Before the decrement, an index that
		// is a multiple of five is first on its page, so the range page steps back too: cataIndex
		// 5 becomes 4 and rangePageIndex drops by one. The group loads with Left, so focus lands
		// on its last episode. The method returns true even on the first group, so the key is
		// still consumed.
		if (!isFirstCata()) {
			// 如果是5的倍数，上一集到前面的分集界面去了
			if (cataIndex % 5 == 0) {
				rangePageIndex--;
			}
			cataIndex--;

			// Moves the range row to the page of the group just chosen, so refreshCataText in
			// getEpisodeData draws that page and highlights the group.
			if (cataPageIndex != rangePageIndex) {
				cataPageIndex = rangePageIndex;
			}
			getEpisodeData(cataIndex, -1, keyCode);
		}
		return true;
	}

	private boolean isFirstRangePage() {
		return cataPageIndex == 0;
	}

	/**
	 * 回到下集
	 */
	private boolean moveToNextEpisode(int keyCode) {
		// After the increment, an index that is a multiple of five starts a new page: going from 4
		// to 5 raises rangePageIndex. Loading with Right focuses the first episode. On the last
		// group nothing changes, but the key is still consumed.
		if (!isLastEpisode()) {
			cataIndex++;
			if (cataIndex % 5 == 0) {
				rangePageIndex++;
			}
			if (cataPageIndex != rangePageIndex) {
				cataPageIndex = rangePageIndex;
			}
			getEpisodeData(cataIndex, -1, keyCode);
		}
		return true;
	}

	/**
	 * Up from inside the grid focuses the range button at cataIndex % 5, the current group's slot
	 * on its page; from anywhere else it returns false so the default focus search runs.
	 */
	private boolean focusRangeButton(View v) {
		boolean ret = false;
		if (isFocusInEpisodes(v)) {
			ret = true;

			int focusedId = cataIndex % 5;
			rangeViews[focusedId].requestFocus();
		}
		return ret;
	}

	/**
	 * 判断当前分集是否是最后一个分集
	 * 
	 * @return
	 */
	private boolean isLastEpisode() {
		return cataIndex + 1 == cataNames.size();
	}

	/**
	 * Down from a range button focuses the played slot when rangePageIndex * 5 + cataIndex equals
	 * selectedPosition / 32, otherwise the first button. For example, selectedPosition 70 with
	 * rangePageIndex 0 and cataIndex 2 gives 70 / 32 = 2, so slot 70 % 32 = 6 gets focus. Down
	 * from any other view returns false.
	 */
	private boolean focusEpisodeFromRange(View v) {
		boolean ret = false;
		int id = v.getId();
		// 从集数范围面板聚焦到视频集合
		if (id == R.id.range_btn1 || id == R.id.range_btn2
				|| id == R.id.range_btn3 || id == R.id.range_btn4
				|| id == R.id.range_btn5) {

			ret = true;
			if ((rangePageIndex * 5 + cataIndex) == (selectedPosition / 32)) {
				episodeViews[selectedPosition % 32].requestFocus();
			} else {
				episodeViews[0].requestFocus();
			}
		}
		return ret;
	}

	private boolean isLastRangePage() {
		int cataCount = cataNames.size();
		// Ceiling of groups / 5: 12 groups give 3 pages, 10 give 2.
		int pageCount = cataCount % 5 == 0 ? cataCount / 5 : cataCount / 5 + 1;
		return cataPageIndex + 1 == pageCount;
	}

	/**
	 * 分集按钮翻到上一页
	 */
	private boolean moveToPrevRangePage() {
		// Left on the first range button pages the names back and focuses the last button; the
		// grid keeps its group. On the first page the key is consumed and nothing moves.
		if (!isFirstRangePage()) {
			cataPageIndex--;
			refreshCataText();

			rangeViews[4].requestFocus();
		}
		return true;
	}

	/**
	 * 分集按钮翻到下一页
	 */
	private boolean moveToNextRangePage() {
		// Right on the fifth range button pages forward and focuses the first button; on the last
		// page the key is consumed and nothing moves.
		if (!isLastRangePage()) {
			cataPageIndex++;
			refreshCataText();

			rangeViews[0].requestFocus();
		}
		return true;
	}

	protected abstract View getEpisodeView();

	abstract protected boolean isFocusInEpisodes(View v);

	/**
	 * Loads one group into the grid. With a real episode number, the first item whose ep matches
	 * sets the selection through setCurrentEpisode; with -1 only selectedPosition is reset, and
	 * the other indices stay. The focus target is chosen from selectedBtnIndex as it stands after
	 * this step.
	 */
	public void getEpisodeData(int groupIndex, int currentEpIndex, int keyCode) {
		List<EpItem> episodes = episodesBySite
				.get(cataNames.get(groupIndex));
		int episodesSize = episodes.size();
		if (currentEpIndex != -1) {
			// 设置播放的剧集选中的位置
			for (int i = 0; i < episodesSize; i++) {
				EpItem item = episodes.get(i);
				// Matches on the item's ep value, not on its list position; if nothing matches,
				// the selection is left as it was.
				if (item != null && item.getEp() == currentEpIndex) {
					setCurrentEpisode(i, groupIndex);
					break;
				}
			}
		} else {
			// 未指定剧集时选中位置归零
			selectedPosition = 0;
		}

		bindEpisodes(episodes, findFocusView(keyCode, episodes));
		refreshCataText();
	}

	// 绑定剧集内容，并聚焦到给定的view
	protected abstract void bindEpisodes(List<EpItem> episodes, View focusView);

	@Override
	public int getInputType() {
		return 0;
	}

	/**
	 * Inflates the shared layout, places the subclass's grid view inside the scroll view, then
	 * wires up the five range buttons. The range buttons start GONE and appear only when
	 * refreshCataText runs; each click goes to a CataClickListener bound to this view.
	 */
	public void init() {
		View v = LayoutInflater.from(context).inflate(
				R.layout.video_detail_episode, null);
		addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		ScrollView episodeScroll = (ScrollView) v.findViewById(R.id.episode_sv);
		episodeScroll.addView(getEpisodeView());
		// Reads slot 0 after getEpisodeView returns, so it holds whatever the subclass put there.
		firstEpisodeView = episodeViews[0];

		for (int i = 0; i < 5; i++) {
			rangeViews[i] = (TextView) v.findViewById(rangeButtonIds[i]);
			rangeViews[i].setBackgroundResource(R.drawable.bg_common_menu_btn_normal);
			// Installing this view as the key listener sends D-pad presses on the range buttons to
			// onKeyDown.
			rangeViews[i].setKeyListener(this);
			rangeViews[i].setOnFocusChangeListener(this);
			rangeViews[i].setVisibility(View.GONE);
			rangeViews[i].setOnClickListener(new CataClickListener(this));
		}

	}

	/**
	 * Left and Right page only at btn1, at the button at columnCount - 1 and at the outer range
	 * buttons. Down and Up go to the focus helpers, which return false outside their area. Any
	 * other key returns false, so default handling runs.
	 */
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode,
			KeyEvent event) {

		if (view.getId() == R.id.btn1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			return moveToPrevEpisode(keyCode);
		} else if (view.getId() == episodeButtonIds[columnCount - 1]
				&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return moveToNextEpisode(keyCode);
		} else if (view.getId() == R.id.range_btn5
				&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return moveToNextRangePage();
		} else if (view.getId() == R.id.range_btn1
				&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			return moveToPrevRangePage();
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return focusEpisodeFromRange(view);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return focusRangeButton(view);
		}
		return false;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * The clicked view's tag must be the EpItem bound to it. The refresh listener runs first, then
	 * the player starts with the detail and site fields, the resume position and the episode
	 * number. FLAG_ACTIVITY_CLEAR_TOP closes any activities above a player already in the task.
	 */
	@Override
	public void onClick(View v) {
		EpItem episode = (EpItem) v.getTag();
		if (refreshListener != null) {
			refreshListener.refreshEpDialogStatus();
		}

		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("sid", detailInfo.getSid());
		intent.putExtra("thum", detailInfo.getPoster());
		intent.putExtra("play_type", siteInfo.getPlay_type());
		intent.putExtra("site", siteInfo.getSite());
		intent.putExtra("title", detailInfo.getTitle());
		// 传入最近的播放位置
		intent.putExtra("position", recentPosition);
		intent.putExtra("ep", episode.getEp());

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onFocusChange(View view, boolean gainFocus) {

	}

	/**
	 * Redraws the five range buttons for page cataPageIndex. Slots past the last group become
	 * INVISIBLE, which keeps their space. Each tag holds the absolute group index that
	 * CataClickListener reads, and only the button equal to cataIndex gets the selected
	 * background. Example: with 7 groups, page 1 shows groups 5 and 6 and hides slots 2 to 4.
	 */
	public void refreshCataText() {
		int groupCount = cataNames.size();
		for (int i = 0; i < 5; i++) {
			TextView btn = rangeViews[i];
			btn.setVisibility(View.VISIBLE);
			btn.setFocusable(true);
			int count = i + cataPageIndex * 5;

			// 设置分集的下一个聚焦按钮
			if (count == groupCount - 1) {
				btn.setNextFocusRightId(btn.getId());
			} else {
				int id = i == 4 ? 4 : i + 1;
				btn.setNextFocusRightId(rangeViews[id].getId());
			}

			if (count >= groupCount) {
				btn.setVisibility(INVISIBLE);
			} else {
				String text = cataNames.get(count);
				// An empty name leaves the button's previous text in place.
				if (!TextUtils.isEmpty(text)) {
					btn.setText(text);
				}
				btn.setVisibility(View.VISIBLE);
			}

			btn.setTag(count);

			if (count == cataIndex) {
				btn.setBackgroundResource(R.drawable.bg_common_menu_btn_select_selector);
			} else {
				btn.setBackgroundResource(R.drawable.bg_common_menu_btn_selector);
			}
		}
	}

	/**
	 * 设置当前播放剧集的选中位置
	 * 
	 * @param index
	 *            剧集索引值
	 */
	public void setCurrentEpisode(int index, int group) {
		// Example: group 7, index 3 gives selectedPosition 227, slot 3, pageIndex 7, cataPageIndex
		// 1 and rangePageIndex 227 / 160 = 1.
		selectedPosition = group * 32 + index;
		selectedBtnIndex = selectedPosition % 32;
		pageIndex = selectedPosition / 32;
		cataIndex = group;
		cataPageIndex = cataIndex / 5;
		rangePageIndex = selectedPosition / episodesPerRange;
	}

	public void setOnRefreshListener(EpDialogRefreshListener listener) {
		refreshListener = listener;
	}

	public void setRecentPosition(long recentPosition) {
		this.recentPosition = recentPosition;
	}

}
