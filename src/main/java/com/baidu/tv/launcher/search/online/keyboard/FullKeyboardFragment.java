/*
 * Builds a 36-key text keyboard in code inside the container of fullkeyboard_layout and forwards
 * every press to the host activity. onAttach takes the host as the KeyboardActionListener.
 * onCreateView builds the key rows and wires the clear and delete views from the layout. onClick
 * sorts each click into clear, delete or a key's text.
 */
package com.baidu.tv.launcher.search.online.keyboard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;

/**
 * Full keyboard: the letters A-Z and digits 0-9 in rows of six, then clear and delete. Every key
 * reports at once through the host's KeyboardActionListener.
 */
public class FullKeyboardFragment extends Fragment implements View.OnClickListener {

    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int KEYS_PER_ROW = 6;

    private KeyboardActionListener listener;
    private View firstKey;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement KeyboardActionListener; otherwise this cast throws
        // ClassCastException on attach.
        listener = (KeyboardActionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fullkeyboard_layout, container, false);
        LinearLayout keys = (LinearLayout) rootView.findViewById(R.id.ll_fullkeyboard_keys);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            // A new row starts every six keys, at indexes 0, 6, ..., 30, so the 36 keys fill six
            // rows of six; rows and keys each take an equal weighted share of the space.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);
                keys.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            View key = createKey(String.valueOf(KEYS.charAt(i)));
            // Keeps the key at index 0, the letter A, for setDefaultBtnRequestFocus.
            if (firstKey == null) {
                firstKey = key;
            }
            if (i < KEYS_PER_ROW) {
                // the host lets its UP go on once the first key has focus: the top row keeps it
                key.setId(View.generateViewId());
                key.setNextFocusUpId(key.getId());
            }
            row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        rootView.findViewById(R.id.ll_fullkeyboard_clear).setOnClickListener(this);
        rootView.findViewById(R.id.ll_fullkeyboard_del).setOnClickListener(this);
        return rootView;
    }

    private View createKey(String text) {
        TextView key = new TextView(getActivity());
        key.setText(text);
        key.setTag(getString(R.string.online_search_keyboard_tag));
        key.setGravity(Gravity.CENTER);
        key.setTextColor(0xFFFFFFFF);
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(getActivity(), 28f));
        key.setBackgroundResource(R.drawable.keyboard_key_selector);
        key.setFocusable(true);
        key.setClickable(true);
        key.setOnClickListener(this);
        return key;
    }

    @Override
    public void onClick(View view) {
        // Letter keys carry a generated id or none, neither of which equals these layout ids, so
        // they fall through to the text branch; only there is the view cast to TextView.
        if (view.getId() == R.id.ll_fullkeyboard_clear) {
            listener.onClickedDelAllText();
        } else if (view.getId() == R.id.ll_fullkeyboard_del) {
            listener.onClickedDelOneText();
        } else {
            // The key's own one-character label is what gets sent.
            listener.onButtonText(((TextView) view).getText().toString());
        }
    }

    /** Focus to the first key (A); does nothing before the view exists. */
    public void setDefaultBtnRequestFocus() {
        if (firstKey != null) {
            firstKey.requestFocus();
        }
    }
}
