/*
 * Overrides focusSearch on the online search root frame to steer D-pad focus between keyboard
 * keys, keyboard buttons, the tag layout and the result grid. Down and up moves are settled by
 * view ids and tags. Left and right moves walk down the chain of focused children to find which
 * region holds focus. fallbackFocusView records the keyboard-side view that focus left when going
 * right, so a later left move can return there. Anything not handled falls through to the default
 * search.
 */
package com.baidu.tv.launcher.search.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.tv.comm.ui.widget.TVFrameLayout;
import com.baidu.tv.hd.R;

public class OnlineSearchRootView extends TVFrameLayout {
  /**
   * Keyboard-side view focus came from on the last handled right move; left moves out of the
   * results go back to it, or use the default search while it is null.
   */
  private View fallbackFocusView;
  private View searchFromView;

  public OnlineSearchRootView(Context context) {
    super(context);
    fallbackFocusView = null;
    searchFromView = null;
  }

  public OnlineSearchRootView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fallbackFocusView = null;
    searchFromView = null;
  }

  public OnlineSearchRootView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    fallbackFocusView = null;
    searchFromView = null;
  }

  @Override
  public View focusSearch(int direction) {
    return super.focusSearch(direction);
  }

  /**
   * Returning null keeps focus where it is; each case returns a view, returns null, or breaks to
   * the default search at the end.
   */
  @Override
  public View focusSearch(View sourceView, int direction) {

    View nextFocusView = null;
    switch (direction) {
      case View.FOCUS_DOWN:
        if (sourceView.getId() == R.id.tv_online_search_result_documentary) {
          return nextFocusView;
        }
        // The bottom row of the full keyboard (clear, del) moves down to
        // btn_online_search_activity_t9keyboard, and the T9 bottom row (del, 0, clear) moves down
        // to btn_online_search_activity_fullkeyboard.
        if (sourceView.getId() == R.id.ll_fullkeyboard_clear
         || sourceView.getId() == R.id.ll_fullkeyboard_del) {
          nextFocusView = findViewById(R.id.btn_online_search_activity_t9keyboard);
          return nextFocusView;
        }
        if (sourceView.getId() == R.id.ll_del
         || sourceView.getId() == R.id.ll_0
         || sourceView.getId() == R.id.ll_clear) {
          nextFocusView = findViewById(R.id.btn_online_search_activity_fullkeyboard);
          return nextFocusView;
        }
        break;
      case View.FOCUS_UP:
        // Up from tv_online_search_result_all is blocked. For a keyboard-tagged source, a
        // candidate carrying the result tag is blocked too, and any other candidate goes to the
        // default search. With no candidate, or an untagged source, it breaks to the default.
        if (sourceView.getId() != R.id.tv_online_search_result_all) {
          if (sourceView.getContext()
           .getResources()
           .getString(R.string.online_search_keyboard_tag)
           .equals(sourceView.getTag())) {
            View keyboardView = FocusFinder.getInstance().findNextFocus(this, sourceView,
             direction);
            if (keyboardView != null) {
              if (sourceView.getContext()
               .getResources()
               .getString(R.string.online_search_result_ll_tag)
               .equals(keyboardView.getTag())) {
                return nextFocusView;
              } else {
                return super.focusSearch(sourceView, direction);
              }
            }
          }
          break;
        }
        return nextFocusView;
      case View.FOCUS_LEFT:
        // Walks from this view's focused child down through nested ViewGroups; the first level
        // that matches a case decides the result. The loop stops at a leaf or null and then breaks
        // to the default.
        View curFocusChild = getFocusedChild();
        if (curFocusChild != null && curFocusChild instanceof ViewGroup) {
          while (curFocusChild != null && curFocusChild instanceof ViewGroup) {
            if (curFocusChild.getId() == R.id.fcll_online_search_result_tag_layout) {
              // From the tag layout, a non-empty result grid takes focus. Otherwise, unless the
              // finder's candidate is a GridView, focus returns to fallbackFocusView; a GridView
              // candidate lets the walk continue.
              searchFromView = sourceView;
              if (((GridView) findViewById(R.id.gv_online_search_result_result)) != null
               && ((GridView) findViewById(R.id.gv_online_search_result_result)).getAdapter() != null
               && ((GridView) findViewById(R.id.gv_online_search_result_result)).getAdapter()
                .getCount() != 0) {

                return (GridView) findViewById(R.id.gv_online_search_result_result);
              } else {
                nextFocusView = FocusFinder.getInstance()
                 .findNextFocus(this, sourceView, direction);
                if (!(nextFocusView instanceof GridView)) {
                  return fallbackFocusView == null ? super.focusSearch(sourceView, direction)
                   : fallbackFocusView;
                }
              }
            } else if (curFocusChild instanceof GridView) {// result
              return fallbackFocusView == null ? super.focusSearch(sourceView, direction)
               : fallbackFocusView;
            } else if (curFocusChild instanceof ListView) {
              return fallbackFocusView == null ? super.focusSearch(sourceView, direction)
               : fallbackFocusView;
            }
            curFocusChild = ((ViewGroup) curFocusChild).getFocusedChild();
          }
        }
        break;

      case View.FOCUS_RIGHT:
        View curFocusChild1 = getFocusedChild();
        if (curFocusChild1 != null && curFocusChild1 instanceof ViewGroup) {
          while (curFocusChild1 != null && curFocusChild1 instanceof ViewGroup) {
            // From the result grid, focus goes to the view the tag layout stored; if none is
            // stored this returns null and focus stays.
            if (curFocusChild1 instanceof GridView) {// from result
              FocusChildLinearLayout tagNestFocus = (FocusChildLinearLayout) findViewById(R.id.fcll_online_search_result_tag_layout);
              if (tagNestFocus != null) {
                View fouseView = tagNestFocus.getmFocusView();
                return fouseView;
              }
            } else {
              // Inside the keyboard frame, when the next candidate lacks the keyboard tag, the
              // source is saved as fallback. A non-empty grid is then preferred; otherwise a
              // candidate with the result tag sends focus to the tag layout's stored view.
              if (curFocusChild1.getId() == R.id.fl_online_search_activity_keyboard_fmt) {
                nextFocusView = FocusFinder.getInstance()
                 .findNextFocus(this, sourceView, direction);
                if (nextFocusView != null
                 && !sourceView.getContext()
                  .getResources()
                  .getString(R.string.online_search_keyboard_tag)
                  .equals(nextFocusView.getTag())) {
                  fallbackFocusView = sourceView;
                  // prefer the result grid when it has items
                  if (((GridView) findViewById(R.id.gv_online_search_result_result)) != null
                   && ((GridView) findViewById(R.id.gv_online_search_result_result)).getAdapter() != null
                   && ((GridView) findViewById(R.id.gv_online_search_result_result)).getAdapter()
                    .getCount() != 0) {
                    return (GridView) findViewById(R.id.gv_online_search_result_result);
                  } else {
                    if (sourceView.getContext()
                     .getResources()
                     .getString(R.string.online_search_result_ll_tag)
                     .equals(nextFocusView.getTag())) {
                      FocusChildLinearLayout tagNestFocus = (FocusChildLinearLayout) findViewById(R.id.fcll_online_search_result_tag_layout);

                      if (tagNestFocus != null) {
                        View fouseView = tagNestFocus.getmFocusView();
                        return fouseView;
                      }
                    }
                  }
                }

              } else if (curFocusChild1.getId() == R.id.ll_online_search_activity_keyboard_btn) {
                // Only records the source so a later left move can return to it; the move itself
                // still goes to the default search.
                fallbackFocusView = sourceView;
              }
            }
            curFocusChild1 = ((ViewGroup) curFocusChild1).getFocusedChild();
          }

        }
        break;
    }
    return super.focusSearch(sourceView, direction);
  }

}
