/*
 * Builds a focusable tile by inflating one layout into itself and keeping its four child views.
 * The setters then write straight into those views, and icon and poster images given by URL are
 * fetched through the shared image loader.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.toolbox.ImageLoader;

/**
 * One app slot of the home apps tab: poster, icon and name of an installed or recommended app,
 * with a corner mark for an app that is not installed yet. The tile is its own root: the home tab
 * adds and tags getRootView(), and finds the tile again by that view.
 */
public class RecomAppItemView extends FrameLayout {

    private final ImageView posterView;
    private final ImageView iconView;
    private final TextView nameView;
    private final ImageView cornerView;

    public RecomAppItemView(Context context) {
        super(context);
        setFocusable(true);
        // Inflating with this tile as parent attaches the layout's views to it, so the
        // findViewById calls below must come after it. Each cast assumes the layout ids hold those
        // view types.
        LayoutInflater.from(context).inflate(R.layout.appmgr_home_app_item, this);
        posterView = (ImageView) findViewById(R.id.home_app_poster);
        iconView = (ImageView) findViewById(R.id.home_app_icon);
        nameView = (TextView) findViewById(R.id.home_app_name);
        cornerView = (ImageView) findViewById(R.id.home_app_corner);
    }

    @Override
    public View getRootView() {
        // Returning the tile instead of the window's root changes what View.getRootView means for
        // any code holding this view.
        return this;
    }

    public void setAppName(String name) {
        nameView.setText(name);
    }

    public void setAppIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setAppIcon(String url) {
        // The URL overload shows the loading drawable until the image arrives and the failure
        // drawable if the load fails.
        ImageLoaderHolder.getImageLoader().get(url,
                ImageLoader.getImageListener(iconView, R.drawable.ic_loading, R.drawable.ic_loading_failed));
    }

    public void setAppPoster(String url) {
        // A null or empty URL makes no request and leaves whatever the poster view already shows.
        // The 0 and 0 ask for no placeholder and no error image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderHolder.getImageLoader().get(url, ImageLoader.getImageListener(posterView, 0, 0));
        }
    }

    public void setConnerMark(boolean shown) {
        cornerView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
