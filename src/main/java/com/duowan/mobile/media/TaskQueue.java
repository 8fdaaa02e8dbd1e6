/*
 * Runs native callbacks either at once on a fixed pool of 20 threads or after a delay on a single
 * HandlerThread, and lets callers cancel a handle. startQueue must run before any other method,
 * because it creates the thread, handler, pool and cancel list that the others use; release stops
 * both. Each RunningTask checks the shared cancel list only when it actually runs, and calls the
 * native RunTask only if its handle is absent from that list.
 */
package com.duowan.mobile.media;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
	
	private HandlerThread mThread = null;
	private Handler mHandler = null;
	private ExecutorService mExecutor = null;
	List<Long> mCancelList = null;
	
	public TaskQueue() {
		super();
	}

	final native void RunTask(long handle, int userData, int errCode);

	public void cancelTask(long handle) {
		mCancelList.add(handle);
	}

	public void putToExecutor(long handle, int userData, int errCode,
			int reserved) {
		mExecutor.execute(new RunningTask(handle, userData, errCode,
				reserved));
	}

	public void putToQueue(long handle, int userData, int errCode,
			int reserved, int timeDelta) {
		
		// timeDelta is the delay in milliseconds. These tasks all run on the queue's one looper
		// thread, so delayed tasks run one after another and never overlap.
		mHandler.postDelayed(
				new RunningTask(handle, userData, errCode, reserved),
				timeDelta);
	}

	public void release() {
		if (mThread != null) {
			mThread.quit();
			mThread = null;
		}
		mHandler = null;

		if (mExecutor != null) {
			mExecutor.shutdown();
		}
	}

	public void startQueue() {
		mThread = new HandlerThread("TaskQueue working thread");
		mThread.start();
		mHandler = new Handler(mThread.getLooper());
		mExecutor = Executors.newFixedThreadPool(20);
		mCancelList = new CopyOnWriteArrayList<Long>();
	}

	class RunningTask implements Runnable {
		private int callback;
		private int context;
		private long id;

		public RunningTask(long id, int callback, int context, int reserved) {
			super();
			this.id = id;
			this.callback = callback;
			this.context = context;
		}

		@Override
		public void run() {
			if (!mCancelList.contains(Long.valueOf(this.id))) {
				RunTask(this.id, this.callback, this.context);
			} else {
				// A cancel entry is used up by the first run that finds it, so one cancelTask call
				// skips exactly one run of that handle.
				mCancelList.remove(Long.valueOf(this.id));
			}
		}
	}
}
