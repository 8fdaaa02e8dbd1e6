/*
 * Shows a T9 keypad and turns key clicks into text or delete actions for the host activity, which
 * must implement KeyboardActionListener. onClick records the clicked key, then sends digits, clear
 * and delete straight to that listener, while letter keys go through showPopView and
 * positionPopView. Those build a pop view from PopViewFactory, lay it over the key inside
 * mainLayout and animate it in. The pop view reports back through the PopViewCallback methods,
 * which send the chosen text and call exitPopView to remove it and return focus to the key. The
 * fields status, popView and lastClickedView carry that state between the calls.
 */
package com.baidu.tv.launcher.search.online.keyboard;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.baidu.tv.hd.R;

/**
 * T9 keypad. Keys 2 to 9 open a letter pop view laid over the pressed key. Keys 1 and 0, clear and
 * delete act at once through the host's KeyboardActionListener.
 */
public class T9KeyboardFragment extends Fragment implements View.OnClickListener,
 PopViewCallback {

  // 1: no pop view shown, 2: pop view shown
  private int status;
  /**
   * Inflated in onCreateView and kept for the fragment's lifetime.
   */
  private View rootView;

  /**
   * Both animators are loaded once in onCreate and pointed at each new pop view when it is shown
   * or hidden.
   */
  private AnimatorSet showAnimator = null;
  private AnimatorSet hideAnimator = null;
  /**
   * Null until onAttach runs, so every action that dispatches text depends on the fragment being
   * attached.
   */
  private KeyboardActionListener listener;

  private RelativeLayout mainLayout;
  private TableLayout contentLayout;
  private LinearLayout key1Layout;
  private LinearLayout key2Layout;
  private LinearLayout key3Layout;
  private LinearLayout key4Layout;
  private LinearLayout key5Layout;
  private LinearLayout key6Layout;
  private LinearLayout key7Layout;
  private LinearLayout key8Layout;
  private LinearLayout key9Layout;
  private LinearLayout clearLayout;
  private LinearLayout key0Layout;
  private LinearLayout delLayout;

  /**
   * The pop view now on screen, or null when none is shown; exitPopView uses the null check to
   * decide whether there is anything to close.
   */
  private LinearLayout popView;
  private PopViewFactory popViewFactory;

  /**
   * One-shot request that the next onResume consumes.
   */
  private boolean needFocus = false;

  /**
   * The key whose click opened the current pop view; focus goes back to it when the pop view
   * closes.
   */
  private View lastClickedView;

  /**
   * Called from onCreate, before any view exists, so status starts at 1 (no pop view) here.
   */
  private void initAnimators() {
    status = 1;
    showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
     R.animator.keyboard_anim_in);
    hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(),
     R.animator.keyboard_anim_out);
  }

  /**
   * Each key's id must match a case in onClick, because an unmatched id reaches the default branch
   * and throws.
   */
  private void initViews(View parent) {
    mainLayout = (RelativeLayout) parent.findViewById(R.id.rl_main);
    contentLayout = (TableLayout) parent.findViewById(R.id.tl_content);

    key1Layout = (LinearLayout) parent.findViewById(R.id.ll_1);
    key1Layout.setOnClickListener(this);
    key2Layout = (LinearLayout) parent.findViewById(R.id.ll_abc2);
    key2Layout.setOnClickListener(this);
    key3Layout = (LinearLayout) parent.findViewById(R.id.ll_def3);
    key3Layout.setOnClickListener(this);
    key4Layout = (LinearLayout) parent.findViewById(R.id.ll_ghi4);
    key4Layout.setOnClickListener(this);
    key5Layout = (LinearLayout) parent.findViewById(R.id.ll_jkl5);
    key5Layout.setOnClickListener(this);
    key6Layout = (LinearLayout) parent.findViewById(R.id.ll_mno6);
    key6Layout.setOnClickListener(this);
    key7Layout = (LinearLayout) parent.findViewById(R.id.ll_pqrs7);
    key7Layout.setOnClickListener(this);
    key8Layout = (LinearLayout) parent.findViewById(R.id.ll_tuv8);
    key8Layout.setOnClickListener(this);
    key9Layout = (LinearLayout) parent.findViewById(R.id.ll_wxyz9);
    key9Layout.setOnClickListener(this);
    clearLayout = (LinearLayout) parent.findViewById(R.id.ll_clear);
    clearLayout.setOnClickListener(this);
    key0Layout = (LinearLayout) parent.findViewById(R.id.ll_0);
    key0Layout.setOnClickListener(this);
    delLayout = (LinearLayout) parent.findViewById(R.id.ll_del);
    delLayout.setOnClickListener(this);

  }

  /**
   * The factory is created on first use and reused, but each call builds a new pop view for the
   * given layout type. positionPopView runs after addView so the pop view already has layout
   * params from mainLayout to adjust.
   */
  private void showPopView(View view, String layoutType) {
    status = 2;

    if (popViewFactory == null) {
      popViewFactory = new PopViewFactory(getActivity(), this);
    }
    popView = popViewFactory.createPopView(layoutType);
    mainLayout.addView(popView);
    positionPopView(view);
  }

  private void dispatchButtonText(String text) {
    listener.onButtonText(text);
  }

  private void playExitAnimation() {
    hideAnimator.setTarget(popView);
    hideAnimator.start();
  }

  /**
   * Gives the pop view the key's exact width and height and sets its margins in mainLayout so it
   * sits over the key. Example: key left 10, key left margin 5, table left 20, table left padding
   * 4 gives a left margin of 39.
   */
  private void positionPopView(View btnView) {
    int btnWidth = btnView.getWidth();
    int btnHeight = btnView.getHeight();
    TableRow.LayoutParams btnLayoutParams = (TableRow.LayoutParams) btnView
     .getLayoutParams();

    int leftMargin = btnLayoutParams.leftMargin;
    int topMargin = btnLayoutParams.topMargin;
    int rightMargin = btnLayoutParams.rightMargin;
    int bottomMargin = btnLayoutParams.bottomMargin;

    // The key's getTop is relative to its TableRow, so the row's own top within the table is
    // added.
    int offsetTop = ((TableRow) btnView.getParent()).getTop();

    int popViewLeft = btnView.getLeft() + leftMargin + contentLayout.getLeft() +
     contentLayout.getPaddingLeft();
    int popViewTop = btnView.getTop() + offsetTop;
    int popViewRight = btnView.getRight() + rightMargin +
     contentLayout.getRight() + contentLayout.getPaddingRight();
    int popViewBottom = btnView.getBottom() + bottomMargin +
     contentLayout.getBottom() + contentLayout.getPaddingBottom();

    RelativeLayout.LayoutParams popViewLayoutParams =
     (RelativeLayout.LayoutParams) popView.getLayoutParams();

    popViewLayoutParams.height = btnHeight;
    popViewLayoutParams.width = btnWidth;
    popViewLayoutParams.setMargins(popViewLeft, popViewTop, popViewRight,
     popViewBottom);
    popView.setLayoutParams(popViewLayoutParams);
    popView.invalidate();
    // Moving focus to the pop view's first child sends D-pad input to the letters; the pop view
    // must have at least one child.
    popView.getChildAt(0).requestFocus();

    // The show animation starts only after size and position are set.
    showAnimator.setTarget(popView);

    showAnimator.start();
  }

  /**
   * The text is sent before the pop view closes, so the host receives it first.
   */
  @Override
  public void clickedFinish(String text) {
    dispatchButtonText(text);
    exitPopView();
  }

  /**
   * Pressing down or up inside the pop view closes it without sending any text.
   */
  @Override
  public void clickedKeyDown() {
    exitPopView();
  }

  @Override
  public void clickedKeyUp() {
    exitPopView();
  }

  /**
   * Does nothing when no pop view is shown, so repeated calls are harmless. Otherwise it plays the
   * exit animation, removes the view, clears the reference, puts focus back on the last clicked
   * key and resets status to 1.
   */
  public void exitPopView() {
    if (popView != null) {
      playExitAnimation();
      mainLayout.removeView(popView);
      popView = null;
      mainLayout.invalidate();
      if (lastClickedView != null) {
        lastClickedView.requestFocus();
      }
      status = 1;
    }
  }

  /**
   * Returns 1 or 2, as set by showPopView and exitPopView, so the host can tell whether a pop view
   * is open.
   */
  public int getmCurStatus() {
    return status;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * The host activity must implement KeyboardActionListener. Otherwise attaching fails with a
   * ClassCastException.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception
    try {
      listener = (KeyboardActionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
       + "must implement OnArticleSelectedListener");
    }
  }

  /**
   * The clicked view is stored first so exitPopView can return focus to it. Letter keys pass a
   * type string naming their letters and digit, which PopViewFactory uses to build the matching
   * pop view.
   */
  @Override
  public void onClick(View view) {

    lastClickedView = view;
    switch (view.getId()) {
      case R.id.ll_1:
        dispatchButtonText("1");
        break;
      case R.id.ll_abc2:
        showPopView(view, "ABC2");
        break;
      case R.id.ll_def3:
        showPopView(view, "DEF3");
        break;
      case R.id.ll_ghi4:
        showPopView(view, "GHI4");
        break;
      case R.id.ll_jkl5:
        showPopView(view, "JKL5");
        break;
      case R.id.ll_mno6:
        showPopView(view, "MNO6");
        break;
      case R.id.ll_pqrs7:
        showPopView(view, "PQRS7");
        break;
      case R.id.ll_tuv8:
        showPopView(view, "TUV8");
        break;
      case R.id.ll_wxyz9:
        showPopView(view, "WXYZ9");
        break;
      case R.id.ll_clear:
        listener.onClickedDelAllText();
        break;
      case R.id.ll_0:
        dispatchButtonText("0");
        break;
      case R.id.ll_del:
        listener.onClickedDelOneText();
        break;
      default:
        throw new RuntimeException("Unexcep case:" + view.getId());
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onCreate runs before onCreateView, so the animators exist before any key can be clicked.
    initAnimators();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
   Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.t9keyboard_layout, container, false);
    initViews(rootView);
    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is cleared after use, so only the first resume after setGetFocus(true) moves focus
    // to key 2.
    if (needFocus) {
      key2Layout.requestFocus();
      needFocus = false;
    }
  }

  /**
   * The null check covers calls made before onCreateView has bound the keys.
   */
  public void setDefaultBtnRequestFucus() {
    if (key2Layout != null)
      key2Layout.requestFocus();
  }

  /**
   * Only stores the flag; it takes effect at the next onResume.
   */
  public void setGetFocus(boolean isfocus) {
    needFocus = isfocus;
  }
}
