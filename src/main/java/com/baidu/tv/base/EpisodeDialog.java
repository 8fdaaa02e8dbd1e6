/*
 * Only passes context and theme to Dialog; the caller supplies all content and behaviour.
 */
package com.baidu.tv.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The themed dialog that holds an episode panel.
 */
public class EpisodeDialog extends Dialog {

    public EpisodeDialog(Context context, int theme) {
        super(context, theme);
    }
}
