/*
 * Lets any screen close the phone-helper dialog by its fragment tag, without holding a reference
 * to the dialog.
 */
package com.baidu.tv.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that may host the remote-control (phone helper) dialog, shown under the tag
 * REMOTE_DIALOG_TAG.
 */
public class BaseActivity extends FragmentActivity {

    public static final String REMOTE_DIALOG_TAG = "RemoteDialog";

    /** Takes the remote-control dialog away if this activity shows one. */
    public void clearRemoteDialog() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(REMOTE_DIALOG_TAG);
        // Anything else under the tag, or nothing at all, is left alone. dismissAllowingStateLoss
        // also works after the state has been saved.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
