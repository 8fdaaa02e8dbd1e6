package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in HTTP range slices and passes each slice to DataListener with its start
 * offset. A thread takes every step-th slice beginning at block.
 */
public class PanDownloadThread extends Thread {

	private static final String TAG = "PanDownloadThread";

	private int block;
	/* 下载的控制 */
	private boolean finish = false;
	private boolean pause = false;
	private int index = 0;
	private int threadId;
	private String downUrl;
	private int piceLen;
	private long filesize;
	private DataListener listener;
	private boolean loop;
	private int step;

	@SuppressWarnings("unused")
	private PanDownloadThread() {

	}

	public PanDownloadThread(DataListener listener, int block, int threadId,
			String downUrl, int piceLen, long filesize, boolean loop, int step) {
		this.block = block;
		this.threadId = threadId;
		this.downUrl = downUrl;
		this.piceLen = piceLen;
		this.filesize = filesize;
		this.listener = listener;
		this.loop = loop;
		this.step = step;
	}

	private int download(long start, long end) {

		try {
			// downlaod slices
			Log.d(TAG, "start slice:" + start + "->" + end + "| ");
			URL url = new URL(this.downUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", "http://pan.baidu.com/play/video");
			conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
            conn.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			InputStream inStream = conn.getInputStream();
			// Holds end - start + 1 bytes; the cast limits a slice to int range.
			byte[] buffer = new byte[(int) (end - start + 1)];
			// read until the slice buffer is full or the stream ends
			int offset = 0;
			int read;
			while (offset < buffer.length
					&& (read = inStream.read(buffer, offset, buffer.length - offset)) != -1) {
				offset += read;
			}
			// A stream that ended early fails the slice, so no zeros are passed on. The offset is
			// cast to int.
			if (offset < buffer.length)
				return -1;
			if (this.listener != null)
				listener.onDataReceived(buffer, this.downUrl, (int) start);

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return 0;
	}

	/**
	 * Counts piceLen for every completed slice, including a shortened last one.
	 */
	public long getDownloadLength() {
		return piceLen * index;
	}

	public boolean isfinish() {
		return finish;
	}

	@Override
	public void run() {
		// If block is at or past the file size, the thread does nothing and finish stays false.
		if (this.block < filesize) {
			while (!this.pause) {
				// With block 0, step 3, piceLen 1048576 and index 2 this gives 6291456, so the
				// thread takes slices 0, 3, 6 and so on.
				long startPosition = block + (long) step * piceLen * index;

				// over, end this thread
				if (startPosition >= filesize) {
					break;
				}
				long endPosition = startPosition + piceLen - 1;
				// Clamped to the last byte index when the slice reaches the end of the file.
				if (endPosition >= filesize)
					endPosition = filesize - 1;
				// download data
				if (download(startPosition, endPosition) < 0)
					continue;
				// add one download slice
				index++;
				// if loop is not set,break
				if (!this.loop)
					break;
			}
			this.finish = true;
		}
	}

	/**
	 * Checked only between slices, so the slice in progress still completes.
	 */
	public void stopThread() {
		this.pause = true;
	}
}
