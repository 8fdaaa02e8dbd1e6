/*
 * Shows a fixed no-result layout. It holds no state and sets no handlers, so everything shown
 * comes from the inflated layout resource.
 */
package com.baidu.tv.launcher.search.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.hd.R;

public class SearchNoResultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_no_result_fragment, container, false);

    }
}
