/*
 * Reminder dialog that QrCodeDialog shows when the control app is missing. One instance is kept in
 * a static field. The fragment builds a cancelable TvDependDialogWindow, which closes the fragment
 * when a close is requested. It wires two text actions: one only closes the dialog, and the other
 * also turns off the no-remind preference, so checkConnection stops showing the dialog.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tv.hd.R;

/**
 * The Class TvDependDialog.
 */
public class TvDependDialog extends DialogFragment {
    /**
     * Handed out by getInstance; QrCodeDialog checks isAdded on it before showing it.
     */
    public static TvDependDialog instance = null;
    TextView nextRemindText;
    TextView noRemindText;

    /**
     * Gets the single instance of TvDependDialog.
     *
     * @param context the context
     * @return single instance of TvDependDialog
     */
    public static TvDependDialog getInstance(final Context context) {
        // The first call creates the instance, and later calls return it whatever context is
        // passed.
        if (instance == null) {
            instance = new TvDependDialog();
        }
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
     */
    @Override
    public TvDependDialogWindow onCreateDialog(final Bundle savedInstanceState) {
        final TvDependDialogWindow dialog = new TvDependDialogWindow(this, getActivity(),
                R.style.SDL_Dialog);
        // Unlike the QR dialog, this one closes on Back or on a touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        return dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_tv_depend, container, false);

        this.nextRemindText = (TextView) view.findViewById(R.id.tv_next_remind);
        this.noRemindText = (TextView) view.findViewById(R.id.tv_no_remind);

        // 下次提示
        this.nextRemindText.setOnClickListener(new NextRemindClickListener(this));

        // 不再提示
        this.noRemindText.setOnClickListener(new NoRemindClickListener(this));

        return view;
    }

}
