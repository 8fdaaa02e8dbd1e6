/*
 * Tile for one recommended video: inflates the guess item layout with a poster image, a name and a
 * score, and exposes them through getters and text setters.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.TVFrameLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;

public class GuessItemView extends TVFrameLayout {

    private LayoutInflater inflater;
    private Context context;
    private ImageView image;
    private TVTextView name;
    private TextView score;

    public GuessItemView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Inflated with this as parent for its layout params but not attached, then added
        // explicitly below.
        View view = inflater.inflate(R.layout.video_detail_guess_item, this, false);
        image = (ImageView) view.findViewById(R.id.common_image_row_item_image);
        name = (TVTextView) view.findViewById(R.id.video_list_paper_item_name);
        score = (TextView) view.findViewById(R.id.video_list_paper_item_score);

        addView(view);
    }

    public ImageView getVideoImage() {
        return image;
    }

    public TextView getVideoName() {
        return name;
    }

    public void setVideoName(String text) {
        // The null checks cover a layout that lacks these ids, since findViewById then returns
        // null.
        if (name != null) {
            name.setText(text);
        }
    }

    /**
     * Text equal to "0.0" hides the score view. Nothing in this class makes it visible again, so a
     * reused tile keeps it hidden.
     */
    public void setVideoScore(String text) {
        if (score != null) {
            score.setText(text);
            if ("0.0".equals(score.getText())) {
                score.setVisibility(View.GONE);
            }
        }
    }
}
