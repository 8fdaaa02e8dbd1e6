/*
 * Feeds a list view with installed-app rows from an AppInfo list held by reference, inflating
 * appmgr_installed_item only when no recycled view is given and caching its child views in an
 * InstalledAppViewHolder tag. Every bind reads three settings: whether checkboxes show, each
 * item's own checked flag, and how many leading rows carry a corner badge. Setters that call
 * notifyDataSetChanged redraw at once. The package callbacks do not touch the list and only redraw
 * it.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.db.gen.AppInfo;
import com.baidu.tv.hd.R;

import java.util.List;

public class InstalledAppAdapter extends BaseAdapter implements PackageChangeListener {

    private Context context;
    /**
     * The caller's list, not a copy; changes its owner makes show up after the next
     * notifyDataSetChanged.
     */
    private List<AppInfo> appList;
    private boolean checkVisible = false;
    private boolean checkBoxState = false;
    /**
     * How many leading rows show the corner badge; 0, the default, shows none.
     */
    private int cornerImgLevel = 0;

    public InstalledAppAdapter(Context context, List<AppInfo> appList) {
        super();
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstalledAppViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.appmgr_installed_item, parent, false);
            holder = new InstalledAppViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            holder.cornerImg = (ImageView) convertView.findViewById(R.id.corner_img);
            holder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.appName = (TextView) convertView.findViewById(R.id.app_name);
            convertView.setTag(holder);
        } else {
            holder = (InstalledAppViewHolder) convertView.getTag();
        }
        // the first cornerImgLevel items get a corner badge whose drawable level is their position
        if (position < cornerImgLevel) {
            holder.cornerImg.setVisibility(View.VISIBLE);
            holder.cornerImg.getDrawable().setLevel(position);
        } else {
            // Hiding is needed because a recycled row may come from a badged position; with
            // cornerImgLevel 3, a view reused from row 1 at row 5 must lose its badge.
            holder.cornerImg.setVisibility(View.GONE);
        }
        AppInfo vapp = appList.get(position);
        holder.checkBox.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(vapp.isChecked());
        // Kept non-clickable so the row, not the checkbox, takes clicks; its state comes only from
        // AppInfo.isChecked.
        holder.checkBox.setClickable(false);
        holder.appIcon.setImageDrawable(vapp.getAppicon());
        holder.appName.setText(vapp.getAppname());
        return convertView;
    }

    /**
     * Same effect as showCheck: true shows the checkboxes and the list redraws.
     */
    public void hiddenCheck(boolean checkVisible) {
        this.checkVisible = checkVisible;
        notifyDataSetChanged();
    }

    @Override
    public void onPackageAdded(PackageInfo packageInfo, boolean appExist) {
        notifyDataSetChanged();
    }

    @Override
    public void onPackageRemoved(String packageName, boolean appExist) {
        notifyDataSetChanged();
    }

    /**
     * Only stores the count without redrawing, so visible badges change on the next redraw.
     */
    public void refreshConnerImg(int level) {
        cornerImgLevel = level;
    }

    public void setCheckBoxState(boolean state) {
        checkBoxState = state;
    }

    public void showCheck(boolean checkVisible) {
        this.checkVisible = checkVisible;
        notifyDataSetChanged();
    }

}
