/*
 * Lets the user cycle two stored player preferences: "player_policy" through -1, 1 and 2, and
 * "player_mode" between -1 and 10. Each row's LinearLayout tag holds its current value, loaded
 * from preferences at start. Every change rewrites the tag, label text, a statistics event and the
 * preference together, so the four stay in step. The remote's left and right keys act on the
 * focused row in onKeyDown, and on pads clicks on the arrow images run the same arithmetic in
 * onClick. onKeyDown lights the pressed arrow and onKeyUp restores all four.
 */
package com.baidu.tv.launcher.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVImageView;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放设置首页：播放选项及精彩模式的设置切换。
 * <p>
 * 通过左/右方向键切换选项，平板上也可点击左右箭头切换。
 */
public class SettingPlayActivity extends AbsUIBaseActivity implements View.OnClickListener {
    /**
     * Map stored preference values to display labels; filled in initPlayerSettings and looked up
     * whenever a row's value changes.
     */
    Map<Integer, String> policyNames;
    Map<Integer, String> modeNames;

    private TVImageView policyLeftArrow;
    private TVImageView policyRightArrow;
    private TVImageView modeLeftArrow;
    private TVImageView modeRightArrow;

    private TextView policyText;
    private TextView modeText;

    private LinearLayout policyLayout;
    private LinearLayout modeLayout;

    /**
     * Only when true are the arrow images clickable and given selectable backgrounds; otherwise
     * they only change image on key presses.
     */
    private boolean isPad;

    /**
     * 重置箭头图标为未选中状态
     */
    private void resetArrowImages() {
        policyLeftArrow.setImageResource(R.drawable.setting_left_n);
        modeLeftArrow.setImageResource(R.drawable.setting_left_n);
        policyRightArrow.setImageResource(R.drawable.setting_right_n);
        modeRightArrow.setImageResource(R.drawable.setting_right_n);
    }

    /**
     * 播放偏好箭头切换方法
     */
    private void setPolicy(int index, View view) {
        if (index == 0) {
            view.setTag(-1);
            policyText.setText(policyNames.get(-1));
            StatisticsAgent.onEvent(this, "p_policy", "-1");
            PreferenceNames.putInt(this, "player_policy", -1);
        } else if (1 == index) {
            view.setTag(1);
            policyText.setText(policyNames.get(1));
            StatisticsAgent.onEvent(this, "p_policy", "1");
            PreferenceNames.putInt(this, "player_policy", 1);
        } else if (2 == index) {
            view.setTag(2);
            policyText.setText(policyNames.get(2));
            StatisticsAgent.onEvent(this, "p_policy", "2");
            PreferenceNames.putInt(this, "player_policy", 2);
        }
    }

    /**
     * 加载设置，播放与精彩模式
     */
    private void initPlayerSettings() {
        policyNames.put(-1, getString(R.string.setting_play_default));
        policyNames.put(1, getString(R.string.setting_play_first_choose));
        policyNames.put(2, getString(R.string.setting_play_second_choose));
        modeNames.put(-1, getString(R.string.setting_play_default));
        modeNames.put(10, getString(R.string.setting_play_tool));
        // Tags come from the stored ints because onClick and onKeyDown read them back as Integer
        // and do their cycling arithmetic on them.
        policyLayout.setTag(PreferenceNames.getInt(this, "player_policy"));
        modeLayout.setTag(PreferenceNames.getInt(this, "player_mode"));
        policyText.setText(policyNames.get(PreferenceNames.getInt(this, "player_policy")));
        modeText.setText(modeNames.get(PreferenceNames.getInt(this, "player_mode")));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.setting_activity_paly);
        policyLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        modeLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        policyText = (TextView) findViewById(R.id.textplay);
        modeText = (TextView) findViewById(R.id.textscreen);
        policyLeftArrow = (TVImageView) findViewById(R.id.play_img_left);
        policyRightArrow = (TVImageView) findViewById(R.id.play_img_right);
        modeLeftArrow = (TVImageView) findViewById(R.id.screen_img_left);
        modeRightArrow = (TVImageView) findViewById(R.id.screen_img_right);
        isPad = DeviceUtils.checkIsPad(SettingPlayActivity.this);
        if (isPad) {// pad under register onclick
            policyLeftArrow.setOnClickListener(this);
            modeLeftArrow.setOnClickListener(this);
            policyRightArrow.setOnClickListener(this);
            modeRightArrow.setOnClickListener(this);
            policyLeftArrow.setBackgroundResource(R.drawable.set_arrow_left_select);
            modeLeftArrow.setBackgroundResource(R.drawable.set_arrow_left_select);
            policyRightArrow.setBackgroundResource(R.drawable.set_arrow_right_select);
            modeRightArrow.setBackgroundResource(R.drawable.set_arrow_right_select);
        }

        // The maps must exist before initPlayerSettings fills them, so this allocation has to stay
        // above that call.
        policyNames = new HashMap<Integer, String>();
        modeNames = new HashMap<Integer, String>();

        initPlayerSettings();
        resetArrowImages();
        // The policy row is hidden, so only the mode row shows, though its value is still loaded
        // and its handlers stay wired.
        policyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 实现设置，切换N种选项的功能。精彩模式和播放偏好
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 播放偏好 向左
        case R.id.play_img_left:
            // Left on policy: tag -1 is first turned into position 0, and 0 is lifted to 3 so the
            // decrement stays non-negative. Traces: -1 gives 0, 3, 2 and stores 2; 2 gives 1 and
            // stores 1; 1 gives 0 and stores -1. So left cycles -1, 2, 1, -1.
            int policyId = (Integer) policyLayout.getTag();
            if (policyId == -1)
                policyId = 0;
            if (policyId == 0) {
                policyId += 3;
            }
            policyId--;
            setPolicy(policyId % 3, policyLayout);
            break;
        // 播放偏好 向右
        case R.id.play_img_right:
            // Right on policy: -1 gives 0 then 1 and stores 1; 1 gives 2 and stores 2; 2 gives 3,
            // and 3 % 3 = 0 stores -1. So right cycles -1, 1, 2, -1.
            policyId = (Integer) policyLayout.getTag();
            if (policyId == -1)
                policyId = 0;
            policyId++;
            setPolicy(policyId % 3, policyLayout);
            break;
        // 精彩模式 向左
        case R.id.screen_img_left:
            // Mode has two positions: -1 becomes 0 and any other tag becomes 1. Going left, 0 is
            // lifted to 2 and drops to 1, which is odd and stores 10; 1 drops to 0, which is even
            // and stores -1. With two values, left simply toggles.
            int modeId = (Integer) modeLayout.getTag();
            if (modeId == -1) {
                modeId = 0;
            } else {
                modeId = 1;
            }
            if (modeId == 0) {
                modeId += 2;
            }
            modeId--;
            if (modeId % 2 == 0) {
                modeLayout.setTag(-1);
                modeText.setText(modeNames.get(-1));
                StatisticsAgent.onEvent(this, "p_mode", "-1");
                PreferenceNames.putInt(this, "player_mode", -1);
            } else {
                modeLayout.setTag(10);
                modeText.setText(modeNames.get(10));
                StatisticsAgent.onEvent(this, "p_mode", "10");
                PreferenceNames.putInt(this, "player_mode", 10);
            }
            break;
        // 精彩模式 向右
        case R.id.screen_img_right:
            // Going right, -1 becomes 0 then 1, odd, storing 10; 10 becomes 1 then 2, even,
            // storing -1, so right also toggles.
            modeId = (Integer) modeLayout.getTag();
            if (modeId != -1) {
                modeId = 1;
            } else {
                modeId = 0;
            }
            modeId++;
            if (modeId % 2 == 0) {
                modeLayout.setTag(-1);
                modeText.setText(modeNames.get(-1));
                StatisticsAgent.onEvent(this, "p_mode", "-1");
                PreferenceNames.putInt(this, "player_mode", -1);
            } else {
                modeLayout.setTag(10);
                modeText.setText(modeNames.get(10));
                StatisticsAgent.onEvent(this, "p_mode", "10");
                PreferenceNames.putInt(this, "player_mode", 10);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only left and right keys are handled, and only when the focused view is one of the two
        // rows; that row's own tag supplies the current value for the same wrap-around as onClick.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View v = getCurrentFocus();
            if (v != null) {
                // 摇控器下，播放偏好 左右箭头 实现
                if (R.id.linearLayout1 == v.getId()) {
                    int id = (Integer) v.getTag();
                    if (id == -1)
                        id = 0;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (id == 0) {
                            id += 3;
                        }
                        id--;
                        setPolicy(id % 3, v);
                        // The pressed arrow switches to its highlighted image until onKeyUp resets
                        // it.
                        policyLeftArrow.setImageResource(R.drawable.setting_left_y);
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        id++;
                        setPolicy(id % 3, v);
                        policyRightArrow.setImageResource(R.drawable.setting_right_y);
                    }
                } else
                    // 摇控器下，精彩模式 左右箭头 实现
                    if (R.id.linearLayout2 == v.getId()) {
                        int id = (Integer) v.getTag();
                        // flag reduces the stored mode to position 0 for -1 or 1 for anything else
                        // before the same toggle arithmetic as onClick.
                        int flag = 0;
                        if (id == -1) {
                            flag = 0;
                        } else {
                            flag = 1;
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (flag == 0) {
                                flag += 2;
                            }
                            flag--;
                            if (flag % 2 == 0) {
                                v.setTag(-1);
                                modeText.setText(modeNames.get(-1));
                                StatisticsAgent.onEvent(this, "p_mode", "-1");
                                PreferenceNames.putInt(this, "player_mode", -1);
                            } else {
                                v.setTag(10);
                                modeText.setText(modeNames.get(10));
                                StatisticsAgent.onEvent(this, "p_mode", "10");
                                PreferenceNames.putInt(this, "player_mode", 10);
                            }
                            modeLeftArrow.setImageResource(R.drawable.setting_left_y);
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            flag++;
                            if (flag % 2 == 0) {
                                v.setTag(-1);
                                modeText.setText(modeNames.get(-1));
                                StatisticsAgent.onEvent(this, "p_mode", "-1");
                                PreferenceNames.putInt(this, "player_mode", -1);
                            } else {
                                v.setTag(10);
                                modeText.setText(modeNames.get(10));
                                StatisticsAgent.onEvent(this, "p_mode", "10");
                                PreferenceNames.putInt(this, "player_mode", 10);
                            }
                            modeRightArrow.setImageResource(R.drawable.setting_right_y);
                        }
                    }
            }
        }
        // The base handler still receives every key, including the ones handled above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 摇控器松开的时候，箭头图标恢复
        resetArrowImages();
        return super.onKeyUp(keyCode, event);
    }
}
