/*
 * Shows a panel of filter-condition rows for a video list and reports each choice through a static
 * MovieFilterListener. initData reads the passed extras and requests the conditions, and
 * ConditionResponseListener then calls buildConditionRows followed by refreshViews. Each option
 * view carries the tag "row=text", with a 1-based row number. updateSelection uses that tag to
 * find the views to highlight, and onClick parses it to update selectedValues. The response must
 * arrive after initView, because row building uses the layout fields set there.
 */
package com.baidu.tv.launcher.list;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.FlowLayout;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.LauncherApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @Title: VideoListSelectActivity.java
 * @Package com.baidu.tv.launcher.list
 * @Description: 所有类型选择UI
 */
public class VideoListSelectActivity extends AbsUIBaseActivity implements
		OnClickListener, OnFocusChangeListener {

	/** 选项 */
	private TextView[] itemViews;
	/**
	 * Colour state list applied to the text of every option.
	 */
	private ColorStateList itemTextColor;
	/**
	 * One option container per condition, indexed from 0, while the view tags number the rows from
	 * 1.
	 */
	private LinearLayout[] conditionRows;
	/** 选项布局 */
	private LinearLayout conditionLayout;
	/** 行参数 */
	private LinearLayout.LayoutParams rowLayoutParams;
	/**
	 * One chosen value per row, where an empty string stands for the 全部 option. It is replaced
	 * outright by the restored keys when those are non-null.
	 */
	private String[] selectedValues;
	/** 当前选中的view 边框高亮 */
	private View[] itemViewsAll;
	private TextView selectContentView;
	/** 分类类型 */
	private String classify = "";
	/** 布局*/
	private LinearLayout selectorLayout;
	/** 筛选条件个数 ，也就是当前的行数*/
	private int conditionCount;
	/** 传入的查询key，用于恢复上次的选中项*/
	private String[] queryKeys;
	private String mType;
	/** 筛选监听*/
	private static MovieFilterListener movieFilterListener;
	
	/**
	 * Must run after buildConditionRows, since updateSelection reads conditionRows and
	 * itemViewsAll. selectContentView stays hidden from initView, so setting classify changes only
	 * its text.
	 */
	final void refreshViews() {
		updateSelection(queryKeys);
		selectContentView.setText(classify);
	}
	
	/**
	 * All three arrays get one slot per condition row.
	 */
	private void allocateSelection(int l) {
		selectedValues = new String[l];
		itemViewsAll = new View[l];
		conditionRows = new LinearLayout[l];
		
	}
	
	/**
	 * Lays out one row's options in a FlowLayout with a horizontal gap of 8 (scaled) and half that
	 * vertically. Each option is tagged with its row number, for example "2=2010" for row 2.
	 * itemViews is reassigned on every call, so it ends up holding only the last row's views.
	 */
	private void addConditionItems(int index, String[] conditions, LinearLayout parent) {
		FlowLayout flowLayout = new FlowLayout(this);
		int spaceHorizontal = DimenUtils.getDimensionHorizontal(this, 8f);
		flowLayout.setHVSpace(spaceHorizontal, (spaceHorizontal / 2));
		int ilen = conditions.length;
		itemViews = new TextView[ilen];
		for (int i = 0; i < ilen; i++) {
			itemViews[i] = new TVTextView(this);
			itemViews[i].setText(conditions[i]);
			itemViews[i].setTextColor(itemTextColor);
			itemViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(this, 27f));
			itemViews[i].setBackgroundResource(R.drawable.video_select_selector);
			itemViews[i].setFocusable(true);
			itemViews[i].setGravity(Gravity.CENTER);
			itemViews[i].setTag(index+"="+conditions[i]);
			itemViews[i].setOnClickListener(this);
			itemViews[i].setOnFocusChangeListener(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimenUtils.getDimensionVertical(this, 150f),
			DimenUtils.getDimensionHorizontal(this, 47f));
			flowLayout.addView(itemViews[i], params);
			// Only the first option of row 1 requests focus while the rows are built.
			if (index == 1 && i ==0) {
				itemViews[i].requestFocus();
			}
		}
		parent.addView(flowLayout,new LinearLayout.LayoutParams(DimenUtils.getDimensionHorizontal(this, 1110f), 
				LinearLayout.LayoutParams.WRAP_CONTENT));	
		
	}

	/**
	 * Each key is inserted at position 0, so the rows appear in the reverse of the HashMap's
	 * iteration order, which is itself unspecified. For example, keys iterated as A, B, C become
	 * rows C, B, A. Every row except the last reuses rowLayoutParams, which carries a scaled
	 * bottom margin of 20. The last row gets fresh parameters with no margin.
	 */
	void buildConditionRows(HashMap<String, String[]> conditions ) {
		int lc = conditions.size(); 
		this.conditionCount = lc; 
		allocateSelection(lc);
		List<String> keyItems = new ArrayList<String>(lc);
		for (String key : conditions.keySet()) {
			keyItems.add(0,key);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < lc; i++) {
			View conditionView = inflater.inflate(R.layout.video_condition_bar, null);
			TextView unitSelectTipText = (TextView) conditionView.findViewById(R.id.type_condition_tip);

			conditionRows[i] = (LinearLayout) conditionView.findViewById(R.id.type_condition_layout);
			unitSelectTipText.setText((keyItems.get(i) + "："));
			addConditionItems(i+1,conditions.get(keyItems.get(i)), conditionRows[i]);
			if (i != (lc-1)) {
				rowLayoutParams.bottomMargin =  DimenUtils.getDimensionHorizontal(this, 20f);
				rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				conditionLayout.addView(conditionView,rowLayoutParams);
			}else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.WRAP_CONTENT,
		                LinearLayout.LayoutParams.WRAP_CONTENT);
		        params.gravity = Gravity.CENTER_HORIZONTAL;
		        conditionLayout.addView(conditionView,params);
				
			}
		}
		
		
	}
	
	/**
	 * An empty or missing entry maps to the 全部 option. The loop runs over the length of the passed
	 * array, so restored keys may have no more entries than there are rows, and each entry must
	 * match an option's text for findViewWithTag to return a view. Row 0's chosen view then takes
	 * focus.
	 */
	private void updateSelection(String[] newSelectedValues) {
		if (null != newSelectedValues) {
			selectedValues = newSelectedValues;
		}
		if (null == newSelectedValues) {
			newSelectedValues = new String[conditionCount];
		}

		for (int i = 0; i < newSelectedValues.length; i++) {
			itemViewsAll[i] = conditionRows[i].findViewWithTag((i + 1)+"="
					+ (TextUtils.isEmpty(newSelectedValues[i]) ? "全部"
					: newSelectedValues[i]));
			itemViewsAll[i].setSelected(true);
			if (i == 0) {
				itemViewsAll[i].setFocusable(true);
				itemViewsAll[i].requestFocus();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Falls back to "movie" when no mType was passed.
	 */
	private void requestConditions(){
		Logger2.d("mType 的值为 == "+mType);
		LauncherApi api = (LauncherApi) ApiFactory.getApi(20);
		String processId = "movie";
		if (null != mType) {
			processId = mType;
		}
		api.getVideoCondition(this, new ConditionResponseListener(this), processId);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The caller must supply the "extra" bundle; all three values are read from it.
		Bundle bundle = getIntent().getBundleExtra("extra");
			queryKeys = bundle.getStringArray("querykey");
			classify = bundle.getString("classify");
			mType = bundle.getString("mType");
		requestConditions();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		
		setContentView(R.layout.video_list_fliter_activity);
		selectorLayout = (LinearLayout) findViewById(R.id.selector_activity);
		// Fixes the selector's height at a scaled 432. onTouchEvent compares touch positions
		// against this layout's bounds.
		selectorLayout.getLayoutParams().height = DimenUtils.getDimensionVertical(this, 432f);		
		itemTextColor = getResources().getColorStateList(R.color.video_list_item_text_color);
		selectContentView = (TextView) findViewById(R.id.select_content_tv);
		selectContentView.setVisibility(View.GONE);
		conditionLayout = (LinearLayout) findViewById(R.id.video_condition_layout);
		rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}

	
	/**
	 * Static, so it holds the last registered listener across screen instances.
	 * VideoListLackActivity sets it before it launches this screen.
	 */
	public static void setMovieFilterListener(MovieFilterListener l) {
		movieFilterListener = l;
	}

	/**
	 * Splits the tag back into row number and value, treating 全部 as an empty value. Non-empty
	 * values are joined: for example, ["", "2010", "Comedy"] gives the filter "2010+Comedy" and
	 * the label "2010-Comedy". If every value is empty, both stay empty. The listener receives the
	 * whole selectedValues array together with the joined filter.
	 */
	@Override
	public void onClick(View view) {
		String[] keys = view.getTag().toString().split("=");
		int index = Integer.parseInt(keys[0]);
		String value = keys[1];
		if ("全部".equals(value)) {
			value="";
		}
		// The previous highlight in the same row is cleared before the clicked view is marked, so
		// each row keeps one selected option.
		View vLast = itemViewsAll[(index - 1)];
		selectedValues[(index - 1)] = value;
		if (null != vLast) {
			vLast.setSelected(false);
		}
		itemViewsAll[(index - 1)] = view;
		itemViewsAll[(index - 1)].setSelected(true);
		String filterTemp = "";
		String labelTemp = "";
		for (int i = 0; i < selectedValues.length; i++) {
			if (null != selectedValues[i]&&!"".equals(selectedValues[i])) {
				labelTemp = labelTemp + selectedValues[i] + "+";
			}
		}
		// 筛选值以"+"连接，显示的文字以"-"连接
		if (labelTemp.endsWith("+")) {
			filterTemp = labelTemp.substring(0, labelTemp.length() - 1);
			labelTemp = filterTemp.replace("+", "-");
		}

		if (movieFilterListener != null) {
			movieFilterListener.executeMovieFilter(selectedValues, filterTemp);
		}
		selectContentView.setText(labelTemp);
			
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Menu key closes the panel and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// A touch whose raw y lies above the selector's top or below its bottom closes the panel.
		int y = (int) event.getRawY();
		if (selectorLayout != null && (y < selectorLayout.getTop() || y > selectorLayout.getBottom())) {
			finish();
		 }
		return super.onTouchEvent(event);
	}
}
