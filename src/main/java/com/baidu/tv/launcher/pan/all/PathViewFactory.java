/*
 * Factory PanBaseFragment uses to create each pad crumb view.
 */
package com.baidu.tv.launcher.pan.all;

import android.content.Context;
import android.view.View;

/** Makes the pad breadcrumb of a folder path. */
public interface PathViewFactory {
    View addTvTextView(Context context, String path);
}
