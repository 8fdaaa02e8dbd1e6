/*
 * Fetches the range from start up to fileend of a URL in consecutive HTTP Range requests of
 * piceLen bytes. Slice n is written to saveFile_n, and n is appended to saveFile.idx after each
 * attempt. A slice file already present at full length is not fetched again. run loops until the
 * last slice is done or stopThread sets pause, then sets finish. After the second slice it sends
 * message 1 to the handler with fileend and the measured speed.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file slice by slice, saving each slice to its own file.
 */
public class FileDownloadThread extends Thread
{
    private static final String TAG = "FileDownloadThread";

    /** Downloaded reach the end flag */
    private boolean finish = false;

    /** Length of each downloaded slice */
    private int piceLen;

    /** Download file end position */
    private int fileend;

    /** File on the server */
    private String downUrl;

    /** Stop download flag */
    private boolean pause = false;

    /** File download thread start position */
    private int start;

    /** Download file local preservation path */
    private String saveFile;

    /** Record download file index */
    private File fileIndex;
    /**
     * May be null; then no message is sent.
     */
    private Handler hander;
    /**
     * Slice counter: it sets each slice's offset and file suffix, and advances even when a slice
     * fails.
     */
    private int index = 0;

    private FileDownloadThread()
    {

    }

    public FileDownloadThread(Handler hander, int start, int fileend,
            String downUrl, int piceLen, String saveFile)
    {
        this.start = start;
        this.fileend = fileend;
        this.downUrl = downUrl;
        this.piceLen = piceLen;
        this.saveFile = saveFile;
        this.hander = hander;
        // Receives one line per attempted slice index.
        fileIndex = new File(saveFile + ".idx");

    }

    /**
     * @param startpoint start pos
     * @param endpoint end pos
     */
    private int download(long startpoint, long endpoint)
    {
        int executord = 0;
        try
        {
            Log.d(TAG, "start slice:" + startpoint + "->" + endpoint + "| ");
            File file = new File(saveFile + "_" + index);
            // Range is inclusive, so the expected length is endpoint - startpoint + 1; for
            // example, 0 to 1023 needs 1024 bytes.
            if (!file.exists() || file.length() != (endpoint - startpoint + 1))
            {// file not exist or length not correct
                URL url = new URL(downUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Only the connect timeout is set.
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty(
                        "Accept",
                        "*/*");
                conn.setRequestProperty("Accept-Language", "zh-CN");
                conn.setRequestProperty("Referer", "http://pan.baidu.com/play/video");
                conn.setRequestProperty("Charset", "UTF-8");
                String requestbytes = "bytes=" + startpoint + "-"
                        + endpoint;
                conn.setRequestProperty("Range", requestbytes);
                conn.setRequestProperty(
                        "User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
                conn.setRequestProperty("Connection", "Keep-Alive");
                InputStream inStream = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int offset = 0;

                // Mode "rwd" writes each update of the file content synchronously to storage;
                // writing starts at position 0.
                RandomAccessFile threadfile = new RandomAccessFile(file, "rwd");
                while ((offset = inStream.read(buffer)) != -1)
                {
                    threadfile.write(buffer, 0, offset);
                    executord += offset;
                }
                // A short response is cut to the bytes received, so the length check fails
                // next time. The return value counts only bytes received.
                if (executord < endpoint - startpoint + 1)
                {
                    threadfile.setLength(executord);
                }
                threadfile.close();
                inStream.close();

                return executord;
            }
            else
            {
                // No request is made for a cached slice.
                Log.e(TAG, "already downloaded: " + index);
                executord = (int) (endpoint - startpoint);
            }
        }
        catch (Exception e)
        {
            // Failures are only logged. The bytes counted so far are returned, and run still
            // records the slice and moves past it.
            e.printStackTrace();
        }
        return executord;
    }

    public long getDownloadLength()
    {
        // Counts slices attempted times slice length, not bytes received: three slices of 1024
        // give 3072.
        return piceLen * index;
    }

    public boolean isfinish()
    {
        return finish;
    }

    @Override
    public void run()
    {
        int startpoint, endpoint;
        while (true)
        {
            if (pause)
            {
                break;
            }
            // Example: start 0, piceLen 1048576, fileend 2500000 gives slices 0-1048575 and
            // 1048576-2097151, then 2097152-2499999, which is clipped and ends the loop.
            startpoint = start + index * piceLen;
            endpoint = startpoint + piceLen - 1;
            if (endpoint >= fileend)
            {// reach the end
                endpoint = fileend - 1;
                // Reuses the stop flag so the loop ends after this last slice.
                pause = true;
            }
            int size = 0;
            long currenttime = System.currentTimeMillis();
            size = download(startpoint, endpoint);
            long lasttime = System.currentTimeMillis();
            try
            {
                // Written even if the download failed; write errors are ignored.
                FileWriter writer = new FileWriter(fileIndex, true);
                writer.write(index + "\r\n");
                writer.flush();
                writer.close();
            }
            catch (Exception e)
            {
            }
            index++;
            // Bytes per millisecond: 1048576 bytes in 512 ms gives 2048, and zero elapsed time
            // gives 10000000.
            long speed = (lasttime - currenttime) == 0 ? 10000000L
                    : size / (lasttime - currenttime);
            Log.i(TAG, "~speed: "
                    + speed);
            // index is already incremented, so this fires once, after the second slice; the
            // "bytes" entry carries fileend.
            if (null != hander && index == 2)
            {
                Bundle data = new Bundle();
                data.putLong("bytes", fileend);
                data.putLong("speed", speed);
                Message msg = hander.obtainMessage(1);
                msg.setData(data);
                msg.sendToTarget();
            }
        }
        // Set whether the loop ended at the file end or through stopThread.
        finish = true;
    }

    public void stopThread()
    {
        // Checked at the top of the loop, so the slice in progress is completed first.
        pause = true;
    }
}
