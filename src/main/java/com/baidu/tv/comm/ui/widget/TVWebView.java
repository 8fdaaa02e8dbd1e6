/*
 * A WebView whose attribute constructors hand the context, the view and its XML attributes to
 * DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TVWebView extends WebView {

    public TVWebView(Context context) {
        // This calls super directly instead of delegating, so viewAttrsMatched does not run for
        // web views built in code.
        super(context);
    }

    public TVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
