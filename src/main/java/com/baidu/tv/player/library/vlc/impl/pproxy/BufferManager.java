/*
 * Delivers downloaded 1 MiB slices of a remote file, in index order, to one reader. startDownload
 * rounds the start offset down to a slice boundary, resets the queue and starts one or three
 * PanDownloadThread workers that report slices to mDataListener. A slice matching the awaited
 * index goes into an in-memory queue of five. Other slices are written to files under the external
 * storage buffer directory and listed in mBufReadyIndex, then read back into the queue once the
 * index reaches them. getCacheData takes slices from the queue, blocking while it is empty, and
 * refills it from disk; queue and index changes are made under mReceivedObj.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.net.URLDecoder;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class BufferManager
{

    private static final String TAG = "ProxyBufferManager";
    private boolean mEnable;
    /**
     * Minimum pre-buffer size and the free-space threshold in isEnable: 2097152 bytes.
     */
    private static final int PREBUFFER_SIZE = 2 * 1048576;// 2M

    private String mUrl;
    /**
     * Set once the awaited index passes mPreBufSize / 1048576; never cleared.
     */
    boolean mIsPreBufFilled = false;

    PreBufListener mPreBufListener;
    int mPreBufSize;

    private Context mCtx;

    /**
     * Three slots, the most startDownload fills; stopDownload checks all three.
     */
    private PanDownloadThread[] mThreads = new PanDownloadThread[3];

    /**
     * Holds at most five 1 MiB slices in memory; other ready slices wait on disk.
     */
    BlockingQueue<Package> mQueue = new ArrayBlockingQueue<Package>(5);

    /**
     * Advanced only by add2Queue and reset by startDownload, so it names the next slice the queue
     * expects.
     */
    AtomicInteger mCurrentIndex = new AtomicInteger(0);// 需要保存的index

    /**
     * Every received index is added, including slices sent straight to the queue; entries are
     * never removed.
     */
    Vector<Integer> mBufReadyIndex = new Vector<Integer>();// 已经下载完成并保存好的bufferindex

    /**
     * Path prefix; slice n is stored in the file named by this prefix followed by n.
     */
    String cacheFilename = null;

    private long mFileLen = 0;

    private BufferManager() {

    }

    public BufferManager(final Context ctx, final int preBufSize,
            PreBufListener preBufLisenter)
    {
        mCtx = ctx;

        // For example, 1000000 is raised to 2097152, while 3145728 is kept.
        mPreBufSize = preBufSize < PREBUFFER_SIZE ? PREBUFFER_SIZE : preBufSize;
        mPreBufListener = preBufLisenter;
    }

    /**
     * add success return true. add failed return false.
     */
    final boolean add2Queue(Package pkg)
    {
        // Checking capacity first avoids the IllegalStateException that ArrayBlockingQueue.add
        // throws when the queue is full.
        if (mQueue.remainingCapacity() > 0)
        {
            if (mQueue.add(pkg))
            {
                Log.i(TAG, "add to queue " + mCurrentIndex.get());

                mCurrentIndex.getAndIncrement();

                return true;
            }
        }
        return false;
    }

    private String getBufferDir()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/ProxyBuffer/files";
    }

    Object mReceivedObj = new Object();

    final Package makePkg(byte[] data)
    {
        Package pack = null;
        if (null != data)
        {
            pack = new Package();

            // The copy keeps later changes to the caller's array out of the queued slice; the 1
            // MiB array made by the Package constructor is replaced.
            pack.data = new byte[data.length];
            System.arraycopy(data, 0, pack.data, 0, data.length);
        }
        return pack;
    }

    /**
     * 将下载的数据放到队列中，等待获取的线程来拿
     */
    private DataListener mDataListener = new DataListener()
    {
        @Override
        public int onDataReceived(byte[] data, String path, int msg)
        {
            // Same lock as getCacheData and startDownload, so queue and index updates from worker
            // threads and from the reader do not interleave.
            synchronized (mReceivedObj)
            {
                if (null == data || data.length <= 0)
                {
                    return 0;
                }

                Package pkg = makePkg(data);

                // msg is a byte offset: 3145728 gives index 3, and offsets inside a slice round
                // down.
                int index = msg / 1048576;
                Log.i(TAG, "msg:" + msg + " ,index: " + index
                        + " ,curSavedIndex: " + mCurrentIndex.get() + " size:"
                        + mQueue.size() + " rcapa:" + mQueue.remainingCapacity());

                // Recorded even when the slice goes straight to the queue.
                mBufReadyIndex.add(index);
                // Short-circuit: the direct path is taken only for slice 0 when it is the awaited
                // index and fits. Only then does the method return data.length; every other path
                // returns 0.
                if (mCurrentIndex.get() != index || index != 0
                        || !add2Queue(pkg))
                {// 没有到要储存的index或者第一个存不进
                    boolean saved = false;
                    // Example: with 2 awaited, slice 2 already on disk and slice 3 arriving, slice
                    // 2 is read back and queued, the index becomes 3, and slice 3 is queued right
                    // after it.
                    while (mQueue.remainingCapacity() > 0)
                    {// 把空位填满,
                        if (mCurrentIndex.get() == index)
                        {
                            if (add2Queue(pkg))
                            {
                                saved = true;
                            }
                        }
                        // With the default 2097152 pre-buffer this becomes true once the awaited
                        // index reaches 3, that is, after slices 0 to 2 are queued.
                        if (!mIsPreBufFilled
                                && mCurrentIndex.get() > mPreBufSize
                                        / 1048576)
                        {
                            mIsPreBufFilled = true;
                        }
                        int curIndex = mCurrentIndex.get();
                        if (mBufReadyIndex.contains(curIndex))
                        {// 已经存了该片
                            String name = cacheFilename + curIndex;
                            byte[] cache = FileUtils2.getBytes(name);
                            Package pack = makePkg(cache);
                            if (null != pack)
                            {
                                if (add2Queue(pack))
                                {
                                    if (mCurrentIndex.get() == index)
                                    {// 不应该发生
                                        if (add2Queue(pkg))
                                        {
                                            saved = true;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // When the cached bytes come back null, the refill stops.
                                break;
                            }
                        }
                        else
                        {// 目前为止没有需要的其他下载分片已经就绪
                            break;
                        }
                    }
                    // A slice that was not queued is written to the prefix plus its index, to be
                    // read back once the awaited index reaches it.
                    if (!saved)
                    {// 没存掉的有必要存本地
                        FileUtils2.saveBytes(cacheFilename + index, pkg.data,
                                data.length);
                    }
                    // Called on every later delivery through this path, not only the first.
                    if (mIsPreBufFilled)
                    {
                        if (null != mPreBufListener)
                        {
                            mPreBufListener.OnBufFilled();
                        }
                    }
                    return 0;
                }
                return data.length;
            }
        }

    };

    public byte[] getCacheData(int msg)
    {
        // Always a 1 MiB buffer: a shorter slice leaves the tail zero, and on any exception the
        // zero-filled buffer is returned.
        byte[] data = new byte[1048576];
        try
        {
            int trueMsg = msg;
            if (msg % 1048576 != 0)
            {
                trueMsg = msg - msg % 1048576;
            }
            Log.i(TAG, "getcacheData " + msg + " -->>" + trueMsg);

            // Blocks until a slice is queued.
            Package pkg = mQueue.take();
            Log.i(TAG, "getcacheData  got it");
            synchronized (mReceivedObj)
            {
                // The take freed room, so slices waiting on disk from the awaited index onward are
                // moved into the queue.
                while (mQueue.remainingCapacity() > 0
                        && mBufReadyIndex.contains(mCurrentIndex.get()))
                {
                    Package pack = makePkg(FileUtils2.getBytes(cacheFilename
                            + mCurrentIndex.get()));
                    if (null == pack || !add2Queue(pack))
                    {
                        break;
                    }
                }
            }
            if (pkg.data != null)
            {
                System.arraycopy(pkg.data, 0, data, 0, pkg.data.length);
                Log.e(TAG, FileUtils2.printHexString(data));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    public boolean isEnable()
    {
        // Re-evaluated on each call; false when the directory is missing.
        File bufdir = new File(getBufferDir());
        mEnable = bufdir.exists();
        if (!mEnable)
        {
            return mEnable;
        }
        else
        {
            long len = FileUtils2.getDirSize(getBufferDir());
            mEnable = len > PREBUFFER_SIZE;// 存储目录至少有大于2M
            return mEnable;
        }
    }

    public void startDownload(String uri, long len, int msg,
            boolean useMultiThread)
    {
        mUrl = uri;
        mFileLen = len;

        int threadCount = 1;
        if (useMultiThread)
        {
            threadCount = 3;
        }
        // Set only once; later calls keep the prefix derived from the first uri.
        if (null == cacheFilename)
        {
            String decodeUrl = mUrl;

            cacheFilename = getBufferDir() + "/"
                    + FileUtils2.getUrlFileName(decodeUrl) + "_";
        }

        int trueMsg = msg;
        // Rounds down to a slice boundary, e.g. 3500000 becomes 3145728, which is index 3.
        if (msg % 1048576 != 0)
        {
            trueMsg = msg - msg % 1048576;
        }

        // Slices queued for an earlier start are dropped; the queue restarts at this start's slice.
        synchronized (mReceivedObj)
        {
            mQueue.clear();
            mCurrentIndex.set(trueMsg / 1048576);
        }

        String decodeUrl = null;
        try
        {
            // On a decoding failure no thread starts, although the queue was already reset.
            decodeUrl = URLDecoder.decode(mUrl, "UTF-8");
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            return;
        }

        Log.d(TAG, "Queue size: " + mQueue.size() + " thread count: "
                + threadCount + " queue capa:" + mQueue.remainingCapacity());
        for (int i = 0; i < threadCount; i++)
        {
            // The second argument is trueMsg + i * 1048576 + i; for trueMsg 0 and three threads
            // that gives 0, 1048577 and 2097154.
            mThreads[i] = new PanDownloadThread(mDataListener, trueMsg + i
                    * 1048576 + i, i + 1, decodeUrl, 1048576,
                    mFileLen, true, threadCount);
            mThreads[i].start();
        }
    }

    public void stopDownload()
    {
        for (int i = 0; i < 3; i++)
        {
            // Finished threads and empty slots are skipped.
            if (null != mThreads[i] && !mThreads[i].isfinish())
            {
                mThreads[i].stopThread();
            }
        }
    }

    class Package
    {

        public int offset;
        public byte[] data;

        Package()
        {
            data = new byte[1048576];
        }
    }
}
