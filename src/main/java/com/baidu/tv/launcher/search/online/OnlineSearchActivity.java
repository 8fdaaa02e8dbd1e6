/*
 * Online video search screen driven by on-screen keyboards. Keyboard fragments report typed text,
 * which goes into inputBuffer and is copied into the EditText; the text watcher then shows the
 * result fragment and, for non-blank text, requests up to 40 videos, handing the reply to
 * showResults through DefaultSearchCallback. Blank text brings back the suggestion fragment, and
 * searchResult repeats the query filtered by a type, answered through TypedSearchCallback and
 * handleSearchResult. The content area swaps suggestion, result and no-result fragments by hiding
 * the others, and keyboardMode, saved on pause, picks between the T9 and full keyboards.
 */
package com.baidu.tv.launcher.search.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.launcher.search.online.keyboard.FullKeyboardFragment;
import com.baidu.tv.launcher.search.online.keyboard.KeyboardActionListener;
import com.baidu.tv.launcher.search.online.keyboard.T9KeyboardFragment;
import com.baidu.tv.launcher.search.online.widget.OnlineSearchRootView;
import com.baidu.tv.volley.VolleyError;

import java.util.HashMap;

public class OnlineSearchActivity extends
    AbsProgressBaseActivity implements TextWatcher, View.OnClickListener,
    View.OnFocusChangeListener, View.OnKeyListener, KeyboardActionListener {

  /**
   * The query itself; the EditText only shows a copy, so edits go through the keyboard callbacks
   * that append to or trim this buffer before calling setText.
   */
  private StringBuilder       inputBuffer;
  private OnlineSearchRootView      rootView;
  private EditText       searchInput;
  private Button          fullKeyboardButton;
  private Button          t9Button;
  private Fragment       noResultFragment;
  private Fragment       suggestFragment;
  private Fragment       t9Fragment;
  private Fragment       resultFragment;
  private Fragment      fullKeyboardFragment;
  private boolean      hasResult = true;
  // 11: T9 键盘, 12: 全键盘
  private int       keyboardMode;

  /**
   * Creates the wrapper view that every setContentView variant places the layout into.
   */
  private void ensureRootView() {
    if (rootView == null)
      rootView = new OnlineSearchRootView(this);
  }

  /**
   * Records a statistics event under the search category with the given label, such as a typed key
   * or a button name.
   */
  private void reportEvent(String str) {
    StatisticsAgent.onEvent(this, "search", str);
  }

  /**
   * Adds the T9 fragment on first use, hides the full keyboard if it exists and shows T9 in one
   * transaction; t9Fragment is assigned before commit, so callers can cast it right away.
   */
  private void showT9Keyboard() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (t9Fragment == null) {
      t9Fragment = new T9KeyboardFragment();
      fragmentTransaction.add(R.id.fl_online_search_activity_keyboard_fmt,
          t9Fragment);
    }

    if (fullKeyboardFragment != null) {
      fragmentTransaction.hide(fullKeyboardFragment);
    }

    fragmentTransaction.show(t9Fragment);

    fragmentTransaction.commit();
  }

  /**
   * Same steps as showT9Keyboard with the roles of the two keyboards swapped.
   */
  private void showFullKeyboard() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    if (fullKeyboardFragment == null) {
      fullKeyboardFragment = new FullKeyboardFragment();
      transaction.add(R.id.fl_online_search_activity_keyboard_fmt,
          fullKeyboardFragment);
    }

    if (t9Fragment != null) {
      transaction.hide(t9Fragment);
    }

    transaction.show(fullKeyboardFragment);

    transaction.commit();
  }

  /**
   * The only place resultFragment is created; afterTextChanged, searchResult and both reply
   * handlers cast it and need it to exist.
   */
  private void showResultFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (resultFragment == null) {
      resultFragment = new OnlineSearchResultFragment();
      fragmentTransaction.add(R.id.fl_online_search_activity_content,
          resultFragment);
    }
    if (noResultFragment != null)
      fragmentTransaction.hide(noResultFragment);
    if (suggestFragment != null) {
      fragmentTransaction.hide(suggestFragment);
    }
    fragmentTransaction.show(resultFragment);
    fragmentTransaction.commit();
  }

  /**
   * initData already assigns suggestFragment, so the add branch is skipped here and the fragment
   * added in initView is reused.
   */
  private void showSuggestFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    if (suggestFragment == null) {
      suggestFragment = new RecommendFragment();
      fragmentTransaction.add(R.id.fl_online_search_activity_content,
          suggestFragment);
    }
    if (noResultFragment != null) {
      fragmentTransaction.hide(noResultFragment);
    }
    if (resultFragment != null) {
      fragmentTransaction.hide(resultFragment);
    }

    fragmentTransaction.show(suggestFragment);
    fragmentTransaction.commit();
  }

  /**
   * Shows the no-result page, creating it on first need, and hides the other two content
   * fragments.
   */
  private void showNoResultFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (noResultFragment == null) {
      noResultFragment = new SearchNoResultFragment();
      transaction.add(R.id.fl_online_search_activity_content,
          noResultFragment);
    }
    if (suggestFragment != null)
      transaction.hide(suggestFragment);
    if (resultFragment != null) {
      transaction.hide(resultFragment);
    }
    transaction.show(noResultFragment);
    transaction.commit();

  }

  /**
   * Runs after every EditText change, including the setText calls from the keyboard callbacks, and
   * reads the query from inputBuffer rather than from the editable.
   */
  @Override
  public void afterTextChanged(Editable editable) {

    OnlineVideoApi api = null;
    ((OnlineSearchResultFragment) resultFragment).startProgressAnim();
    String inputText =inputBuffer.toString();
    if (!UrlEncoder.isBlank(inputText)) {
      HashMap<String, String> params = new HashMap<String, String>();
      // w carries the query and limit caps the reply at 40 videos; the reply arrives later through
      // DefaultSearchCallback.
      params.put("w", inputText);
      params.put("limit", "40");
      api = (OnlineVideoApi) ApiFactory.getApi(28);
      api.getOnlineVideo(this, new DefaultSearchCallback(this), params);
    }else {
      ((OnlineSearchResultFragment) resultFragment).doHidding();
      // Example: deleting the only character leaves a blank query, so the result page is hidden
      // and suggestions return without a request.
      showSuggestFragment();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    // Makes the result fragment exist and be visible before every change, so afterTextChanged can
    // cast and use it.
    showResultFragment();
  }

  /**
   * Returns the buffered query, not the EditText content.
   */
  public String getInputText() {
    return inputBuffer.toString();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Defaults to 11, the T9 keyboard, when no mode was saved; initView reads keyboardMode and
    // suggestFragment, so this must run before it.
    keyboardMode = PreferenceNames.getInt(this,
        "search_keyboard_fmt",
        11);
    inputBuffer = new StringBuilder();
    suggestFragment = new RecommendFragment();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Goes through the overridden setContentView, so the layout ends up inside
    // OnlineSearchRootView.
    setContentView(R.layout.online_search_activity);
    searchInput = (EditText) findViewById(R.id.tv_online_search_activity);
    searchInput.setHintTextColor(getResources().getColor(R.color.search_hint_text_color));
    // From here on every setText call triggers afterTextChanged and therefore a search or the
    // suggestion page.
    searchInput.addTextChangedListener(this);
    
    t9Button = (Button) findViewById(R.id.btn_online_search_activity_t9keyboard);
    t9Button.setOnClickListener(this);
    t9Button.setOnFocusChangeListener(this);
    t9Button.setOnKeyListener(this);
    fullKeyboardButton = (Button) findViewById(R.id.btn_online_search_activity_fullkeyboard);
    fullKeyboardButton.setOnClickListener(this);
    fullKeyboardButton.setOnFocusChangeListener(this);
    fullKeyboardButton.setOnKeyListener(this);
    // Suggestions are the first content shown.
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.add(R.id.fl_online_search_activity_content, suggestFragment);
    trans.commit();
    // keyboard_focus_noselected_shape marks the active keyboard's button while it lacks focus,
    // keyboard_focus_shape the focused button, and keyboard_normal_shape the inactive one; only
    // the T9 path tells its fragment to take focus.
    if (keyboardMode == 11) {
      showT9Keyboard();
      ((T9KeyboardFragment) t9Fragment).setGetFocus(true);
      t9Button.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);
      fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_normal_shape);
    } else {
      showFullKeyboard();
      t9Button.setBackgroundResource(R.drawable.keyboard_normal_shape);
      fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);
    }
  }

  @Override
  public void onButtonText(String text) {
    // Example: buffer "ab" plus key "c" gives "abc", which setText writes and the watcher then
    // searches; each key also records a statistics event.
    reportEvent(text);
    inputBuffer.append(text);
    searchInput.setText(inputBuffer.toString());
  }

  @Override
  public void onClick(View v) {
    // A keyboard only switches when the mode changes; clicking the active button just records the
    // event. Any other view id throws, so only the two keyboard buttons may use this listener.
    int id = v.getId();
    switch (id) {
      case R.id.btn_online_search_activity_t9keyboard:
        reportEvent("T9");
        if (keyboardMode != 11) {
          showT9Keyboard();
          t9Button.setBackgroundResource(R.drawable.keyboard_focus_shape);
          fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_normal_shape);

          keyboardMode = 11;
        }
        break;
      case R.id.btn_online_search_activity_fullkeyboard:
        reportEvent("ALL");
        if (keyboardMode != 12) {
          showFullKeyboard();
          fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_shape);
          t9Button.setBackgroundResource(R.drawable.keyboard_normal_shape);
          keyboardMode = 12;
        }
        break;
      default:
        throw new RuntimeException("Unexpect case:" + id);
    }
  }

  @Override
  public void onClickedDelAllText() {
    reportEvent("clear");
    hasResult = true;
    inputBuffer.delete(0, inputBuffer.length());
    searchInput.setText("");
  }

  @Override
  public void onClickedDelOneText() {
    reportEvent("del");
    // Only trims when there is a character, so deleting on an empty query changes nothing and
    // starts no search.
    if (inputBuffer.length() > 0) {
      inputBuffer.deleteCharAt(inputBuffer.length() - 1);
      searchInput.setText(inputBuffer.toString());
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Only hides the base activity's progress bar for a VolleyError event.
   */
  public void onEvent(VolleyError event) {
    showProgressBar(false);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      int id = view.getId();
      switch (id) {
        case R.id.btn_online_search_activity_t9keyboard:
          if (hasFocus) {
            if (keyboardMode == 11) {
              t9Button.setBackgroundResource(R.drawable.keyboard_focus_shape);
              fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_normal_shape);
            } else {
              t9Button.setBackgroundResource(R.drawable.keyboard_focus_shape);
              fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);
            }
          }
          break;
        case R.id.btn_online_search_activity_fullkeyboard:
          if (hasFocus) {
            if (keyboardMode == 11) {
              fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_shape);
              t9Button.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);
            } else {
              fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_shape);
              t9Button.setBackgroundResource(R.drawable.keyboard_normal_shape);
            }
          }
          break;
        default:
          throw new RuntimeException("Unexpect case:" + id);
      }
    } else {
      switch (keyboardMode) {
        case 11:
          t9Button.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);

          fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_normal_shape);
          break;
        case 12:
          t9Button.setBackgroundResource(R.drawable.keyboard_normal_shape);
          fullKeyboardButton.setBackgroundResource(R.drawable.keyboard_focus_noselected_shape);
          break;
        default:
          throw new RuntimeException("Unexpect case:" + view.getId());
      }
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Up on a keyboard button moves focus into the active keyboard's default key; only the T9 case
    // consumes the key, while the full-keyboard case returns false and lets default handling
    // continue.
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
        if (keyboardMode == 11) {
          ((T9KeyboardFragment) t9Fragment).setDefaultBtnRequestFucus();
          return true;
        } else if (keyboardMode == 12) {
          ((FullKeyboardFragment) fullKeyboardFragment).setDefaultBtnRequestFocus();
        }
        break;
      default:
        break;
    }
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back closes the T9 popup when its status is 2, otherwise finishes the activity; every key,
    // Back included, returns false.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:

        // 2: 弹出框显示中
        if (t9Fragment != null
            && (((T9KeyboardFragment) t9Fragment).getmCurStatus() == 2)) {
          ((T9KeyboardFragment) t9Fragment).exitPopView();
        } else {
          finish();
        }
        break;

      default:
        break;
    }

    return false;
  }

  @Override
  protected void onPause() {
    // Saves keyboardMode so initData restores the same keyboard next time.
    super.onPause();
    PreferenceNames.putInt(this, "search_keyboard_fmt",
        keyboardMode);
  }


  @Override
  public void onTextChanged(CharSequence charSequence, int i, int j, int k) {

  }

  /**
   * Repeats the current query restricted to the given type and ignores blank queries;
   * resultFragment must already exist, as it does after any text change.
   */
  public void searchResult(String type) {
    String inputText = null;
    inputText = inputBuffer.toString();
    if (!UrlEncoder.isBlank(inputText)) {
      ((OnlineSearchResultFragment) resultFragment).startProgressAnim();
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("w", inputText);
      params.put("type", type);
      params.put("limit", "40");
      OnlineVideoApi api = (OnlineVideoApi) ApiFactory.getApi(28);
      api.getOnlineVideo(this, new TypedSearchCallback(this), params);
    }

  }

  @Override
  public void setContentView(int layoutResID) {
    // Reuses rootView across calls by clearing its children, so a second call replaces the layout
    // instead of stacking on it.
    if (rootView == null)
      ensureRootView();
    else
      rootView.removeAllViews();
    // Inflating with rootView as parent attaches the layout to it directly.
    LayoutInflater.from(this).inflate(layoutResID, rootView);
    // the two-argument form: the one-argument one comes back to setContentView(View, params)
    super.setContentView(rootView, new ViewGroup.LayoutParams(-1, -1));
  }

  public void setContentView(View view) {
    // -1 is MATCH_PARENT, so the wrapped view fills both dimensions.
    setContentView(view, new ViewGroup.LayoutParams(-1, -1));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Same wrapping as the layout variant, but the caller's params apply to the inner view while
    // rootView itself fills the window.
    if (rootView == null) {
      ensureRootView();
    } else {
      rootView.removeAllViews();
    }
    rootView.addView(view, params);
    super.setContentView(rootView, new ViewGroup.LayoutParams(-1, -1));
  }

  /**
   * Reply handler for keyword searches. It resets the type tag to all and stops the spinner; a
   * null result, or one whose item list is empty, hides the result page and shows the no-result
   * fragment, while any other result, including one with a null item list, goes to the result
   * fragment.
   */
  void showResults(VideoListResult result) {
    ((OnlineSearchResultFragment)resultFragment).setCurrTagWithAll() ;
    ((OnlineSearchResultFragment) resultFragment).stopProgressAnim();
    if (result != null) {
      if (result.getItems() != null && result.getItems().isEmpty()) {
        hasResult = false;
        ((OnlineSearchResultFragment) resultFragment).doHidding();
        showNoResultFragment();
      } else {
        hasResult = true;
        ((OnlineSearchResultFragment) resultFragment).handleHasResult();
        ((OnlineSearchResultFragment) resultFragment).setSearchResult(result);
      }
    } else {
      hasResult = false;
      ((OnlineSearchResultFragment) resultFragment).doHidding();
      showNoResultFragment();
    }
  }

  /**
   * Reply handler for typed searches: unlike showResults it keeps the result page showing and lets
   * it show its own no-result state. A non-null result must carry a non-null item list, since
   * isEmpty is called on it directly.
   */
  final void handleSearchResult(VideoListResult result) {
      ((OnlineSearchResultFragment) resultFragment).stopProgressAnim();
      if (result != null && !result.getItems().isEmpty()) {
        hasResult = true;
        ((OnlineSearchResultFragment) resultFragment).handleHasResult();
        ((OnlineSearchResultFragment) resultFragment).setSearchResult(result);
      } else {
        hasResult = false;
        ((OnlineSearchResultFragment) resultFragment).handleNoResult();
      }

  }
}
