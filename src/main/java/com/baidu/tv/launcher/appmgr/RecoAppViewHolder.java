/*
 * Caches icon, name and corner views of a recommended-app row for view recycling.
 */
package com.baidu.tv.launcher.appmgr;

import android.widget.ImageView;
import android.widget.TextView;

class RecoAppViewHolder {
    ImageView icon;
    TextView name;
    ImageView corner;
}
