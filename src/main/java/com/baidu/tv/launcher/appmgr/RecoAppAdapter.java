/*
 * Shows recommended apps and fetches further pages from RecoAppApi as the user nears the end.
 * getView binds item rows and, within seven positions of the last loaded item, calls loadNextPage,
 * which the loading flag guards. It passes a RecoAppPageCallback that appends the results, updates
 * hasMore and clears loading. While hasMore holds, getCount adds one slot at the end, which
 * getItemViewType marks as type 0 and getView fills with a spinner footer. recoApps, hasMore and
 * loading are package-visible so the callback can change them directly.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.RecoAppApi;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.List;

public class RecoAppAdapter extends BaseAdapter implements PackageChangeListener {

    List<RecoAppInfo> recoApps;

    private Context context;

    /**
     * True while the last page came back full; false removes the footer and stops loading.
     */
    volatile boolean hasMore;

    volatile boolean loading;

    /**
     * Set to Integer.MAX_VALUE in the constructor and not changed after, so every count <
     * totalCount check passes.
     */
    private int totalCount;

    private RelativeLayout footerView;

    public RecoAppAdapter(Context context, List<RecoAppInfo> recoApps) {
        this.context = context;
        this.recoApps = recoApps;
        totalCount = Integer.MAX_VALUE;
        // A first page shorter than 48 means nothing remains; 30 items give hasMore false and no
        // footer.
        if (recoApps.size() < getPageSize()) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    private int getItemCount() {
        return recoApps.size();
    }

    /**
     * Every item uses type 1 and the footer type 0, which makes two view types.
     */
    private int getRecoViewType(int position) {
        return 1;
    }

    private View getRecoItemView(int position, View convertView, ViewGroup parent) {
        RecoAppViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.appmgr_recommend_item, parent, false);
            holder = new RecoAppViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.reco_app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.reco_app_name);
            holder.corner = (ImageView) convertView.findViewById(R.id.reco_app_corner);
            convertView.setTag(holder);
        } else {
            holder = (RecoAppViewHolder) convertView.getTag();
        }
        bindRecoItem(recoApps.get(position), holder);
        return convertView;
    }

    private void bindRecoItem(RecoAppInfo app, RecoAppViewHolder holder) {
        // A null item leaves the row showing whatever a recycled view held before.
        if (app != null) {
            // The icon loads asynchronously, with ic_loading shown meanwhile and ic_loading_failed
            // on error.
            ImageLoaderHolder.getImageLoader().get(app.getIcon(),
                    ImageLoader.getImageListener(holder.icon, R.drawable.ic_loading, R.drawable.ic_loading_failed,
                            true));
            holder.name.setText(app.getName());
            String appPkgName = app.getPackage_name();
            // The corner shows when AppDbManager returns a non-empty install name for this
            // package.
            String downAppName = AppDbManager.getInstance(context).getInstallAppName(appPkgName);
            if (!TextUtils.isEmpty(downAppName)) {
                holder.corner.setVisibility(View.VISIBLE);
            } else {
                holder.corner.setVisibility(View.GONE);
            }
        }

    }

    private int getFooterViewType() {
        return 1;
    }

    private View getFooterView(int position, View convertView, ViewGroup parent) {
        // Built once and reused for every footer position; convertView is ignored.
        if (footerView == null) {
            footerView = new RelativeLayout(context);
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.getDimensionVertical(context, 197.0F)));
            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            // Made neither clickable nor focusable so D-pad focus does not stop on the spinner.
            footerView.setClickable(false);
            footerView.setFocusable(false);
            footerView.setFocusableInTouchMode(false);
            RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setBackgroundResource(R.drawable.bg_appmgr_item_selector);
            pLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            footerView.addView(progress, pLayoutParams);
        }
        return footerView;
    }

    private int getPageSize() {
        return 48;
    }

    /**
     * synchronized plus the loading flag keep one request in flight; the flag stays set until
     * RecoAppPageCallback.onResponse clears it.
     */
    private synchronized void loadNextPage() {
        if (!loading) {
            loading = true;

            // With totalCount at MAX_VALUE this is min(48, MAX_VALUE - 48) = 48.
            int size = Math.min(getPageSize(), totalCount - getPageSize());
            RecoAppApi redApi = (RecoAppApi) ApiFactory.getApi(31);
            // Requests type 1 on a pad and type 0 otherwise.
            int type = DeviceUtils.checkIsPad(context) ? 1 : 0;
            // The offset is the loaded item count, so the page starts after the last item; the
            // callback gets size to tell a short page.
            redApi.getRecoAppList(context, type, getItemCount(), size, new RecoAppPageCallback(this, size));
        }
    }

    @Override
    public int getCount() {
        int count = getItemCount();

        // With 48 items and more pending, getCount returns 49, the last slot being the footer.
        if (hasMore && count < totalCount) {
            // one more slot for the loading footer
            return count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return recoApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int count = getItemCount();
        if (position < count) {
            // show recommend item
            return getRecoViewType(position);
        } else {
            // show footer
            return 0;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int itemType = getItemViewType(position);
        if (itemType != 0) {
            // recommend item
            view = getRecoItemView(position, convertView, parent);
        } else {
            // footer
            view = getFooterView(position, convertView, parent);
        }
        int len = recoApps.size();
        // start loading the next page when the list is near its end
        if (position >= len - 1 - 6) {
            if (len < totalCount && hasMore) {
                loadNextPage();
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // 1 + 1 = 2 types, covering footer type 0 and item type 1.
        return getFooterViewType() + 1;
    }

    @Override
    public void onPackageAdded(PackageInfo info, boolean appExist) {
        // Redrawing refreshes each row's corner, which depends on the install records.
        notifyDataSetChanged();
    }

    @Override
    public void onPackageRemoved(String packageName, boolean appExist) {
        notifyDataSetChanged();
    }
}
