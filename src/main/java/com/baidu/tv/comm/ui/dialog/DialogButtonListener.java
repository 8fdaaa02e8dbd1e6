/*
 * Each callback gets the builder's request code, or DEFAULT_REQUEST_CODE if none was set, so one
 * listener can tell several dialogs apart.
 */
package com.baidu.tv.comm.ui.dialog;

/**
 * Receives the button clicks of a dialog made by AlertDialogFactory: the target fragment if the
 * builder set one, otherwise the activity.
 */
public interface DialogButtonListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
