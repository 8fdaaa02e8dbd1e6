/*
 * Shows watch history as a timeline of rows holding up to six entries each. aggregateData appends
 * each batch to historyItems and splits it into TimelineRow slices whose firstPos indexes into
 * that shared list. updateData then exposes the queued rows to the ListView. getView binds one row
 * per list position, with a click listener for that row, a focus listener and key listeners that
 * move selection between rows. setListView must be called before getView, because getView reads
 * the list view's height.
 */
package com.baidu.tv.launcher.recentwatched;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.ThumbUrls;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.activity.ActivityUtils;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.PlayType;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class RecentWatchedTimelineListAdapter extends BaseAdapter {

	private final String TAG = "RecentWatchedTimelineListAdapter";

	ListView listView;
	Context context;

	ArrayList<HistoryEntity> historyItems = new ArrayList<HistoryEntity>();
	private List<TimelineRow> displayRows;
	private List<TimelineRow> pendingRows = new ArrayList<TimelineRow>();
	private InvalidateViewCallback callback;

	private View.OnClickListener clickListener;
	private View.OnFocusChangeListener focusListener;
	/**
	 * Index in historyItems where the next built row starts. It carries across batches, so later
	 * sections point past earlier entries; clearData resets it to 0.
	 */
	private int nextFirstPos = 0;
	/**
	 * Cells per row. It also sizes every RowViewHolder array and matches the six ll0..ll5 layouts.
	 */
	static int itemsPerRow = 6;

	public RecentWatchedTimelineListAdapter(Context context, InvalidateViewCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * The thumbnail image and the progress bar are looked up inside the thumbnail container, not
	 * directly in the cell layout.
	 */
	private RowViewHolder createHolder(View view) {
		RowViewHolder holder = new RowViewHolder();
		holder.rowLayouts[0] = (LinearLayout) view.findViewById(R.id.ll0);
		holder.rowLayouts[1] = (LinearLayout) view.findViewById(R.id.ll1);
		holder.rowLayouts[2] = (LinearLayout) view.findViewById(R.id.ll2);
		holder.rowLayouts[3] = (LinearLayout) view.findViewById(R.id.ll3);
		holder.rowLayouts[4] = (LinearLayout) view.findViewById(R.id.ll4);
		holder.rowLayouts[5] = (LinearLayout) view.findViewById(R.id.ll5);
		holder.axisImage = (ImageView) view.findViewById(R.id.imageAxis);
		holder.axisLightImage = (ImageView) view.findViewById(R.id.imageAxisLight);
		for (int i = 0; i < itemsPerRow; i++) {
			holder.dateTexts[i] = (TextView) holder.rowLayouts[i].findViewById(R.id.textDate0);
			holder.nameTexts[i] = (TextView) holder.rowLayouts[i].findViewById(R.id.film_name);
			holder.thumbContainers[i] = (RelativeLayout) holder.rowLayouts[i].findViewById(R.id.gridview_item_img);
			holder.thumbImages[i] = (ImageView) holder.thumbContainers[i].findViewById(R.id.image0);
			holder.progressBars[i] = (ProgressBar) holder.thumbContainers[i].findViewById(R.id.progressBar);
			holder.progressTexts[i] = (TextView) holder.rowLayouts[i].findViewById(R.id.progressText);
		}
		return holder;
	}

	/**
	 * Splits seconds into zero-padded hours, minutes and seconds, so 3725 gives 01:02:05. Hours
	 * are not wrapped, so 90000 gives 25:00:00.
	 */
	private String formatDuration(long seconds) {
		long hh = seconds / 3600;
		seconds = seconds % 3600;
		long mm = seconds / 60;
		seconds = seconds % 60;
		long ss = seconds;
		String dialRecord = "" + String.format("%02d", hh) + ":" + String.format("%02d", mm) + ":"
				+ String.format("%02d", ss);

		return "" + dialRecord;
	}

	/**
	 * Cuts one section into full rows of itemsPerRow plus one shorter remainder row. With 14
	 * entries and nextFirstPos 0, this gives rows at 0 and 6 with 6 cells each and a row at 12
	 * with 2 cells. Only the first row is marked first and only the remainder row is marked last,
	 * so a section of exactly twelve entries has no row marked last. An empty list yields no rows.
	 */
	private List<TimelineRow> buildRows(ArrayList<HistoryEntity> alistItems, String title) {
		ArrayList<TimelineRow> list = new ArrayList<TimelineRow>();
		Logger2.d("alistItems ...");
		int count = alistItems.size();
		int rows = count / itemsPerRow;
		int offset = count % itemsPerRow;
		TimelineRow li;
		for (int i = 0; i < rows; i++) {
			li = new TimelineRow(this, nextFirstPos, itemsPerRow);
			if (i == 0)
				li.isFirstInSection = true;
			li.title = title;
			Log.d(TAG, "title = " + li.title);

			list.add(li);
			nextFirstPos += itemsPerRow;
		}
		if (offset != 0) {
			li = new TimelineRow(this, nextFirstPos, offset);
			if (rows == 0)
				li.isFirstInSection = true;
			li.title = title;
			li.isLastInSection = true;
			list.add(li);
			Log.d(TAG, "offset !=0 title = " + li.title);
			nextFirstPos += offset;
		}
		Logger2.d("alistItems ...result.size() = " + list.size());
		return list;
	}

	private void bindClickListener(ViewGroup v) {
		v.setOnClickListener(clickListener);
	}

	/**
	 * The stored type is used as an index into PlayType.values(). The four online types open the
	 * detail screen with episode, catalogue index and site; pan entries open the player with path
	 * and name. The intent starts only when ActivityUtils.isFoundActivity returns true.
	 */
	void handleItemClick(HistoryEntity data) {
		PlayType type = PlayType.values()[data.getType()];
		Intent intent = new Intent();
		intent.putExtra("sid", data.getSid());
		intent.putExtra("play_type", data.getType());
		intent.putExtra("position", data.getPosition());
		Logger2.d("doOnHistoryItemClick:playType = " + type);
		switch (type) {
		case t5:
		case yy:
		case own:
		case sv:
			intent.setClass(context, VideoDetailActivity.class);
			intent.putExtra("ep", data.getEpisodeIndex());
			intent.putExtra("cata_ep_index", data.getCataIndex());
			intent.putExtra("site", data.getSite());
			break;
		case pan:
			intent.setClass(context, VideoPlayerActivity.class);
			intent.putExtra("pan_path", data.getPath());
			intent.putExtra("title", data.getName());
			break;
		}

		if (ActivityUtils.isFoundActivity(context, intent)) {
			context.startActivity(intent);
		}

	}

	private void createClickListener(final TimelineRow li) {
		clickListener = new RowItemClickListener(RecentWatchedTimelineListAdapter.this, li);
	}

	/**
	 * Every cell is made visible first, because a recycled row view may still have cells hidden
	 * from a shorter row. Only a section's first cell shows the title. In a section's last row,
	 * cells after count - 1 are set GONE and the loop stops: with count 2, cells 2 to 5 are
	 * hidden.
	 */
	private void bindRow(TimelineRow li, RowViewHolder holder) {
		int j;
		Log.d(TAG, "li.firstPos = " + li.firstPos + ", .count = " + li.count);
		for (int i = 0; i < holder.thumbImages.length; i++) {
			holder.rowLayouts[i].setVisibility(View.VISIBLE);
			holder.axisImage.setVisibility(View.VISIBLE);
			holder.axisLightImage.setVisibility(View.VISIBLE);

			if (li.isFirstInSection) {
				holder.axisImage.setBackgroundResource(R.drawable.recentwatched_timeline_axis_focus);
			} else {
				holder.axisImage.setBackgroundResource(R.drawable.recentwatched_timeline_axis);
			}

			Logger2.d("holder.rl[i].isFocused() i= " + i + "focus = " + holder.thumbContainers[i].isFocused()
					+ ",holder.rl[i].isSelected() = " + holder.thumbContainers[i].isSelected() + "holder.rl[i].hasfoucs = "
					+ holder.thumbContainers[i].hasFocus() + holder.thumbContainers[i]);

			if (li.isFirstInSection && 0 == i) {//第一行第一个
				Logger2.d(TAG,
						"li.isFirstInSection == true && 0 == i) {//第一行第一个");
				holder.dateTexts[i].setText(li.title);
				bindItem(li, holder, i);
			} else if (li.isLastInSection && li.count - 1 == i) {//最后一行，且最后一个
				Logger2.d(TAG,
						"li.isLastInSection == true && li.count - 1 == i) {//最后一行，且最后一个");
				holder.dateTexts[i].setText("");
				bindItem(li, holder, i);
				for (j = i + 1; j < itemsPerRow; j++) {
					holder.rowLayouts[j].setVisibility(View.GONE);
					Logger2.d("holder.ll[j] j = " + j);
				}
				break;
			} else if (li.isLastInSection && li.count - 1 < i) {
				Logger2.d(TAG,
						"li.isLastInSection == true && li.count - 1 == i) {//最后一行，且最后一个");
				for (j = i; j < itemsPerRow; j++) {
					holder.rowLayouts[j].setVisibility(View.GONE);
					Logger2.d("holder.ll[j] j = " + j);
				}
				break;
			} else {
				Logger2.d(TAG,
						"li.isExpand == true:表示中间");
				holder.dateTexts[i].setText("");
				bindItem(li, holder, i);
			}
		}
	}

	/**
	 * Fills cell i from the entry at firstPos + i. If the progress division throws, progress stays
	 * 0. The placeholder is set before loading starts. Pan entries get a 200 by 200 thumbnail URL
	 * built from the encoded path; other entries use the stored poster URL. A null URL leaves the
	 * placeholder in place.
	 */
	private void bindItem(TimelineRow li, RowViewHolder holder, int i) {
		ImageLoader imgLoader = ImageLoaderHolder.getImageLoader();
		HistoryEntity rw = historyItems.get(li.firstPos + i);
		String postUrl = null;
		holder.nameTexts[i].setText(rw.getName());
		Logger2.d("rw.getName() = " + rw.getName());
		int progress = 0;
		try {
			progress = (int) (rw.getPosition() * 100 / rw.getTotal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.progressBars[i].setProgress(progress);
		String playPostion = formatDuration(rw.getPosition());
		holder.progressTexts[i].setText("上次看到" + playPostion);
		holder.thumbImages[i].setImageResource(R.drawable.icon_pic);

		if (rw.getType() == PlayType.pan.getType()) {
			String thumbUrl = ThumbUrls
					.createThumbUrl(UrlEncoder.specialCharEncode(UrlEncoder.utf8Encode(rw.getPath()), true,
							false, true, true), 200, 200);
			postUrl = thumbUrl;
		} else {
			postUrl = rw.getPostUrl();
		}
		Logger2.d("posturl = " + postUrl);

		if (postUrl != null) {

			holder.thumbImages[i].setTag(postUrl);
			ImageOptions option = new ImageOptions();
			option.imageView = holder.thumbImages[i];
			option.url = postUrl;
			imgLoader.get(postUrl, ImageLoader.getImageListener(option));
		}
	}

	private void bindViews(RowViewHolder holder) {
		for (int i = 0; i < itemsPerRow; i++) {
			bindClickListener(holder.thumbContainers[i]);
			bindFocusListener(holder.thumbContainers[i]);
		}
	}

	/**
	 * Clears the key listeners on the cells before the last occupied one and gives the last cell a
	 * RightKeyListener. Cell 0 is set last, so in a one-entry row its RowKeyListener replaces the
	 * RightKeyListener.
	 */
	private void bindKeyListeners(RowViewHolder holder, TimelineRow li, int position) {
		for (int i = 0; i < li.count - 1; i++) {
			holder.thumbContainers[i].setOnKeyListener(null);
		}
		holder.thumbContainers[li.count - 1].setOnKeyListener(new RightKeyListener(
				RecentWatchedTimelineListAdapter.this, position));
		holder.thumbContainers[0].setOnKeyListener(new RowKeyListener(RecentWatchedTimelineListAdapter.this,
				position, li));
	}

	private void createFocusListener() {
		focusListener = new RowFocusChangeListener(this);
	}

	private void bindFocusListener(ViewGroup v) {
		v.setOnFocusChangeListener(focusListener);
	}

	/**
	 * A null batch is ignored. The new rows stay in pendingRows until updateData runs and the list
	 * is notified.
	 */
	public void aggregateData(ArrayList<HistoryEntity> alistItems, String datetitle) {

		if (null != alistItems) {
			if (historyItems == null) {
				historyItems = alistItems;
			} else {
				historyItems.addAll(alistItems);
			}
			//把数据分片（有多少行）
			pendingRows.addAll(buildRows(alistItems, datetitle));
		}

	}

	public void clearData() {
		historyItems.clear();
		pendingRows.clear();
		if (displayRows != null) {
			displayRows.clear();
		}
		nextFirstPos = 0;
	}

	@Override
	public int getCount() {
		return displayRows == null ? 0 : displayRows.size();
	}

	public List<HistoryEntity> getData() {
		return historyItems;
	}

	@Override
	public Object getItem(int position) {
		return historyItems == null ? null : historyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new focus listener and a new click listener for this row are created on every call.
	 * createClickListener must run before bindViews, so that all six cells get this row's
	 * listener.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView ...position = " + position
				+ ",convertView = " + convertView + ", parent getChildCount = " + parent.getChildCount());
		RowViewHolder holder;
		final TimelineRow li = displayRows.get(position);
		Logger2.d("li.title = " + li.title + ", li.first Position = " + li.firstPos);
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.recentwatched_timeline_row_item, null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			// recycling existing view
			holder = (RowViewHolder) convertView.getTag();
		}
		Logger2.d("imageaxis.getMeasuredHeight() = " + holder.axisImage.getMeasuredHeight()
				+ ",ll get height = " + holder.rowLayouts[0].getMeasuredHeight()
				+ ", listview = " + listView.getMeasuredHeight());
		createFocusListener();
		createClickListener(li);
		bindKeyListeners(holder, li, position);
		bindViews(holder);
		bindRow(li, holder);
		return convertView;
	}

	public void notifyToUpdateView() {
		notifyDataSetChanged();
	}

	public void setListView(ListView listview) {
		listView = listview;
	}

	/**
	 * displayRows becomes the same list object as pendingRows. Rows added later by aggregateData
	 * therefore count immediately, but notifyToUpdateView is still needed to redraw.
	 */
	public void updateData() {
		displayRows = pendingRows;
	}
}
