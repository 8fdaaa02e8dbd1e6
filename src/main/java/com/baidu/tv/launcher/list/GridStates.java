/*
 * Shared end-of-load view switch for the grids. Each view may be null and is then skipped.
 */
package com.baidu.tv.launcher.list;

import android.view.View;

/**
 * The end of a grid load: the empty hint instead of the grid when nothing is listed, and the
 * pad's "loading more" footer hidden.
 */
final class GridStates {

    private GridStates() {
    }

    static void onLoaded(View emptyLayout, View gridView, View footerLayout, boolean isEmpty) {
        if (emptyLayout != null) {
            // The hint and the grid use INVISIBLE rather than GONE, so their space in the layout
            // is kept; only the footer is removed.
            emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        }
        if (gridView != null) {
            gridView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
    }
}
