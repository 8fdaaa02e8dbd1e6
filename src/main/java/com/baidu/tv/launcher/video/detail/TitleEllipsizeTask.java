/*
 * Trims the intro text to a line limit: five lines, or four when the activity has a non-empty site
 * list.
 */
package com.baidu.tv.launcher.video.detail;

class TitleEllipsizeTask implements Runnable {

	final EpisodeResponseListener listener;

	TitleEllipsizeTask(EpisodeResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		int lineCount = 5;
		if (listener.activity.siteList != null
				&& listener.activity.siteList.size() > 0) {
			lineCount = 4;
		}
		if (listener.activity.introView.getLineCount() > lineCount) {
			int lineIndex = lineCount - 1;
			int lineEndIndex = listener.activity.introView.getLayout()
					.getLineEnd(lineIndex);
			String introText = listener.activity.introView.getText()
					.subSequence(0, lineEndIndex - 2) + "...";
			listener.activity.introView
					.setText(listener.activity
							.highlightPrefix(introText));
		}
	}
}
