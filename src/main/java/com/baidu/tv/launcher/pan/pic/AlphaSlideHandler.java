/*
 * Runs the alpha slideshow on this handler's looper. Message 1 moves to the next index, fades out
 * and in, posts a PageChangeEvent and reschedules itself. Message 2 flips which image view is
 * shown first. Message 3 loads the picture at the current index.
 */
package com.baidu.tv.launcher.pan.pic;

import android.os.Handler;
import android.os.Message;

import de.greenrobot.event.EventBus;

class AlphaSlideHandler extends Handler {
    final AlphaSlideShowActivity activity;

    AlphaSlideHandler(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
    	
		switch (msg.what) {
		case 1:
			activity.currentIndex++;
			activity.fadeOutCurrent();
			activity.fadeInCurrent();
			EventBus.getDefault().post(
					new PageChangeEvent(activity.currentIndex,
							activity.itemCount));
			// Rescheduling after the interval plus the transition delay keeps the show looping. A
			// null handler ends the loop.
			if (activity.messageHandler != null)
				activity.messageHandler
						.sendEmptyMessageDelayed(1, activity.intervalMillis
								+ activity.transitionDelay);
			break;
		case 2:
			
			activity.showingFirst = !activity.showingFirst;
			break;
		case 3:
			activity.loadImageAtIndex();
			break;
		}
		super.handleMessage(msg);
	}

}
