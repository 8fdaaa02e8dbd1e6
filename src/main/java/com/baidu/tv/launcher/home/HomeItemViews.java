/*
 * Builds the view for each home metro item from its HomeTabItem. createItemView picks a builder by
 * item type: a poster card with title and rating, a greeting view with the signed-in name, or a
 * local icon chosen by item id. Anything it cannot build falls back to the poster card. Creation
 * and updateHelloView share one greeting helper, so later refreshes show the same format.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.TimeFormatter;
import com.baidu.tv.comm.launcher.metro.MetroLayoutParams;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.library.model.home.HomeTabItemLayout;
import com.baidu.tv.launcher.library.model.home.HomeTabItemMessage;
import com.baidu.tv.volley.toolbox.ImageLoader;

public class HomeItemViews {

    private static View createHelloView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_layout_metro_item_hello, null);
        final TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        final TextView tv_hello_word = (TextView) view.findViewById(R.id.tv_hello_word);
        bindHelloText(view.getContext(), tv_username, tv_hello_word);
        return view;
    }

    /**
     * Returns a card even when the item has no message; the layout then keeps its default content.
     */
    private static View createCommonItemView(Context context, HomeTabItem item) {
        RelativeLayout viewLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.homepage_layout_metro_item_common, null);
        int themeType = item.getTheme_type();
        // Theme type 1 replaces the horizontal layout with the vertical one and discards the first
        // inflation. Every other theme keeps the horizontal layout.
        switch (themeType) {
            case 0:
                break;
            case 1:
                viewLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.homepage_layout_metro_item_common_vertical, null);;
                break;
            default:
                break;
        }

        // apply data infos to viewRelativelayout
        final HomeTabItemMessage message = item.getMessage();
        if (message != null) {
            final TextView textView = (TextView) viewLayout.findViewById(R.id.tv_title);
            textView.setText(message.getName());

            final float rating = message.getRating();
            // A rating of zero or below leaves the rating block as the layout defines it. A
            // positive rating shows it, sized from the title text size minus 5 px.
            if (rating > 0) {
                viewLayout.findViewById(R.id.tv_rating_layout).setVisibility(View.VISIBLE);
                final TextView tvRating = (TextView) viewLayout.findViewById(R.id.tv_rating);
                setRatingText(tvRating, rating, textView.getTextSize() - 5);
            }

            final String url = message.getPoster();
            final ImageView imageView = (ImageView) viewLayout.findViewById(R.id.iv_poster);
            // Width and height stay 0 when the item has no layout. Otherwise they come from its
            // metro layout params and go to the loader to size the poster.
            int height = 0;
            int width = 0;

            final HomeTabItemLayout homeTabItemLayout = item.getLayout();
            if (homeTabItemLayout != null) {
                MetroLayoutParams layoutParam = homeTabItemLayout.toLayoutParams(context);
                width = layoutParam.width;
                height = layoutParam.height;
            }

            ImageLoaderHolder.getImageLoader().getAssetsOrHttp(context, url, ImageLoader.getReloadErrorImageListener(
                imageView, url, R.drawable.ic_loading, R.drawable.ic_loading_failed, false, width, height), width, height);
        };
        return viewLayout;
    }

    /**
     * Returns null for any id not listed here, which makes createItemView fall back to a poster
     * card.
     */
    private static View createIconItemView(Context context, String itemId) {
        View view = null;
        // The lastv and favv icons get FocusUpKeyListener, so D-pad up goes to the focus indicator
        // container. Only lastv gets the fixed id used for the first focus.
        if ("lastv".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_lastv);
            view.setOnKeyListener(new FocusUpKeyListener());
            // 焦点第一次落点默认是第一个图标内容：lastv
            view.setId(R.id.launcher_viewpager_first_focused_item);
        } else if ("diskv".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_diskv);
        } else if ("favv".equals(itemId)) { //我的收藏
            view = createLocalIconLayout(context, R.drawable.hp_metro_hot_favv);
            view.setOnKeyListener(new FocusUpKeyListener());

        } else if ("app_music".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_app_music);
        } else if ("app_external_device".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_app_external_device);
        } else if ("app_remote_push".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_app_remote_push);
        } else if ("app_recommend".equals(itemId)) { //应用推荐
            view = createLocalIconLayout(context, R.drawable.hp_metro_app_recom);
        } else if ("app_all".equals(itemId)) {
            view = createLocalIconLayout(context, R.drawable.hp_metro_app_all);
        }
        return view;
    }

    /**
     * The greeting starts with a comma only when a login name is stored, so the two views read as
     * name, greeting; with no name it is the greeting alone. Period codes 1000 to 1003 pick
     * morning, noon, afternoon or night. Any other code leaves just the comma or an empty string.
     */
    private static void bindHelloText(Context context, TextView username, TextView hello_word) {
        final Resources resources = context.getResources();
        final String login_name = PreferenceNames.getString(context, "login_name");
        String helloW = TextUtils.isEmpty(login_name) ? "" : ",";
        int period = TimeFormatter.getTimePeriod();
        switch (period) {
            case 1000:
                helloW += resources.getString(R.string.good_morning);
                break;
            case 1001:
                helloW += resources.getString(R.string.good_noon);
                break;
            case 1002:
                helloW += resources.getString(R.string.good_afternoon);
                break;
            case 1003:
                helloW += resources.getString(R.string.good_night);
                break;
        }
        username.setText(login_name);
        hello_word.setText(helloW);
        // The username width changes with its text, so layout is requested again.
        username.requestLayout();
    }

    /**
     * Splits the rating text at its decimal point. The part before the dot is drawn at mainSize,
     * and the dot and decimals at two thirds of it. For example, rating 8.5 with mainSize 30 gives
     * "8" at 30 px and ".5" at 20 px. Without a dot the whole text would take the smaller size.
     */
    private static void setRatingText(TextView tvRating, float rating, float mainSize) {
        final String text = String.valueOf(rating);
        int dotIndex = text.indexOf(".");
        if (dotIndex < 0) {
            dotIndex = 0;
        }
        final Spannable spannable = new SpannableString(text);
        final float mainSizeCapital = mainSize;
        final float subSizeSmall = mainSizeCapital * 2.0f / 3.0f;
        final AbsoluteSizeSpan sizeSpanLower = new AbsoluteSizeSpan((int) mainSizeCapital);
        spannable.setSpan(sizeSpanLower, 0, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        final AbsoluteSizeSpan sizeSpanGreater = new AbsoluteSizeSpan((int) subSizeSmall);
        spannable.setSpan(sizeSpanGreater, dotIndex, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvRating.setText(spannable);
    }

    /**
     * Types 1000 to 1002 are poster cards, 1005 is the greeting and 1006 is a local icon chosen by
     * item id. A null item returns null.
     */
    public static View createItemView(Context context, HomeTabItem item) {
        View view = null;
        if (item != null) {
            int type = item.getType();
            switch (type) {
            case 1000:
            case 1001:
            case 1002:
                view = createCommonItemView(context, item);
                break;
            case 1005:
                view = createHelloView(context);
                break;
            case 1006:
                view = createIconItemView(context, item.getId());
                break;
            default:
                // 容错,如果返回的type跟theme type不匹配
                break;
            }

            // 容错，如果ICONS没有ItemID，显示为普通封面
            if (view == null) {
                view = createCommonItemView(context, item);
            }

            // Disabled items stay visible but can be neither focused nor clicked.
            view.setFocusable(!item.isDisabled());
            view.setClickable(!item.isDisabled());
        }
        return view;
    }

    /**
     * Inflates the shared icon layout and sets its image to the given drawable resource; every
     * local icon is built this way.
     */
    public static View createLocalIconLayout(Context context,int resourceId) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.homepage_layout_metro_item_icon, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.home_metro_item_icon_img);
        imageView.setImageResource(resourceId);
        return view;
    }

    /**
     * Rebinds the greeting on an existing hello view, so a changed login name or time of day shows
     * without rebuilding the view. A null view is ignored.
     */
    public static void updateHelloView(View tag) {
        if (tag != null) {
            final TextView tv_username = (TextView) tag.findViewById(R.id.tv_username);
            final TextView tv_hello_word = (TextView) tag.findViewById(R.id.tv_hello_word);
            bindHelloText(tag.getContext(), tv_username, tv_hello_word);
        }
    }
}
