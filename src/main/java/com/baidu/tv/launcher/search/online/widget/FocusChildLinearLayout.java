/*
 * A TVLinearLayout that stores one child view, set by setmFocusView and read by getmFocusView;
 * OnlineSearchRootView reads it to choose where rightward focus lands when leaving the result
 * grid.
 */
package com.baidu.tv.launcher.search.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tv.comm.ui.widget.TVLinearLayout;

public class FocusChildLinearLayout extends TVLinearLayout {
  private View focusView;

  public FocusChildLinearLayout(Context context) {
    super(context);
  }

  public FocusChildLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FocusChildLinearLayout(Context context, AttributeSet attrs,
   int defStyle) {
    super(context, attrs, defStyle);
  }

  public View getmFocusView() {
    if (focusView == null) {
      new NullPointerException("mFocusView is null------------");
    }
    return focusView;
  }

  /**
   * Stores the view as given; a null value is returned as null later.
   */
  public void setmFocusView(View curFocusView) {
    focusView = curFocusView;
  }

}
