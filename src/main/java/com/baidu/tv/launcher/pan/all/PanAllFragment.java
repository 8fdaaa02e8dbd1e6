/*
 * Browses files through two child fragments, a list view and a thumbnail view, which share one
 * content container where only one is shown at a time. A side menu has three buttons: look-way and
 * sort-way each open a submenu, and refresh reloads the current folder. onCreate runs
 * restoreState, which takes the sort and view choices from the saved bundle or from the host
 * PanLauncherActivity. onViewCreated then binds the views, registers this object as click, focus
 * and key listener, and adds both children, showing the one fileFormat selects. Menu clicks update
 * sortWayTag, lookWayTag, sortWay and fileFormat, push the sort way to the activity and ask the
 * visible child to reload through getPcsList. onKey and onFocusChange move D-pad focus between the
 * main buttons, the submenu items and the child content, sharing the keyHandled flag;
 * addTvTextView builds pad breadcrumb entries and onTextViewClick turns a clicked entry into a
 * position for the visible child.
 */
package com.baidu.tv.launcher.pan.all;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.BasePanFragment;
import com.baidu.tv.launcher.pan.PanFocusedListener;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.device.DeviceUtils;

/**
 * The fragment is its own listener for every menu view and for both child fragments, so one object
 * holds all selection state; the host activity must be a PanLauncherActivity, because many methods
 * cast getActivity() to it.
 */
public class PanAllFragment extends BasePanFragment
        implements
        View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
        PathViewFactory, KeyLeftListener, TextViewChangeListener,
        FocusListener, PanFocusedListener {

    /**
     * Main menu tags are kept in mainMenuTag; they pick the highlighted main button in
     * updateMainMenuColors and the button that handleKey focuses. Any value other than these three
     * is treated as refresh.
     */
    private static final String TAG_MAIN_MENU_SORT_WAY = "main_menu_sort_way";

    private static final String TAG_MAIN_MENU_LOOK_WAY = "main_menu_look_way";

    /**
     * Action names passed to the activity's analytics call, one for each clickable menu entry in
     * onClick.
     */
    private static final String ACTION_ALL_CLICK_LOOK_WAY = "look_way";

    private static final String ACTION_ALL_CLICK_SORT_WAY = "sort_way";

    private static final String ACTION_ALL_CLICK_LISTS = "list";

    private static final String ACTION_ALL_CLICK_THUMB = "thumb";

    private static final String ACTION_ALL_CLICK_TIME = "time";

    private static final String ACTION_ALL_CLICK_NAME = "name";

    private static final String ACTION_ALL_CLICK_REFRESH = "refresh_way";

    /**
     * Sort submenu tags kept in sortWayTag; only the time tag is tested, so any other value,
     * including null, counts as sort by name.
     */
    private static final String TAG_SORT_BY_NAME = "sub_menu_name";

    private static final String TAG_SORT_BY_TIME = "sub_menu_time";

    /**
     * Sort values stored in sortWay, passed to getPcsList and to the activity's setmCurrSortWay;
     * restoreState and the sort clicks map each sort tag to the matching value here.
     */
    private static final String SORT_WAY_BY_NAME = "name";

    private static final String SORT_WAY_BY_TIME = "time";

    private static final String TAG_MAIN_MENU_REFRESH = "main_menu_refresh";

    /**
     * Look submenu tags kept in lookWayTag; the key handlers test both tags explicitly and fall
     * back to only hiding the menu when lookWayTag matches neither.
     */
    private static final String TAG_SUB_MENU_THUMB = "sub_menu_thumb";

    private static final String TAG_SUB_MENU_LISTS = "sub_menu_list";

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState; each key holds one
     * of the five state fields.
     */
    private static final String KEY_SORT_WAY_TAG = "mCurrSortWayTag";

    private static final String KEY_LOOK_WAY_TAG = "mCurrLookWayTag";

    private static final String KEY_CUR_MAIN_TAG = "mCurrMainTag";

    private static final String KEY_SORT_WAY = "mCurrSortWay";

    private static final String KEY_CUR_FORMAT = "mCurrFmt";

    /**
     * Format codes kept in fileFormat; they are only compared for equality, and the switches in
     * onBackPressed and onTextViewClick throw for any value other than these two.
     */
    private static final int FORMAT_MODE_LIST = 11;

    private static final int FORMAT_MODE_THUMB = 12;

    /**
     * Starts as thumbnail mode. restoreState may change it, and it changes again only when
     * showThumbFragment or showListFragment runs.
     */
    private int fileFormat = FORMAT_MODE_THUMB;

    /**
     * Passed as the third argument of every getPcsList call, always together with 0 before it and
     * true at the end.
     */
    private static final int MAX_REQUEST_LIST_SIZE = 200;

    /**
     * Both animator sets are loaded from resources on first use and reused afterwards; each
     * targets menuMainText.
     */
    private AnimatorSet showAnimator;

    private AnimatorSet hideAnimator;

    /**
     * Only its top margin is touched, in adjustMenuMargin.
     */
    private RelativeLayout menuLayout;

    /**
     * Label column beside the main buttons; showMenu and hideMenu animate it, and its visibility
     * decides several branches in onBackPressed and onFocusChange.
     */
    LinearLayout menuMainText;

    private LinearLayout subSortWayLayout;

    private LinearLayout subLookWayLayout;

    /**
     * The three main menu buttons; each is registered for click, focus and key events, and its
     * view id selects the case in every handler.
     */
    private RelativeLayout sortWayButton;

    private RelativeLayout lookWayButton;

    private RelativeLayout refreshWayButton;

    /**
     * Text rows paired with the main buttons; updateMenuBackground always highlights a button and
     * its row together.
     */
    private RelativeLayout sortWayTextLayout;

    private RelativeLayout lookWayTextLayout;

    private RelativeLayout refreshWayTextLayout;

    /**
     * Icons swapped between normal and selected images by updateMainMenuColors.
     */
    private ImageView sortWayIcon;

    private ImageView lookWayIcon;

    private ImageView refreshWayIcon;

    TextView sortWayText;

    TextView lookWayText;

    TextView refreshWayText;

    /**
     * Submenu items; each is registered for click, focus and key events, and its text color shows
     * the current choice.
     */
    private TextView subLookWayListText;

    private TextView subLookWayThumbText;

    private TextView subSortWayTimeText;

    private TextView subSortWayNameText;

    // Set while a main menu button handles a key, so losing focus does not hide the menu
    private boolean keyHandled = false;

    /**
     * Current submenu choices plus the sort value; onSaveInstanceState saves all three and
     * restoreState reads them back.
     */
    private String sortWayTag;

    private String lookWayTag;

    private String sortWay;

    /**
     * Pad-only breadcrumb views; both child fragments receive the container, scroll view and home
     * icon, and this fragment makes them visible only on pad devices.
     */
    private RelativeLayout padPathLayout;

    private HorizontalScrollView padPathScroll;

    private LinearLayout padPathContainer;

    private ImageView padHomeIcon;

    /**
     * Phone-only path label filled by currPath.
     */
    private TextView pathText;

    /**
     * Each child is created at most once and then kept; switching modes only shows or hides them.
     */
    private AllThumbFragment thumbFragment;

    private AllListFragment listFragment;

    /**
     * True after showMenu played its animation and before hideMenu runs, so repeated show or hide
     * calls do nothing.
     */
    private boolean menuShown;

    /**
     * Last main menu entry chosen, read by handleKey and updateMenuBackground callers through
     * updateMainMenuColors.
     */
    private String mainMenuTag;

    /**
     * Highlights the main button and its text row for the given id and clears the other two;
     * onFocusChange is the only caller and passes only the three main button ids.
     */
    private void updateMenuBackground(int focusedId) {
        switch (focusedId) {
            case R.id.rl_pan_all_fragment_menu_main_img_look_way:
                sortWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);
                lookWayButton
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);
                refreshWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);

                sortWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                lookWayTextLayout
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);
                refreshWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                break;
            case R.id.rl_pan_all_fragment_menu_main_img_sort_way:
                sortWayButton
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);
                lookWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);
                refreshWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);

                sortWayTextLayout
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);
                lookWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                refreshWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                break;
            case R.id.rl_pan_all_fragment_menu_main_img_refresh_way:
                sortWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);
                lookWayButton
                        .setBackgroundResource(R.drawable.transparent_shape);
                refreshWayButton
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);

                sortWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                lookWayTextLayout
                        .setBackgroundResource(R.drawable.transparent_shape);
                refreshWayTextLayout
                        .setBackgroundResource(R.drawable.sub_title_focus_content_all_bg);
                break;
            default:
                // Any other id is treated as a programming error rather than ignored.
                throw new RuntimeException("Unexcept case:" + focusedId);
        }
    }

    /**
     * Precedence: a saved bundle wins; otherwise the activity's current tags are used, but only
     * when both the look and sort tags are non-null; if neither source applies, the tags and
     * sortWay stay null and fileFormat keeps its thumbnail default. The menu always starts hidden.
     */
    private void restoreState(Bundle savedInstanceState) {
        menuShown = false;
        if (savedInstanceState != null) {
            sortWayTag = savedInstanceState.getString(KEY_SORT_WAY_TAG);
            lookWayTag = savedInstanceState.getString(KEY_LOOK_WAY_TAG);
            sortWay = savedInstanceState.getString(KEY_SORT_WAY);
            mainMenuTag = savedInstanceState.getString(KEY_CUR_MAIN_TAG);
            // A bundle without the format key gives thumbnail mode.
            fileFormat = savedInstanceState.getInt(KEY_CUR_FORMAT, FORMAT_MODE_THUMB);
        } else {
            if (getActivity() != null
                    && ((PanLauncherActivity) getActivity())
                            .getmCurrLookWayTag() != null
                    && ((PanLauncherActivity) getActivity())
                            .getmCurrSortWayTag() != null) {
                sortWayTag = ((PanLauncherActivity) getActivity())
                        .getmCurrSortWayTag();
                // Any tag other than the time tag maps to name order; for example a null or
                // unknown tag gives "name".
                if (TAG_SORT_BY_TIME.equals(sortWayTag)) {
                    sortWay = SORT_WAY_BY_TIME;
                } else {
                    sortWay = SORT_WAY_BY_NAME;
                }
                String currLookWayTag = ((PanLauncherActivity) getActivity())
                        .getmCurrLookWayTag();
                // Any tag other than the thumbnail tag selects list mode and normalises lookWayTag
                // to the list tag, so fileFormat and lookWayTag agree on this path.
                if (TAG_SUB_MENU_THUMB.equals(currLookWayTag)) {
                    fileFormat = FORMAT_MODE_THUMB;
                    lookWayTag = TAG_SUB_MENU_THUMB;
                } else {
                    fileFormat = FORMAT_MODE_LIST;
                    lookWayTag = TAG_SUB_MENU_LISTS;
                }
            }
        }
        ((PanLauncherActivity) getActivity())
                .addDispatchTouchEventObserver(this);
        // Runs after both branches, so the main menu tag is the look-way tag here whatever the
        // bundle held.
        mainMenuTag = TAG_MAIN_MENU_LOOK_WAY;
    }

    /**
     * Creates the list child only once and wires the pad path views and this fragment as its
     * listener before adding it. The activity receives the current sort way first. The transaction
     * is left uncommitted, so the caller must commit it.
     */
    private void addListFragment(FragmentTransaction ft) {
        if (listFragment == null) {
            listFragment = new AllListFragment();
            listFragment.setmLlPadPath(padPathContainer);
            listFragment.setmHsvPadPath(padPathScroll);
            listFragment.setmIvPadPath(padHomeIcon);
            listFragment.setOnPathChangeListener(this);
            listFragment.setOnKeyLeftListener(this);
            listFragment.setOnPathChangeListener(this);
            listFragment.setOnTextViewChangeListener(this);
            ((PanLauncherActivity) getActivity()).setmCurrSortWay(sortWay);
            ft.add(R.id.fl_pan_all_fragment_content, listFragment);
        }
    }

    /**
     * Mirror of addListFragment for the thumbnail child; same once-only rule, same wiring, and the
     * caller commits.
     */
    private void addThumbFragment(FragmentTransaction ft) {
        if (thumbFragment == null) {
            thumbFragment = new AllThumbFragment();
            thumbFragment.setmLlPadPath(padPathContainer);
            thumbFragment.setmHsvPadPath(padPathScroll);
            thumbFragment.setmIvPadPath(padHomeIcon);
            thumbFragment.setOnPathChangeListener(this);
            thumbFragment.setOnKeyLeftListener(this);
            thumbFragment.setOnPathChangeListener(this);
            thumbFragment.setOnTextViewChangeListener(this);
            ((PanLauncherActivity) getActivity()).setmCurrSortWay(sortWay);
            ft.add(R.id.fl_pan_all_fragment_content, thumbFragment);
        }
    }

    /**
     * Sets only the top margin, 19 scaled units on pad devices and 27 otherwise, leaving the other
     * margins as the layout defined them. It is called from onViewCreated before the first layout
     * pass.
     */
    private void adjustMenuMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuLayout
                .getLayoutParams();
        if (getActivity() == null) {
            return;
        }
        if (DeviceUtils.checkIsPad(getActivity())) {
            layoutParams.setMargins(layoutParams.leftMargin,
                    DimenUtils.getDimensionVertical(getActivity(), 19F),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(layoutParams.leftMargin,
                    DimenUtils.getDimensionVertical(getActivity(), 27F),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    /**
     * On pad devices the breadcrumb strip replaces the phone path label and the home icon gets its
     * normal background; on other devices the strip is removed from layout.
     */
    private void updatePathVisibility() {
        if (getActivity() == null) {
            return;
        }
        if (DeviceUtils.checkIsPad(getActivity())) {
            pathText.setVisibility(View.GONE);
            padPathLayout.setVisibility(View.VISIBLE);
            padHomeIcon
                    .setBackgroundResource(R.drawable.pan_pad_home_normal_bg);
        } else {
            padPathLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds both children in one transaction so later mode switches only need show and hide. For
     * example, fileFormat 11 with no list child adds both, shows the list and hides the thumbnail.
     * When the preferred child already exists, nothing is added or committed.
     */
    private void showInitialFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (fileFormat == FORMAT_MODE_LIST && listFragment == null) {
            addListFragment(ft);
            addThumbFragment(ft);

            ft.show(listFragment);
            ft.hide(thumbFragment);
            ft.commit();
        } else if (fileFormat == FORMAT_MODE_THUMB && thumbFragment == null) {
            addThumbFragment(ft);
            addListFragment(ft);
            ft.show(thumbFragment);
            ft.hide(listFragment);
            ft.commit();
        }
    }

    /**
     * Brings both submenus' text colors in line with the restored tags once the views exist.
     */
    private void refreshTextColors() {
        updateSubSortColors();
        updateSubLookColors();
    }

    /**
     * Colors the main buttons from mainMenuTag: the matching icon and label get the selected image
     * and focused color, the other two get normal ones; a null or unknown tag highlights refresh.
     */
    private void updateMainMenuColors() {
        if (TAG_MAIN_MENU_LOOK_WAY.equals(mainMenuTag)) {
            lookWayIcon
                    .setImageResource(R.drawable.pan_menu_look_way_selected);
            lookWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.title_text_focused_color));

            sortWayIcon.setImageResource(R.drawable.pan_menu_sort_way_normal);
            sortWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));

            refreshWayIcon.setImageResource(R.drawable.pan_menu_refresh_normal);
            refreshWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));
        } else if (TAG_MAIN_MENU_SORT_WAY.equals(mainMenuTag)) {
            lookWayIcon.setImageResource(R.drawable.pan_menu_look_way_normal);
            lookWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));

            sortWayIcon.setImageResource(R.drawable.pan_menu_sort_way_selected);
            sortWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.title_text_focused_color));

            refreshWayIcon.setImageResource(R.drawable.pan_menu_refresh_normal);
            refreshWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));
        } else {
            lookWayIcon.setImageResource(R.drawable.pan_menu_look_way_normal);
            lookWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));

            sortWayIcon.setImageResource(R.drawable.pan_menu_sort_way_normal);
            sortWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.text_normal_color));

            refreshWayIcon
                    .setImageResource(R.drawable.pan_menu_refresh_selected);
            refreshWayText.setTextColor(getActivity().getResources().getColor(
                    R.color.title_text_focused_color));
        }
    }

    /**
     * Time tag highlights the time item; every other value, including null, highlights the name
     * item.
     */
    private void updateSubSortColors() {
        if (TAG_SORT_BY_TIME.equals(sortWayTag)) {
            subSortWayTimeText.setTextColor(getActivity().getResources()
                    .getColor(R.color.title_text_focused_color));
            subSortWayNameText.setTextColor(getActivity().getResources()
                    .getColor(R.color.text_normal_color));
        } else {
            subSortWayTimeText.setTextColor(getActivity().getResources()
                    .getColor(R.color.text_normal_color));
            subSortWayNameText.setTextColor(getActivity().getResources()
                    .getColor(R.color.title_text_focused_color));
        }
    }

    /**
     * Thumbnail tag highlights the thumbnail item; every other value, including null, highlights
     * the list item.
     */
    private void updateSubLookColors() {
        if (TAG_SUB_MENU_THUMB.equals(lookWayTag)) {
            subLookWayListText.setTextColor(getActivity().getResources()
                    .getColor(R.color.text_normal_color));
            subLookWayThumbText.setTextColor(getActivity().getResources()
                    .getColor(R.color.title_text_focused_color));
        } else {
            subLookWayListText.setTextColor(getActivity().getResources()
                    .getColor(R.color.title_text_focused_color));
            subLookWayThumbText.setTextColor(getActivity().getResources()
                    .getColor(R.color.text_normal_color));
        }
    }

    /**
     * Adds the thumbnail child if absent, hides the list child and clears its data, then shows the
     * thumbnail. fileFormat changes right after commit, before the transaction runs. Callers
     * request new data themselves.
     */
    private void showThumbFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        addThumbFragment(ft);
        if (listFragment != null) {
            ft.hide(listFragment);
            listFragment.clearData();
        }
        ft.show(thumbFragment);
        ft.commit();
        fileFormat = FORMAT_MODE_THUMB;
    }

    /**
     * Mirror of showThumbFragment: adds the list child if absent, hides and clears the thumbnail
     * child, shows the list and records list mode.
     */
    private void showListFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        addListFragment(ft);
        if (thumbFragment != null) {
            ft.hide(thumbFragment);
            thumbFragment.clearData();
        }
        ft.show(listFragment);
        ft.commit();
        fileFormat = FORMAT_MODE_LIST;
    }

    /**
     * The label column is made visible at once so the scale-in animation can be seen; menuShown
     * stops a second start while the column is already out.
     */
    private void showMenu() {
        if (!menuShown) {
            if (showAnimator == null) {
                showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                        getActivity(), R.animator.pan_menu_scale_show);
                showAnimator.addListener(new ShowAnimatorListener(this));
                showAnimator.setTarget(menuMainText);
            }
            showAnimator.start();
            menuMainText.setVisibility(View.VISIBLE);
            menuShown = true;
        }
    }

    /**
     * Only starts the scale-out animation and clears menuShown; this method does not change
     * menuMainText's visibility itself.
     */
    private void hideMenu() {
        if (menuShown) {
            if (hideAnimator == null) {
                hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(
                        getActivity(), R.animator.pan_menu_scale_hide);
                hideAnimator.addListener(new HideAnimatorListener(this));
                hideAnimator.setTarget(menuMainText);
            }
            hideAnimator.start();
            menuShown = false;
        }
    }

    /**
     * Builds one breadcrumb entry for a path. The first time the scroll view's right margin is
     * still 0, it is set so the strip stops 7 scaled units short of the activity's indicator:
     * width 1920, indicator left 1700 and 7 units scaled to 10 give a right margin of 210.
     */
    @Override
    public View addTvTextView(Context context, String path) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) padPathScroll
                .getLayoutParams();
        if (layoutParams.rightMargin == 0) {
            View indicator = getActivity().findViewById(
                    R.id.launcher_indicator);
            Logger2.d("indicator left = " + indicator.getLeft());
            int rightMargin = getResources().getDisplayMetrics().widthPixels
                    - indicator.getLeft()
                    - DimenUtils.getDimensionHorizontal(getActivity(), 7F);
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin, rightMargin,
                    layoutParams.bottomMargin);
        }
        // The entry shows only the last segment: "/music/pop" splits into "", "music", "pop", so
        // the label is "pop".
        String[] childFolders = path.split("/");
        TVTextView view = new TVTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DimenUtils.getDimensionVertical(getActivity(), 38F));

        // Minimum width is in raw pixels, while height and text size go through DimenUtils
        // scaling.
        view.setMinimumWidth(100);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        view.setPadding(0, 0, 0, 0);
        view.setEnabled(true);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenUtils.getDimensionTextSize(getActivity(), 17F));
        // The full path is stored as the tag so onTextViewClick can find this entry's position in
        // the strip.
        view.setTag(path);
        view.setBackgroundResource(R.drawable.pan_pad_path_last_bg);
        view.setTextColor(getActivity().getResources().getColorStateList(
                R.color.pan_pad_path_text_color_selector));
        view.setText(childFolders[childFolders.length - 1]);
        // The click goes through PathTextClickListener, which wraps this fragment.
        view.setOnClickListener(new PathTextClickListener(this));
        return view;
    }

    /**
     * Pad devices always show the breadcrumb strip. Phones show the path label, except at the root
     * "/", where it becomes INVISIBLE and so keeps its space in the layout. The text is set even
     * when hidden, prefixed with a fixed label.
     */
    @Override
    public void currPath(final String path) {
        if (getActivity() == null) {
            return;
        }
        if (DeviceUtils.checkIsPad(getActivity())) {
            pathText.setVisibility(View.GONE);
            padPathLayout.setVisibility(View.VISIBLE);
        } else {
            padPathLayout.setVisibility(View.GONE);
            if ("/".equals(path)) {
                pathText.setVisibility(View.INVISIBLE);
            } else {
                pathText.setVisibility(View.VISIBLE);
            }
            pathText.setText("路径：" + path);
        }
    }

    /**
     * Registered with the activity in restoreState; a touch anywhere closes whichever submenu is
     * open, leaving the main buttons alone.
     */
    @Override
    public void dispatchTouchEventUpdate() {
        if (subLookWayLayout.getVisibility() == View.VISIBLE) {
            subLookWayLayout.setVisibility(View.GONE);
        }
        if (subSortWayLayout.getVisibility() == View.VISIBLE) {
            subSortWayLayout.setVisibility(View.GONE);
        }
    }

    public String getmCurrSortWay() {
        return sortWay;
    }

    /**
     * Returns focus to the main button chosen last: the sort and look tags map to their buttons,
     * and any other value, including the refresh tag, focuses refresh.
     */
    @Override
    public void handleKey() {
        if (TAG_MAIN_MENU_SORT_WAY.equals(mainMenuTag)) {
            sortWayButton.requestFocus();
        } else if (TAG_MAIN_MENU_LOOK_WAY.equals(mainMenuTag)) {
            lookWayButton.requestFocus();
        } else {
            refreshWayButton.requestFocus();
        }
    }

    /**
     * Returns true when the back press is consumed. Checks run in order: detached fragment, phone
     * with the page indicator focused, open look submenu, open sort submenu, visible label column,
     * then the visible child. An open submenu is closed and focus goes back to its main button.
     */
    @Override
    public boolean onBackPressed() {
        if (!isAdded()) {
            return true;
        }
        if (!DeviceUtils.checkIsPad(getActivity())
                && ((PanLauncherActivity) getActivity()).isPageIndicatorHasFocusd()) {
            return false;
        }
        if (subLookWayLayout.getVisibility() == View.VISIBLE) {
            subLookWayLayout.setVisibility(View.GONE);
            lookWayButton.requestFocus();
            return true;
        } else if (subSortWayLayout.getVisibility() == View.VISIBLE) {
            subSortWayLayout.setVisibility(View.GONE);
            sortWayButton.requestFocus();
            return true;
        } else if (menuMainText.getVisibility() == View.VISIBLE) {
            hideMenu();
            return false;
        }
        // With no menu open, the visible child decides; a missing child gives false, and a format
        // other than 11 or 12 throws.
        switch (fileFormat) {
            case FORMAT_MODE_LIST:
                if (listFragment != null) {
                    return listFragment.hanleKeyBack();
                }
                break;
            case FORMAT_MODE_THUMB:
                if (thumbFragment != null) {
                    return thumbFragment.hanleKeyBack();
                }
                break;
            default:
                throw new RuntimeException("Unexcept case:" + fileFormat);
        }
        return false;
    }

    /**
     * Handles the home icon, the three main buttons and the four submenu items by view id; other
     * views are ignored, and nothing runs once the fragment is detached.
     */
    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            // Home icon: resets the visible child's paging flag through its adapter, when one
            // exists, then opens the root folder "/" in that child.
            case R.id.iv_pad_pan_all_fragment_path:
                if (fileFormat == FORMAT_MODE_LIST) {
                    if ((listFragment != null)
                            && (listFragment.getmAdapter() != null)) {
                        ((ListAdapter) listFragment.getmAdapter())
                                .setHasMore(true);
                    }
                    listFragment.openPath("/");
                } else {
                    if (thumbFragment != null
                            && ((ThumbAdapter) (thumbFragment.getmAdapter())) != null) {
                        ((ThumbAdapter) (thumbFragment.getmAdapter()))
                                .setHasMore(true);
                    }
                    thumbFragment.openPath("/");
                }
                break;
            // Sort button: records the choice, recolors the main icons, hides the label column,
            // opens the sort submenu while closing the look submenu, and focuses the item matching
            // the current sort tag. Anything other than the name tag focuses time.
            case R.id.rl_pan_all_fragment_menu_main_img_sort_way:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_SORT_WAY);
                }
                mainMenuTag = TAG_MAIN_MENU_SORT_WAY;
                updateMainMenuColors();
                hideMenu();
                subSortWayLayout.setVisibility(View.VISIBLE);
                subLookWayLayout.setVisibility(View.GONE);
                menuShown = false;
                if (TAG_SORT_BY_NAME.equals(sortWayTag)) {
                    subSortWayNameText.requestFocus();
                } else {
                    subSortWayTimeText.requestFocus();
                }
                break;
            // Look button: same flow as the sort button but for the look submenu; focus lands on
            // the list item only when the list tag is current, otherwise on the thumbnail item.
            case R.id.rl_pan_all_fragment_menu_main_img_look_way:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_LOOK_WAY);
                }
                mainMenuTag = TAG_MAIN_MENU_LOOK_WAY;
                updateMainMenuColors();
                hideMenu();
                subLookWayLayout.setVisibility(View.VISIBLE);
                subSortWayLayout.setVisibility(View.GONE);
                menuShown = false;
                if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                    subLookWayListText.requestFocus();
                } else {
                    subLookWayThumbText.requestFocus();
                }
                break;
            // Refresh: highlights refresh, resets the visible child's paging flag, then reloads
            // the activity's current path with the current sort way from position 0.
            case R.id.rl_pan_all_fragment_menu_main_img_refresh_way:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_REFRESH);
                }
                mainMenuTag = TAG_MAIN_MENU_REFRESH;
                updateMainMenuColors();
                if (fileFormat == FORMAT_MODE_LIST) {
                    if ((listFragment != null)
                            && (listFragment.getmAdapter() != null)) {
                        ((ListAdapter) listFragment.getmAdapter())
                                .setHasMore(true);
                    }
                    listFragment
                            .getPcsList(
                                    ((PanLauncherActivity) getActivity())
                                            .getmCurrPath(), 0,
                                    MAX_REQUEST_LIST_SIZE, sortWay, true);
                } else {
                    if ((thumbFragment != null)
                            && (thumbFragment.getmAdapter() != null)) {
                        ((ThumbAdapter) thumbFragment.getmAdapter())
                                .setHasMore(true);
                    }
                    thumbFragment
                            .getPcsList(
                                    ((PanLauncherActivity) getActivity())
                                            .getmCurrPath(), 0,
                                    MAX_REQUEST_LIST_SIZE, sortWay, true);
                }
                break;
            // Sort by name: the tag is handed to saveSortWayTag and stored locally, then the
            // visible child reloads. List mode reloads the list child if it exists; otherwise the
            // thumbnail child reloads if it exists, so list mode with no list child still reloads
            // the thumbnail.
            case R.id.tv_all_fragment_menu_sub_sort_way_name:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_NAME);
                }
                saveSortWayTag(TAG_SORT_BY_NAME);
                sortWayTag = TAG_SORT_BY_NAME;
                sortWay = SORT_WAY_BY_NAME;
                updateSubSortColors();
                if (fileFormat == FORMAT_MODE_LIST && listFragment != null
                        && getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .setmCurrSortWay(sortWay);
                    listFragment.getPcsList(((PanLauncherActivity) getActivity())
                            .getmCurrPath(), 0, MAX_REQUEST_LIST_SIZE,
                            sortWay, true);
                } else if (thumbFragment != null && getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .setmCurrSortWay(sortWay);
                    thumbFragment.getPcsList(((PanLauncherActivity) getActivity())
                            .getmCurrPath(), 0, MAX_REQUEST_LIST_SIZE,
                            sortWay, true);
                }
                break;
            // Sort by time: same flow as sort by name, with the time tag and "time" value.
            case R.id.tv_all_fragment_menu_sub_sort_way_time:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_TIME);
                }
                saveSortWayTag(TAG_SORT_BY_TIME);
                sortWayTag = TAG_SORT_BY_TIME;
                sortWay = SORT_WAY_BY_TIME;
                updateSubSortColors();
                if (fileFormat == FORMAT_MODE_LIST && listFragment != null
                        && getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .setmCurrSortWay(sortWay);
                    listFragment.getPcsList(((PanLauncherActivity) getActivity())
                            .getmCurrPath(), 0, MAX_REQUEST_LIST_SIZE,
                            sortWay, true);
                } else if (thumbFragment != null && getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .setmCurrSortWay(sortWay);
                    thumbFragment.getPcsList(((PanLauncherActivity) getActivity())
                            .getmCurrPath(), 0, MAX_REQUEST_LIST_SIZE,
                            sortWay, true);
                }
                break;
            // List view: saves the tag, switches to the list child, then reloads it with the
            // current path and sort way, because switching clears the hidden child's data and does
            // not load the new one.
            case R.id.tv_all_fragment_menu_sub_look_way_list:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_LISTS);
                }
                saveLookWayTag(TAG_SUB_MENU_LISTS);
                lookWayTag = TAG_SUB_MENU_LISTS;
                updateSubLookColors();
                showListFragment();
                if (listFragment != null && getActivity() != null) {
                    listFragment.getPcsList(((PanLauncherActivity) getActivity())
                            .getmCurrPath(), 0, MAX_REQUEST_LIST_SIZE,
                            sortWay, true);
                }
                break;
            // Thumbnail view: same flow as the list view, switching to and reloading the thumbnail
            // child.
            case R.id.tv_all_fragment_menu_sub_look_way_thumb:
                if (getActivity() != null) {
                    ((PanLauncherActivity) getActivity())
                            .analytics(ACTION_ALL_CLICK_THUMB);
                }
                saveLookWayTag(TAG_SUB_MENU_THUMB);
                lookWayTag = TAG_SUB_MENU_THUMB;
                updateSubLookColors();
                showThumbFragment();
                if (thumbFragment != null && getActivity() != null) {
                    thumbFragment
                            .getPcsList(
                                    ((PanLauncherActivity) getActivity())
                                            .getmCurrPath(), 0,
                                    MAX_REQUEST_LIST_SIZE, sortWay, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * State must be restored here, before onViewCreated reads the tags and fileFormat to color the
     * menu and pick the first child.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.pan_all_fragment, container,
                false);
        return view;
    }

    /**
     * Gaining focus on a main button highlights it and brings out the label column if hidden; for
     * refresh only GONE triggers this, while the other two buttons also react to INVISIBLE. Losing
     * focus on a main button clears its highlight and hides the column unless a key from onKey
     * caused the move.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.rl_pan_all_fragment_menu_main_img_look_way:
                    updateMenuBackground(R.id.rl_pan_all_fragment_menu_main_img_look_way);
                    if (menuMainText.getVisibility() == View.GONE
                            || menuMainText.getVisibility() == View.INVISIBLE) {
                        showMenu();
                    }
                    break;
                case R.id.rl_pan_all_fragment_menu_main_img_sort_way:
                    updateMenuBackground(R.id.rl_pan_all_fragment_menu_main_img_sort_way);
                    if (menuMainText.getVisibility() == View.GONE
                            || menuMainText.getVisibility() == View.INVISIBLE) {
                        showMenu();
                    }
                    break;
                case R.id.rl_pan_all_fragment_menu_main_img_refresh_way:
                    updateMenuBackground(R.id.rl_pan_all_fragment_menu_main_img_refresh_way);
                    if (menuMainText.getVisibility() == View.GONE) {
                        showMenu();
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.rl_pan_all_fragment_menu_main_img_sort_way:
                    sortWayButton
                            .setBackgroundResource(R.drawable.transparent_shape);
                    sortWayTextLayout
                            .setBackgroundResource(R.drawable.transparent_shape);
                    if (!keyHandled) {
                        hideMenu();
                    }
                    break;
                case R.id.rl_pan_all_fragment_menu_main_img_look_way:
                    lookWayButton
                            .setBackgroundResource(R.drawable.transparent_shape);
                    lookWayTextLayout
                            .setBackgroundResource(R.drawable.transparent_shape);
                    if (!keyHandled) {
                        hideMenu();
                    }
                    break;
                case R.id.rl_pan_all_fragment_menu_main_img_refresh_way:
                    refreshWayButton
                            .setBackgroundResource(R.drawable.transparent_shape);
                    refreshWayTextLayout
                            .setBackgroundResource(R.drawable.transparent_shape);
                    if (!keyHandled) {
                        hideMenu();
                    }
                    break;
                // A submenu item losing focus closes its submenu only when the other item of the
                // same pair is not focused, so the pair closes once focus leaves both.
                case R.id.tv_all_fragment_menu_sub_sort_way_name:
                    if (!subSortWayTimeText.isFocused()) {
                        subSortWayLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_all_fragment_menu_sub_sort_way_time:
                    if (!subSortWayNameText.isFocused()) {
                        subSortWayLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_all_fragment_menu_sub_look_way_thumb:
                    if (!subLookWayListText.isFocused()) {
                        subLookWayLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_all_fragment_menu_sub_look_way_list:
                    if (!subLookWayThumbText.isFocused()) {
                        subLookWayLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Cleared after every loss of focus, so a keyHandled set by one key event affects only
            // the next focus change.
            keyHandled = false;
        }

    }

    /**
     * Called when another part of the activity takes focus; the label column is put away.
     */
    @Override
    public void onFocused() {
        hideMenu();
    }

    /**
     * Returns true when the event is consumed. Main buttons set keyHandled on every event, down or
     * up, before the action check, so the focus change a D-pad press causes does not hide the menu
     * in onFocusChange.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!isAdded()) {
            return true;
        }
        switch (v.getId()) {
            case R.id.rl_pan_all_fragment_menu_main_img_look_way:
                keyHandled = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Up from the look button hides the label column and closes its submenu
                        // but is not consumed, so the system still moves focus.
                        case KeyEvent.KEYCODE_DPAD_UP:
                            hideMenu();
                            if (subLookWayLayout.getVisibility() == View.VISIBLE) {
                                subLookWayLayout.setVisibility(View.GONE);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (subLookWayLayout.getVisibility() == View.VISIBLE) {
                                subLookWayLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Right with the look submenu open moves into it at the current choice.
                        // Otherwise focus moves into the visible child's content, and the label
                        // column hides only if the child accepted focus.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (subLookWayLayout.getVisibility() == View.VISIBLE) {
                                if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                    subLookWayListText.requestFocus();
                                } else {
                                    subLookWayThumbText.requestFocus();
                                }
                                hideMenu();
                            } else {
                                if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                    if (listFragment.contentViewRequestFocus()) {
                                        hideMenu();
                                    }
                                } else if (TAG_SUB_MENU_THUMB
                                        .equals(lookWayTag)) {
                                    if (thumbFragment.contentViewRequestFocus()) {
                                        hideMenu();
                                    }
                                } else {
                                    hideMenu();
                                    break;
                                }
                            }
                            return true;
                        default:
                            break;
                    }
                }
                break;
            case R.id.rl_pan_all_fragment_menu_main_img_sort_way:
                keyHandled = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Unlike the look button, up from the sort button only closes the sort
                        // submenu and keeps the label column.
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (subSortWayLayout.getVisibility() == View.VISIBLE) {
                                subSortWayLayout.setVisibility(View.GONE);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (subSortWayLayout.getVisibility() == View.VISIBLE) {
                                subSortWayLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Right follows the same rules as the look button, but opens the sort
                        // submenu at time when time is current and at name otherwise.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (subSortWayLayout.getVisibility() == View.VISIBLE) {
                                if (TAG_SORT_BY_TIME.equals(sortWayTag)) {
                                    subSortWayTimeText.requestFocus();
                                } else {
                                    subSortWayNameText.requestFocus();
                                }
                                hideMenu();
                            } else {
                                if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                    if (listFragment.contentViewRequestFocus()) {
                                        hideMenu();
                                    }
                                } else if (TAG_SUB_MENU_THUMB
                                        .equals(lookWayTag)) {
                                    if (thumbFragment.contentViewRequestFocus()) {
                                        hideMenu();
                                    }
                                } else {
                                    hideMenu();
                                    break;
                                }
                            }
                            return true;
                        default:
                            break;
                    }
                }
                break;
            case R.id.rl_pan_all_fragment_menu_main_img_refresh_way:
                keyHandled = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            break;
                        // Down from refresh is consumed, so focus cannot leave the menu downward
                        // from this button; up falls through to default handling.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                if (listFragment.contentViewRequestFocus()) {
                                    hideMenu();
                                }
                            } else if (TAG_SUB_MENU_THUMB.equals(lookWayTag)) {
                                if (thumbFragment.contentViewRequestFocus()) {
                                    hideMenu();
                                }
                            } else {
                                hideMenu();
                                break;
                            }
                            return true;
                        default:
                            break;
                    }
                }
                break;
            // Submenu items: up and down move between the pair or back to the owning main button,
            // left always returns to the main button, and right jumps into the content of the
            // child lookWayTag names, listing for the list tag and thumbnail for any other.
            case R.id.tv_all_fragment_menu_sub_sort_way_name:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            subSortWayTimeText.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            sortWayButton.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                listFragment.contentViewRequestFocus();
                            } else {
                                thumbFragment.contentViewRequestFocus();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            sortWayButton.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                break;
            // The time item handles no down key, so down from it uses default focus search.
            case R.id.tv_all_fragment_menu_sub_sort_way_time:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            sortWayButton.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                listFragment.contentViewRequestFocus();
                            } else {
                                thumbFragment.contentViewRequestFocus();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            sortWayButton.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                break;
            // The thumbnail item returns to the look button on up, the list item on down; the
            // other direction of each falls to default handling.
            case R.id.tv_all_fragment_menu_sub_look_way_thumb:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            lookWayButton.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                listFragment.contentViewRequestFocus();
                            } else {
                                thumbFragment.contentViewRequestFocus();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            lookWayButton.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                break;
            case R.id.tv_all_fragment_menu_sub_look_way_list:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            lookWayButton.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (TAG_SUB_MENU_LISTS.equals(lookWayTag)) {
                                listFragment.contentViewRequestFocus();
                            } else {
                                thumbFragment.contentViewRequestFocus();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            lookWayButton.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Unhandled keys and key-up events on submenu items reach the view's default handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes the five values under the keys restoreState reads; the child fragments are not
     * referenced here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SORT_WAY_TAG, sortWayTag);
        outState.putString(KEY_LOOK_WAY_TAG, lookWayTag);
        outState.putString(KEY_SORT_WAY, sortWay);
        outState.putString(KEY_CUR_MAIN_TAG, mainMenuTag);
        outState.putInt(KEY_CUR_FORMAT, fileFormat);
    }

    /**
     * Finds the breadcrumb position whose tag equals the clicked path and passes both to the
     * visible child. With tags "/a", "/a/b", "/a/b/c", clicking "/a/b" gives 1. No match leaves
     * -1; if tags repeat, the last match wins because the loop does not stop early.
     */
    public void onTextViewClick(View clickView) {
        String path = (String) clickView.getTag();
        int childCount = padPathContainer.getChildCount();
        int mPathCount = -1;
        for (int i = 0; i < childCount; i++) {
            View child = padPathContainer.getChildAt(i);

            if (path.equals(child.getTag())) {
                mPathCount = i;

            }
            Logger2.e("onTextViewClick() pad时路径上的textview的点击操作 mPathCount="
                    + mPathCount + " path = " + path + "  tv.getTag()="
                    + child.getTag());
        }
        // Only the visible child is told; a format other than 11 or 12 throws.
        switch (fileFormat) {
            case FORMAT_MODE_LIST:
                if (listFragment != null) {
                    listFragment.selectPathAt(path, mPathCount);
                }
                break;
            case FORMAT_MODE_THUMB:
                if (thumbFragment != null) {
                    thumbFragment.selectPathAt(path, mPathCount);
                }
                break;
            default:
                throw new RuntimeException("Unexcept case:" + fileFormat);
        }
    }

    /**
     * Binds all views first, then applies pad visibility, text colors and the first child in that
     * order, so the pad path views and listeners exist before the children receive them. The home
     * icon gets only a click listener; the main buttons and submenu items also get focus and key
     * listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pathText = (TextView) view.findViewById(R.id.tv_pan_all_fragment_path);
        padPathLayout = (RelativeLayout) view
                .findViewById(R.id.rl_pad_pan_all_fragment_path);
        padPathScroll = (HorizontalScrollView) view
                .findViewById(R.id.hsv_pad_pan_all_fragment_path);
        padPathContainer = (LinearLayout) view
                .findViewById(R.id.ll_pad_pan_all_fragment_path);
        padHomeIcon = (ImageView) view
                .findViewById(R.id.iv_pad_pan_all_fragment_path);
        padHomeIcon.setOnClickListener(this);

        menuLayout = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu);
        adjustMenuMargin();

        menuMainText = (LinearLayout) view
                .findViewById(R.id.ll_pan_all_fragment_menu_main_text);
        // Top-left pivot makes the show and hide scale animations grow and shrink from that
        // corner.
        menuMainText.setPivotX(0);
        menuMainText.setPivotY(0);

        sortWayButton = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_sort_way);
        sortWayButton.setOnFocusChangeListener(this);
        sortWayButton.setOnClickListener(this);
        sortWayButton.setOnKeyListener(this);

        lookWayButton = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_look_way);
        lookWayButton.setOnFocusChangeListener(this);
        lookWayButton.setOnClickListener(this);
        lookWayButton.setOnKeyListener(this);

        refreshWayButton = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_refresh_way);
        refreshWayButton.setOnFocusChangeListener(this);
        refreshWayButton.setOnClickListener(this);
        refreshWayButton.setOnKeyListener(this);

        sortWayIcon = (ImageView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_sort_way_img);

        lookWayIcon = (ImageView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_look_way_img);

        refreshWayIcon = (ImageView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_img_refresh_way_img);

        sortWayTextLayout = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_sort_way);
        lookWayTextLayout = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_look_way);
        refreshWayTextLayout = (RelativeLayout) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_refresh_way);

        sortWayText = (TextView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_sort_way_text);

        lookWayText = (TextView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_look_way_text);

        refreshWayText = (TextView) view
                .findViewById(R.id.rl_pan_all_fragment_menu_main_text_refresh_way_text);

        subSortWayLayout = (LinearLayout) view
                .findViewById(R.id.ll_pan_all_fragment_menu_sub_sort_way);
        subLookWayListText = (TextView) view
                .findViewById(R.id.tv_all_fragment_menu_sub_look_way_list);
        subLookWayListText.setOnFocusChangeListener(this);
        subLookWayListText.setOnClickListener(this);
        subLookWayListText.setOnKeyListener(this);

        subLookWayThumbText = (TextView) view
                .findViewById(R.id.tv_all_fragment_menu_sub_look_way_thumb);
        subLookWayThumbText.setOnFocusChangeListener(this);
        subLookWayThumbText.setOnClickListener(this);
        subLookWayThumbText.setOnKeyListener(this);

        subLookWayLayout = (LinearLayout) view
                .findViewById(R.id.ll_pan_all_fragment_menu_sub_look_way);
        subSortWayTimeText = (TextView) view
                .findViewById(R.id.tv_all_fragment_menu_sub_sort_way_time);
        subSortWayTimeText.setOnFocusChangeListener(this);
        subSortWayTimeText.setOnClickListener(this);
        subSortWayTimeText.setOnKeyListener(this);

        subSortWayNameText = (TextView) view
                .findViewById(R.id.tv_all_fragment_menu_sub_sort_way_name);
        subSortWayNameText.setOnFocusChangeListener(this);
        subSortWayNameText.setOnClickListener(this);
        subSortWayNameText.setOnKeyListener(this);
        updatePathVisibility();
        refreshTextColors();
        showInitialFragment();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Changes only this fragment's copy; the activity's sort way is updated only in the add and
     * sort-click paths.
     */
    public void setmCurrSortWay(String mCurrSortWay) {
        this.sortWay = mCurrSortWay;
    }
}
