/*
 * Shows a small text overlay window, as a system-alert window, that floats over other apps. The
 * view itself is never drawn; show() creates the TextView, sets its window parameters and adds it
 * through the WindowManager, and close() removes it. updatePosition moves the overlay, and the
 * handler replaces its text with a number sent in a message. Both rely on show() having run first,
 * because the window parameters, the manager and the TextView are created only there.
 */
package com.baidu.tv.player.debug;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatView extends View {

    public TextView tv_show;
    Context mContext;

    public FloatView(Context context) {
        super(context);
        mContext = context;
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    WindowManager.LayoutParams mWManParams;
    WindowManager mWManger;

    private float mTouchSatrtX;
    private float mTouchStartY;
    private float x;
    private float y;
    private float startX;
    private float startY;


    public void close() {
        // Does nothing if show() has not created the overlay yet.
        if (null != tv_show && null != mWManger) {
            mWManger.removeView(tv_show);
        }
    }


    public void show() {
        mWManger = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWManParams = new WindowManager.LayoutParams();
        // Overwritten below by TYPE_SYSTEM_ALERT; only the later value reaches addView.
        mWManParams.type = 2002;
        // Keeps key focus away from the overlay, so input still reaches the window underneath.
        mWManParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWManParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWManParams.width = 300;
        mWManParams.height = 120;
        // The starting offset is 30,80 from the top-left corner, because of the gravity set just
        // above.
        mWManParams.x = 30;
        mWManParams.y = 80;
        mWManParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mWManParams.format = 1;
        mWManParams.gravity = Gravity.LEFT | Gravity.TOP;
        tv_show = new TextView(mContext);

        tv_show.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 80));

        tv_show.setText("speed...");
        tv_show.setTextColor(Color.WHITE);
        tv_show.setTextSize(12);
        mWManger.addView(tv_show, mWManParams);
    }


    public void updatePosition() {
        // The new offset is the current point minus the touch start, e.g. x=200 and
        // mTouchSatrtX=20 give params.x=180.
        mWManParams.x = (int) (x - mTouchSatrtX);
        mWManParams.y = (int) (y - mTouchStartY);
        mWManger.updateViewLayout(tv_show, mWManParams);
    }

    /**
     * Created with no Looper argument, so it runs messages on the thread that built this view.
     */
    Handler myMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("MSG", "MSG: what" + msg.what);
            switch (msg.what) {
                //update speed
                case 1:
                    // what == 1 shows msg.arg1 as the overlay text; other message codes are only
                    // logged.
                    tv_show.setText("  " + msg.arg1);
                    Log.i("MSG", "arg1 " + msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
