/*
 * Collects dialog settings in fields and turns them into an AlertDialogFactory only when show or
 * showAllowingStateLoss is called. Each call builds a new dialog from the current fields, so the
 * same builder can be shown again. Settings reach the dialog as argument Bundle entries under the
 * ARG_ keys that AlertDialogFactory reads back. A target fragment is either set as the dialog's
 * target or, when the dialog lives in that fragment's own child manager, recorded as a flag so the
 * dialog finds it as its parent.
 */
package com.baidu.tv.comm.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Chaining builder for an AlertDialogFactory dialog: message, up to three buttons, request code,
 * tag and target fragment, then show().
 */
public class CustomDialogFragment {

    /**
     * These keys are shared with AlertDialogFactory; renaming one side alone loses the value.
     */
    static final String ARG_MESSAGE = "message";
    static final String ARG_POSITIVE = "positive_button";
    static final String ARG_NEGATIVE = "negative_button";
    static final String ARG_NEUTRAL = "neutral_button";
    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_TARGET_IS_PARENT = "target_is_parent";

    /** Request code passed to the listener when none is set. */
    public static final int DEFAULT_REQUEST_CODE = -42;

    private final Context context;
    private final FragmentManager fragmentManager;
    private CharSequence message;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private CharSequence neutralButtonText;
    /**
     * Stays at DEFAULT_REQUEST_CODE unless setRequestCode or setTargetFragment changes it; the
     * last call wins.
     */
    private int requestCode = DEFAULT_REQUEST_CODE;
    /**
     * The fragment manager tag used by both show methods.
     */
    private String tag = "custom_dialog";
    private Fragment targetFragment;

    CustomDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public CustomDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialogFragment setMessage(int resId) {
        // Resolved at once with the builder's context, so the text is fixed at the moment it is
        // set.
        this.message = context.getString(resId);
        return this;
    }

    public CustomDialogFragment setPositiveButtonText(String text) {
        this.positiveButtonText = text;
        return this;
    }

    public CustomDialogFragment setPositiveButtonText(int resId) {
        this.positiveButtonText = context.getString(resId);
        return this;
    }

    public CustomDialogFragment setNegativeButtonText(String text) {
        this.negativeButtonText = text;
        return this;
    }

    public CustomDialogFragment setNegativeButtonText(int resId) {
        this.negativeButtonText = context.getString(resId);
        return this;
    }

    public CustomDialogFragment setNeutralButtonText(String text) {
        this.neutralButtonText = text;
        return this;
    }

    public CustomDialogFragment setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public CustomDialogFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends the clicks to fragment with requestCode instead of the activity.
     */
    public CustomDialogFragment setTargetFragment(Fragment fragment, int requestCode) {
        this.targetFragment = fragment;
        this.requestCode = requestCode;
        return this;
    }

    private AlertDialogFactory create() {
        AlertDialogFactory dialog = new AlertDialogFactory();
        Bundle args = new Bundle();
        args.putCharSequence(ARG_MESSAGE, message);
        // Unset button texts are stored as null, which tells the dialog to leave that button out.
        args.putCharSequence(ARG_POSITIVE, positiveButtonText);
        args.putCharSequence(ARG_NEGATIVE, negativeButtonText);
        args.putCharSequence(ARG_NEUTRAL, neutralButtonText);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        if (targetFragment != null) {
            // A dialog shown in the target's own child manager cannot name it as target (the
            // support library refuses a target from another manager); it finds it as its parent.
            if (targetFragment.isAdded() && targetFragment.getChildFragmentManager() == fragmentManager) {
                args.putBoolean(ARG_TARGET_IS_PARENT, true);
            } else {
                // requestCode here is the builder's current value, which is also stored in the
                // arguments for the listener.
                dialog.setTargetFragment(targetFragment, requestCode);
            }
        }
        dialog.setArguments(args);
        return dialog;
    }

    public AlertDialogFactory show() {
        AlertDialogFactory dialog = create();
        // Goes through DialogFragment's normal show path, which throws if the activity state is
        // already saved; showAllowingStateLoss below avoids that.
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    public AlertDialogFactory showAllowingStateLoss() {
        AlertDialogFactory dialog = create();
        // Adds the dialog with commitAllowingStateLoss, so it may be lost if the activity is later
        // restored.
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        return dialog;
    }
}
