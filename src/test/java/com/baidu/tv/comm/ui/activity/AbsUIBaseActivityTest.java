/*
 * Checks the call order inside AbsProgressBaseActivity's onCreate. A minimal subclass records each
 * hook in a string and builds its content view in initData.
 */
package com.baidu.tv.comm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens such as ImageSlideActivity and SettingPlayActivity set their content in initData and use
 * its views in initView, so onCreate must call initData first.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsUIBaseActivityTest {

    /**
     * Public and static so that Robolectric can instantiate it as an activity.
     */
    public static class Screen extends AbsProgressBaseActivity {
        String order = "";
        TextView label;
        TextView seenByInitView;

        @Override
        protected void initData(Bundle savedInstanceState) {
            order += "data;";
            label = new TextView(this);
            setContentView(label);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            order += "view;";
            // Stays null if initView runs before initData has created the label; label.setText
            // would throw in that case.
            seenByInitView = label;
            label.setText("ready");
        }
    }

    @Test
    public void onCreateCallsInitDataThenInitView() {
        // setupActivity drives create, start and resume, so both hooks have run by the time it
        // returns.
        Screen screen = Robolectric.setupActivity(Screen.class);
        assertEquals("data;view;", screen.order);
        assertNotNull(screen.seenByInitView);
        assertEquals("ready", screen.label.getText().toString());
    }
}
