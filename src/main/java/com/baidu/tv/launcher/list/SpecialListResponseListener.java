/*
 * Response listener that fills SpecialsActivity's index adapter and ends its loading state.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.launcher.library.model.list.SpecialList;
import com.baidu.tv.volley.ResponseListener;

/**
 * The specials arrived: all shown at once (the index has no further pages).
 */
class SpecialListResponseListener implements ResponseListener<SpecialList> {
    final SpecialsActivity activity;

    SpecialListResponseListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SpecialList response) {
        // Replaces instead of appending, so a repeated response does not duplicate specials; a
        // null list empties the adapter.
        activity.specialsAdapter.setListWithNotifyDataSetChange(response.getItems());
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
