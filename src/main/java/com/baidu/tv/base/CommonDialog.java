/*
 * Adds nothing to Dialog but a public constructor that takes the theme resource to apply.
 */
package com.baidu.tv.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain themed dialog whose content the caller sets.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }
}
