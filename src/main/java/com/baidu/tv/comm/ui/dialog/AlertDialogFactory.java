/*
 * Builds the whole dialog in code from the arguments Bundle that CustomDialogFragment fills: a
 * vertical panel with the message on top and a centred button row below, sized through DimenUtils
 * so it scales with the screen. A button is created only when its text is present, in the order
 * positive, neutral, negative, and focus goes to the first one made. Every click reads the
 * listener and request code, dismisses the dialog, then calls the callback that matches the
 * button's view ID.
 */
package com.baidu.tv.comm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.comm.ui.IdRes;
import com.baidu.tv.comm.ui.widget.DimenUtils;

/**
 * Message dialog with up to three buttons. Build it with createBuilder; a click closes the dialog
 * and reaches the DialogButtonListener: the target fragment if one was set, else the activity.
 */
public class AlertDialogFactory extends DialogFragment implements View.OnClickListener {

    /**
     * The empty public constructor lets the fragment manager recreate the dialog; all its state
     * lives in the arguments.
     */
    public AlertDialogFactory() {
    }

    public static CustomDialogFragment createBuilder(Context context, FragmentManager fragmentManager) {
        return new CustomDialogFragment(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // Missing arguments give an empty Bundle, so the message is empty and no buttons are
        // created.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xF0262B36);
        // One design value, scaled by width, serves for all four paddings and the gap above the
        // buttons; e.g. 30 on a 1920-wide screen gives 45 px.
        int padding = DimenUtils.getDimensionHorizontal(context, 30f);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(DimenUtils.getDimensionHorizontal(context, 520f));

        TextView messageView = new TextView(context);
        messageView.setId(IdRes.sdl__message);
        messageView.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX is used because DimenUtils already returns real pixels.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(context, 28f));
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(args.getCharSequence(CustomDialogFragment.ARG_MESSAGE));
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.topMargin = padding;
        root.addView(buttons, panelParams);

        // Named first because it starts as the positive button and may be replaced below by
        // whichever button exists.
        Button first = addButton(buttons, IdRes.sdl__positive_button,
                args.getCharSequence(CustomDialogFragment.ARG_POSITIVE));
        Button neutral = addButton(buttons, IdRes.sdl__neutral_button,
                args.getCharSequence(CustomDialogFragment.ARG_NEUTRAL));
        Button negative = addButton(buttons, IdRes.sdl__negative_button,
                args.getCharSequence(CustomDialogFragment.ARG_NEGATIVE));
        // Focus starts on the first button shown.
        if (first == null) {
            // e.g. with only negative text set, positive and neutral are null, so focus goes to
            // negative.
            first = neutral != null ? neutral : negative;
        }
        if (first != null) {
            first.requestFocus();
        }

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the panel's own colour visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private Button addButton(LinearLayout panel, int id, CharSequence text) {
        // Null text means the builder never set this button, so no view is added.
        if (text == null) {
            return null;
        }
        Context context = panel.getContext();
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setFocusable(true);
        // All buttons share this fragment's onClick, which tells them apart by ID.
        button.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DimenUtils.getDimensionHorizontal(context, 160f), ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DimenUtils.getDimensionHorizontal(context, 15f);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        panel.addView(button, lp);
        return button;
    }

    /** The target fragment if set (directly or as the parent of this dialog), else the activity. */
    DialogButtonListener getDialogListener() {
        // Priority is the explicit target fragment, then the parent fragment when the builder
        // flagged it, then the activity.
        Fragment target = getTargetFragment();
        if (target == null && getArguments() != null
                && getArguments().getBoolean(CustomDialogFragment.ARG_TARGET_IS_PARENT)) {
            target = getParentFragment();
        }
        if (target != null) {
            // A target that does not implement the interface yields null rather than falling back
            // to the activity.
            return target instanceof DialogButtonListener ? (DialogButtonListener) target : null;
        }
        if (getActivity() instanceof DialogButtonListener) {
            return (DialogButtonListener) getActivity();
        }
        return null;
    }

    int getRequestCode() {
        // Without arguments, or without the key, DEFAULT_REQUEST_CODE is returned.
        return getArguments() != null ? getArguments().getInt(CustomDialogFragment.ARG_REQUEST_CODE,
                CustomDialogFragment.DEFAULT_REQUEST_CODE) : CustomDialogFragment.DEFAULT_REQUEST_CODE;
    }

    @Override
    public void onClick(View v) {
        // The listener and code are taken first; the dialog is then closed even when no listener
        // is found.
        DialogButtonListener listener = getDialogListener();
        int requestCode = getRequestCode();
        // The state-loss variant lets a click close the dialog even after the activity state has
        // been saved.
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.sdl__positive_button) {
            listener.onPositiveButtonClicked(requestCode);
        } else if (id == IdRes.sdl__negative_button) {
            listener.onNegativeButtonClicked(requestCode);
        } else if (id == IdRes.sdl__neutral_button) {
            listener.onNeutralButtonClicked(requestCode);
        }
    }
}
