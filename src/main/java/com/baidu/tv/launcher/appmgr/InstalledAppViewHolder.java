/*
 * Caches the four child views of an installed-app row so recycled rows skip the findViewById
 * lookups.
 */
package com.baidu.tv.launcher.appmgr;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class InstalledAppViewHolder {

    CheckBox checkBox;
    ImageView cornerImg;
    ImageView appIcon;
    TextView appName;
}
