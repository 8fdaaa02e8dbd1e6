/*
 * Provides a launcher activity base that wraps whatever layout a subclass sets inside a
 * ContentContainer. It then looks up the LauncherPager and LauncherPagerIndicator by view ID and
 * links them to the current adapter. The adapter can be set before or after the layout, because
 * both setContentView and setPagerAdapter do the wiring. A back press goes first to the current
 * page, then pulls focus to that page's tab, then scrolls back to the first page. Only if none of
 * those consume it does the two-press exit run, guarded by a toast and by an ExitResetTask posted
 * for 2 seconds.
 */
package com.baidu.tv.comm.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.base.LogUtil;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.launcher.widgets.ContentContainer;
import com.baidu.tv.comm.launcher.widgets.LauncherPager;
import com.baidu.tv.comm.launcher.widgets.LauncherPagerAdapter;
import com.baidu.tv.comm.launcher.widgets.LauncherPagerIndicator;
import com.baidu.tv.comm.launcher.widgets.ViewAttrsApplier;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;

/**
 * 项目的APP主页 {@code BaseLauncherActivity}<br/>
 * 
 * 主页的框架是进行Fragment管理<br/>
 * 
 */
public abstract class BaseLauncherActivity extends AbsProgressBaseActivity {

	/**
	 * Created on the first setContentView call and reused after that. Later calls empty it instead
	 * of building a new one.
	 */
	private ContentContainer contentContainer;

	/** 返回按键次数 **/
	protected int backPressCount = 0;

	/** 滑动的组件 adapter 属性 **/
	public LauncherPagerAdapter adapter;
	/** 滑动的组件 顶头指示 属性 **/
	protected LauncherPagerIndicator pagerIndicator;
	/** 滑动的组件 框架 属性 **/
	protected LauncherPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("onCreate()");
	};

	/**
	 * Precondition: the layout must contain views with the IDs launcher_viewpager and
	 * launcher_indicator. Otherwise findViewById returns null, and the calls below throw. The
	 * adapter is attached here only if one was already set; otherwise setPagerAdapter attaches it
	 * later.
	 */
	private void bindPager() {
		pager = (LauncherPager) findViewById(ViewResIds.launcher_viewpager);
		pagerIndicator = (LauncherPagerIndicator) findViewById(ViewResIds.launcher_indicator);
		pager.setOffscreenPageLimit(3);
		if (adapter != null) {
			pager.setAdapter(adapter);
			pagerIndicator.setViewPager(pager);
		}
	}

	private void ensureContentContainer() {
		if (contentContainer == null) {
			contentContainer = new ContentContainer(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// On later calls the old views are removed, so the new layout replaces the previous one
		// instead of stacking on top of it.
		if (contentContainer == null) {
			ensureContentContainer();
		} else {
			contentContainer.removeAllViews();
		}
		// The two-argument inflate attaches the inflated views to contentContainer. The container,
		// not the layout root, then becomes the window content.
		LayoutInflater.from(this).inflate(layoutResID, contentContainer);
		super.setContentView(contentContainer);
		bindPager();
	};

	@Override
	public void setContentView(View view) {
		// Fills the window by using MATCH_PARENT for both width and height.
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	};

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (contentContainer == null) {
			ensureContentContainer();
		} else {
			contentContainer.removeAllViews();
		}
		contentContainer.addView(view, params);
		super.setContentView(contentContainer);
		bindPager();
	};

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.d("onStart()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.d("onRestart()");

	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.d("onResume()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.d("onPause()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.d("onStop()");
	}

	@Override
	public void onBackPressed() {
		LogUtil.d("onBackPressed()");

		if (handleBackPressed()) {
			return;
		}

		// The broadcast is sent on every back press that handleBackPressed does not consume,
		// including the first press of the two-press exit. Exceptions are printed and swallowed so
		// the exit logic below still runs.
		try {
			Intent intent = new Intent();
			intent.setAction("com.baidu.tv.app.closed.broadcast");
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!isExitToast()) {
			super.onBackPressed();
		} else {

			// Example: the first press sets the count to 1, shows the toast and posts a reset. A
			// second press within 2000 ms sets it to 2 and leaves the activity. If the 2 seconds
			// pass first, ExitResetTask sets the count back to 0, and the next press counts as a
			// first press again.
			backPressCount++;

			if (backPressCount == 1) {
				ToastUtil.show(this, getString(StringResIds.exit_toast));
			}

			if (backPressCount < 2) {
				/** 2秒后计算归为0 **/
				new Handler().postDelayed(new ExitResetTask(this), 2000);
			} else {
				super.onBackPressed();
			}

		}
	}

	/**
	 * 处理back Key
	 * 
	 * @return 是否已处理返回键
	 */
	private boolean handleBackPressed() {

		if (pager != null && adapter != null) {

			// 指到当前的Fragment控制类型
			int currentItemIndex = pager.getCurrentItem();
			// The bounds check keeps instantiateItem from being called with an index the adapter
			// does not have.
			if (currentItemIndex >= 0 && currentItemIndex < adapter.getCount()) {
				// 当前的Fragment
				Object object = adapter.instantiateItem(pager, currentItemIndex);
				if (object instanceof ViewAttrsApplier) {
					ViewAttrsApplier fragment = (ViewAttrsApplier) object;
					// 判断当前Fragment 响应返回键来处理
					if (fragment != null && fragment.onBackPressed()) {
						LogUtil.d("fragment.onBackPressed() == true");
						return true;
					}
				}
			}

			// 判断当前是否有对Fragment Child 的有效Focused
			// 如果没有，则焦点跳跃至当前PagerTab
			if (pagerIndicator.getFocusedChild() == null) {
				// 当前PagerTabView
				View currentTabView = pagerIndicator.getCurrentItemTabView();
				if (currentTabView != null) {
					// 跳跃前 记录当前获取焦点的View
					pagerIndicator.setLastPagerFocusView(getWindow().getDecorView().findFocus());
					// 获取焦点
					boolean requestFocus = currentTabView.requestFocus();
					// If the tab refuses focus, control falls through to the scroll-to-first
					// check.
					if (requestFocus) {
						// 获取焦点成功，那么继续拦截
						return true;
					}
				}
			}

			// 是否需要退回首个模块
			if (isBackScrollToFirst() && pager.getCurrentItem() != 0) {
				// Runs only when not on page 0 and the subclass allows it. When already on page 0,
				// the back press reaches the exit logic.
				pagerIndicator.scrollToFirst();
				return true;
			}

		}
		return false;

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		LogUtil.d("onDestroy()");
		super.onDestroy();
	}

	/**
	 * The old adapter's items are destroyed before it is replaced. If no layout has been set yet,
	 * pager is null, and bindPager attaches this adapter later.
	 */
	protected void setPagerAdapter(LauncherPagerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.destroyAllItem();
		}
		this.adapter = adapter;
		if (pager != null) {
			pager.setAdapter(this.adapter);
			pagerIndicator.setViewPager(pager);
		}
	}

	/** 返回时是否退回首个模块 **/
	public boolean isBackScrollToFirst() {
		// A subclass can return false so that back skips the return to page 0.
		return true;
	}

	/**
	 * 是否开启 退出提示
	 * 
	 * @return 是否开启
	 */
	public boolean isExitToast() {
		// Returning false makes the first unhandled back press leave immediately, right after the
		// broadcast.
		return true;
	}

	public LauncherPager getPager() {
		return pager;
	}

	public LauncherPagerIndicator getPagerIndicator() {
		return pagerIndicator;
	}

}
