/*
 * Creates T9 pop views in code, one horizontal strip per call, with every cell bound to the
 * callback given at construction. A click reports the cell's character through clickedFinish.
 * D-pad up and down report leaving the strip. Left and right are left to the normal focus search
 * between cells.
 */
package com.baidu.tv.launcher.search.online.keyboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;

/**
 * Builds the letter pop view of a T9 key: one focusable cell per character of the key's label
 * (e.g. "ABC2" gives A, B, C and 2). A cell's click sends its character; down or up leaves.
 */
public class PopViewFactory {

    private final Context context;
    private final PopViewCallback callback;

    public PopViewFactory(Context context, PopViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call makes a new strip; an empty keys string gives a strip with no cells.
     */
    public LinearLayout createPopView(String keys) {
        LinearLayout popView = new LinearLayout(context);
        popView.setOrientation(LinearLayout.HORIZONTAL);
        popView.setBackgroundResource(R.drawable.keyboard_normal_shape);
        for (int i = 0; i < keys.length(); i++) {
            // Zero width with weight 1 gives equal widths, so four characters take a quarter each.
            popView.addView(createCell(String.valueOf(keys.charAt(i))),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        return popView;
    }

    private View createCell(final String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFFFFFFFF);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(context, 30f));
        cell.setBackgroundResource(R.drawable.keyboard_key_selector);
        cell.setFocusable(true);
        cell.setClickable(true);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clickedFinish(text);
            }
        });
        cell.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-up events pass through untouched, so each press is reported once.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    callback.clickedKeyDown();
                    // Returning true consumes the key, so focus does not also move inside the pop
                    // view.
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    callback.clickedKeyUp();
                    return true;
                }
                // Other keys, left and right included, fall to the default handling, which moves
                // focus between cells.
                return false;
            }
        });
        return cell;
    }
}
