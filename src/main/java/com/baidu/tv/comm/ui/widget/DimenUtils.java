/*
 * Every public method comes down to one multiplication: a design value times a ratio taken from
 * the current display metrics, then cast to int. The Horizontal or Vertical in a method name only
 * picks the default Orientation; the overloads that take an Orientation let the caller choose the
 * ratio whatever the name says. The Res variants first read the raw number from a dimension
 * resource. The two Matched methods rescale values a view has already parsed from XML, so applying
 * them twice scales twice.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales sizes given in design pixels of a 1280x720 screen to the real screen: horizontal sizes
 * by width / 1280, vertical ones by height / 720, truncated to int (7 units on a 1920 wide screen
 * give 10 px). Resource values are read as design pixels whatever their unit.
 */
public final class DimenUtils {

    private static final float DESIGN_WIDTH = 1280f;
    private static final float DESIGN_HEIGHT = 720f;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private DimenUtils() {
    }

    /**
     * Ratios use the current display metrics, so they change with rotation; e.g. 1920x1080 gives
     * 1.5 in both directions.
     */
    private static float ratio(Context context, Orientation orientation) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (orientation == Orientation.VERTICAL) {
            return dm.heightPixels / DESIGN_HEIGHT;
        }
        return dm.widthPixels / DESIGN_WIDTH;
    }

    /** The number written in a dimension resource, e.g. 20 for "20px" or "20dp". */
    private static float designValue(Context context, int resId) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references through to the final value.
        context.getResources().getValue(resId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            // complexToFloat takes the number without its unit, so density plays no part.
            return TypedValue.complexToFloat(value.data);
        }
        return context.getResources().getDimension(resId);
    }

    public static int getDimensionHorizontal(Context context, float value) {
        return getDimensionHorizontal(context, value, Orientation.HORIZONTAL);
    }

    public static int getDimensionHorizontal(Context context, float value, Orientation orientation) {
        // The cast truncates toward zero; e.g. 0.5 at ratio 1.5 gives 0, so very small sizes can
        // vanish.
        return (int) (value * ratio(context, orientation));
    }

    public static int getDimensionVertical(Context context, float value) {
        return getDimensionVertical(context, value, Orientation.VERTICAL);
    }

    public static int getDimensionVertical(Context context, float value, Orientation orientation) {
        // Same formula as the horizontal variant; only the default orientation differs.
        return (int) (value * ratio(context, orientation));
    }

    public static int getDimensionWidth(Context context, float value) {
        return getDimensionHorizontal(context, value);
    }

    public static int getDimensionHeight(Context context, float value) {
        return getDimensionVertical(context, value);
    }

    /** Text keeps its size relative to the smaller of the two ratios, so it still fits. */
    public static int getDimensionTextSize(Context context, float value) {
        // e.g. on a 1280x1024 screen the ratios are 1.0 and about 1.42, so text scales by 1.0 and
        // 28 stays 28.
        return (int) (value * Math.min(ratio(context, Orientation.HORIZONTAL),
                ratio(context, Orientation.VERTICAL)));
    }

    public static int getDimensionHorizontalRes(Context context, int resId) {
        return getDimensionHorizontal(context, designValue(context, resId));
    }

    public static int getDimensionHorizontalRes(Context context, int resId, Orientation orientation) {
        return getDimensionHorizontal(context, designValue(context, resId), orientation);
    }

    public static int getDimensionVerticalRes(Context context, int resId) {
        return getDimensionVertical(context, designValue(context, resId));
    }

    public static int getDimensionVerticalRes(Context context, int resId, Orientation orientation) {
        return getDimensionVertical(context, designValue(context, resId), orientation);
    }

    public static int getDimensionHeightRes(Context context, int resId) {
        return getDimensionHeight(context, designValue(context, resId));
    }

    private static boolean hasAttribute(AttributeSet attrs, String... names) {
        for (String name : names) {
            // Only attributes in the android namespace are checked, and their presence is enough;
            // their values are not read here.
            if (attrs.getAttributeValue(ANDROID_NS, name) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scales the padding and, for a TextView, the text size that the XML attributes gave the view
     * in design pixels. Views made in code (attrs null) are left alone.
     */
    public static void viewAttrsMatched(Context context, View view, AttributeSet attrs) {
        if (attrs == null || view == null) {
            return;
        }
        if (hasAttribute(attrs, "padding", "paddingLeft", "paddingTop", "paddingRight",
                "paddingBottom", "paddingStart", "paddingEnd")) {
            // Once any padding attribute is present, all four sides are rescaled, and sides left
            // at 0 stay 0.
            view.setPadding(getDimensionHorizontal(context, view.getPaddingLeft()),
                    getDimensionVertical(context, view.getPaddingTop()),
                    getDimensionHorizontal(context, view.getPaddingRight()),
                    getDimensionVertical(context, view.getPaddingBottom()));
        }
        if (view instanceof TextView && hasAttribute(attrs, "textSize")) {
            TextView textView = (TextView) view;
            // getTextSize returns the size already in pixels, and that number is what gets scaled;
            // e.g. 20 px at ratio 1.5 becomes 30.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getDimensionTextSize(context, textView.getTextSize()));
        }
    }

    /**
     * Scales the fixed width, height and margins of layout params parsed from XML. MATCH_PARENT
     * and WRAP_CONTENT are kept.
     */
    public static <T extends ViewGroup.LayoutParams> T layoutParamsAttrsMatched(Context context, T params,
            AttributeSet attrs) {
        if (attrs == null || params == null) {
            return params;
        }
        // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 pass through
        // unchanged.
        if (params.width > 0) {
            params.width = getDimensionHorizontal(context, params.width);
        }
        if (params.height > 0) {
            params.height = getDimensionVertical(context, params.height);
        }
        // Margins are scaled without any check; 0 stays 0, and a negative margin stays negative
        // after truncation toward zero.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            mp.leftMargin = getDimensionHorizontal(context, mp.leftMargin);
            mp.topMargin = getDimensionVertical(context, mp.topMargin);
            mp.rightMargin = getDimensionHorizontal(context, mp.rightMargin);
            mp.bottomMargin = getDimensionVertical(context, mp.bottomMargin);
        }
        return params;
    }
}
