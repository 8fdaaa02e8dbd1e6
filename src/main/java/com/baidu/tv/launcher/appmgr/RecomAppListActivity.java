/*
 * Shows a progress state while the first page of recommended apps loads, then fills the grid when
 * showRecoApps runs with recoApps set. While an adapter is shown it is registered as a package
 * observer, and it is unregistered when it is replaced or the activity is destroyed.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.RecoAppApi;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;

import java.util.List;

/**
 * Grid of recommended apps, fetched in pages of 48 (RecoAppAdapter asks for the next ones); a
 * corner marks the installed ones. A click opens the app's detail.
 */
public class RecomAppListActivity extends AbsProgressBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Only the first page is requested here, with start 0 and this limit.
     */
    private static final int PAGE_SIZE = 48;

    /**
     * Package-private so that other code in the package can fill it before showRecoApps runs. It
     * stays null until then, which onItemClick checks.
     */
    List<RecoAppInfo> recoApps;
    private TVGridViewEx gridView;
    private RecoAppAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appmgr_recommend);
        gridView = (TVGridViewEx) findViewById(R.id.reco_app_gridview);
        gridView.setOnItemClickListener(this);
        View title = findViewById(R.id.reco_app_title);
        if (mIsPad) {
            title.setOnClickListener(new RecomAppListCloseListener(this));
        }
        setContentShown(false);
        // Number 31 gives the RecoAppApi singleton. Device type 1 on a pad and 0 otherwise selects
        // the list, and the response goes to RecomAppListResponseCallback.
        RecoAppApi api = (RecoAppApi) ApiFactory.getApi(31);
        api.getRecoAppList(this, mIsPad ? 1 : 0, 0, PAGE_SIZE, new RecomAppListResponseCallback(this));
    }

    void showRecoApps() {
        // Unregistering the old adapter first keeps a second call from leaving two observers
        // registered.
        if (adapter != null) {
            AppDbManager.getInstance(this).unregisterPackageObserver(adapter);
        }
        adapter = new RecoAppAdapter(this, recoApps);
        // Installs and removals while the list is open move the corners.
        AppDbManager.getInstance(this).registerPackageObserver(adapter);
        gridView.setAdapter(adapter);
        gridView.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a click that comes before the data arrives or lands on a position past the end
        // of the list.
        if (recoApps == null || position >= recoApps.size()) {
            return;
        }
        Intent intent = new Intent(this, RecomAppDetailActivity.class);
        intent.putExtra("ID", recoApps.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            AppDbManager.getInstance(this).unregisterPackageObserver(adapter);
        }
    }
}
