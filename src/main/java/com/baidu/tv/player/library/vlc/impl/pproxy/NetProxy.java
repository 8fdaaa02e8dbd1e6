package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class NetProxy {

    /**
     * Downloads the remote file and serves cached data by offset; it is driven through
     * startDownload, stopDownload and getCacheData.
     */
    BufferManager mBufMgr;

    private static final String TAG = "NetProxy";

    /**
     * Set once the local server thread has been started.
     */
    boolean mIsLocalRedictOK = false;
    /**
     * Set by the pre-buffer callback.
     */
    boolean mIsPreBufReady = false;
    /**
     * Set when the pre-buffer callback sends the ready notice, so that callback does not send it
     * again.
     */
    boolean mIsSentProxyReady = false;
    
    private HttpClient mHttpClient;

    /**
     * Taken from Content-Length, and left at 0 if the HEAD request fails or has no such header.
     */
    long mFileLen;
    /**
     * True when a ranged HEAD request is answered with 206.
     */
    boolean mAcceptRanges;

    /**
     * Set after the 206 header is written; it gates the streaming loop in Proxy.run.
     */
    boolean mSentResponse;

    ProxyListener mProxyListener;

    private ServerSocket mLocalServer;
    private int mLocalPort;
    private boolean mEnable;
    private ErrorListener mErrorListener;
    private Context mCtx;

    String mUrl;
    String mLocalUrl;
    private HashMap<String,String> mHeader;

    private Proxy proxy = null;
    
    /**
     * Start offset from the player's latest request, used to fetch cache data.
     */
    int mRange = 0;
    private int mOffset = 0;
    private PreBufListener mPreBufListener = new PreBufListener() {

        // Notifies the listener only if the local server is already up; otherwise start() sends
        // the notice once the server is up.
        public void OnBufFilled() {
            mIsPreBufReady = true;
            if(!mIsSentProxyReady && mIsLocalRedictOK && mProxyListener != null) {
                mProxyListener.OnProxyReady(0,mLocalUrl);
                mIsSentProxyReady = true;
            }
        }
    };

    /**
     * Creates the shared client only once. Timeouts: 1 s to get a pooled connection, 5 s to
     * connect, 10 s per socket read.
     */
    private synchronized void initHttpClient() {
        if(mHttpClient == null) {
            HttpParams newParams = new BasicHttpParams();
            HttpProtocolParams.setVersion(newParams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(newParams, HTTP.DEFAULT_CONTENT_CHARSET);
            HttpProtocolParams.setUseExpectContinue(newParams, true);
            HttpProtocolParams.setUserAgent(newParams, "netdisk");
            ConnManagerParams.setTimeout(newParams, 1000);
            HttpConnectionParams.setConnectionTimeout(newParams, 5000);
            HttpConnectionParams.setSoTimeout(newParams, 10000);

            // Register standard protocols.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https",
                    SSLSocketFactory.getSocketFactory(), 443));

            ClientConnectionManager manager =
                    new ThreadSafeClientConnManager(newParams, schemeRegistry);

            mHttpClient = new DefaultHttpClient(manager, newParams);
        }
    }

    /**
     * Runs on the background thread and never returns. Because each Proxy runs synchronously here,
     * only one player connection is served at a time, and the next accept waits until the current
     * one finishes.
     */
    final void startProxy() {
        getUrlFileInfo(mUrl);
        Log.i(TAG, "acceptRange:" + mAcceptRanges + ". filesize.:" + mFileLen);
        mBufMgr.startDownload(mUrl, mFileLen, 0, mAcceptRanges);

        while (true) {

            try {

                Socket s = mLocalServer.accept();
                if(proxy!=null){
                    // Closes the previous connection's socket, which Proxy.run leaves open when it
                    // ends.
                    proxy.closeSockets();
                }
                proxy = new Proxy(s);
                proxy.run();
                
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                Log.e(TAG, FileUtils2.getExceptionMessage(e));
            }
        }
    }

    private NetProxy() {}

    public NetProxy(Context ct,int clientId) {
        mCtx = ct;
        mBufMgr = new BufferManager(ct,clientId,mPreBufListener);
    }

    /**
     * The URL is decoded before use. A non-200 reply throws inside the try and is caught, which
     * leaves mFileLen and mAcceptRanges unchanged. For a length of 5000, the second HEAD asks for
     * bytes=0-4999, and a 206 reply marks ranges as supported.
     */
    public void getUrlFileInfo(String url) {
        
        try {
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            HttpHead getHead = new HttpHead(decodedUrl);
            HttpResponse response = mHttpClient.execute(getHead);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                throw new Exception("netProxy: url 资源不存在!"+ url);
            }

            Header[] sizeHeader = response.getHeaders("Content-Length");
            if (sizeHeader.length > 0) {
                mFileLen = Long.valueOf(sizeHeader[0].getValue());
            }
            // Aborting releases the request's connection before the second HEAD.
            getHead.abort();

            // 是否支持range特性
            HttpHead rangeHead = new HttpHead(decodedUrl);
            rangeHead.addHeader("Range", "bytes=0-" + (mFileLen - 1));

            statusCode = mHttpClient.execute(rangeHead).getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                mAcceptRanges = true;
            }
            rangeHead.abort();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the buffer manager's state, not mEnable.
     */
    public boolean isEnable() {
        return mBufMgr.isEnable();
    }

    /**
     * The HTTP client must exist before the thread starts, because startProxy uses it at once. On
     * any failure, the listener gets the original URL with code 0.
     */
    public void start(String url, HashMap<String,String> header, ErrorListener errorListener, ProxyListener proxyListener) {
        mUrl = url;
        mHeader = header;
        mErrorListener = errorListener;
        mProxyListener = proxyListener;
        initHttpClient();
        try {
            // Port 0 lets the system pick a free port; backlog 1 and the loopback bind limit it to
            // local clients.
            mLocalServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            mLocalPort = mLocalServer.getLocalPort();
            mEnable = true;
            mLocalUrl = "http://127.0.0.1:" + mLocalPort + "/" +
                    FileUtils2.getUrlFileName(mUrl);
            new Thread() {
                @Override
                public void run() {
                    startProxy();
                }
            }.start();
            // If the pre-buffer filled before this point, its callback skipped the notice, so it
            // is sent here.
            mIsLocalRedictOK = true;
            if(mIsPreBufReady && mProxyListener != null) {
                mProxyListener.OnProxyReady(0,mLocalUrl);
            }
        } catch (Exception e) {
            mEnable = false;
            if(mProxyListener != null) {
                mProxyListener.OnProxyReady(0,mUrl);
            }
        }
    }

    /**
     * Serves one accepted player connection: it reads the request, replies with a header, then
     * streams cached data.
     */
    class Proxy {

        private Socket sckPlayer = null;
        public Proxy(Socket sckPlayer) {
            this.sckPlayer = sckPlayer;
        }

        /**
         * Close errors are ignored, and nulling the field makes later calls do nothing.
         */
        public void closeSockets() {
            try {
                if(sckPlayer != null) {
                    sckPlayer.close();
                    sckPlayer = null;
                }
            } catch (IOException e1) {
            }
        }
        /**
         * The first loop reads up to 1 KiB per call until a complete request header gives a range.
         * It restarts the download at that offset and writes the 206 header. The second loop then
         * sends cache chunks for mRange until getCacheData returns null.
         */
        public void run(){
          byte[] buf = new byte[1024];
          try {
        	  while (true) {
        		  int len = 0;

        		  len = sckPlayer.getInputStream().read(buf);

        		  // The player closed the connection before sending a full request.
        		  if (len == -1) {
        			  break;
        		  }
        		  int rangePos = HttpUtils.getRequestBodyRange(buf, len);

        		  Log.i(TAG, "received mp request range-: " + rangePos);
        		  // A negative range means the header is not complete yet, so reading goes on.
        		  if(rangePos < 0) {
        			  continue;
        		  }

        		  mRange = rangePos;
        		  // The running download is stopped before a new one starts at the player's
        		  // offset.
        		  mBufMgr.stopDownload();
        		  mBufMgr.startDownload(mUrl, mFileLen, rangePos, mAcceptRanges);

        		  byte[] resp = HttpUtils.makeResponse(rangePos, mFileLen);
        		  Log.i(TAG, "write response -+ ---->>> : " + new String(resp));
        		  sckPlayer.getOutputStream().write(resp,0,resp.length);
        		  sckPlayer.getOutputStream().flush();
        		  mSentResponse = true;
        		  break;
        	}

        	Log.i(TAG, "get cache000 ---->>> : " + mRange);
        	while (mSentResponse) {
        		byte[] cache = mBufMgr.getCacheData(mRange);
        		if(cache == null) {
        			break;
        		}

        		Log.i(TAG, "get cache111 sent2mp ---->>> : " + mRange + " len:" + cache.length);
        		
        		// sendData2Mp returns -1 only for a null buffer; write failures are caught inside
        		// it and return 0.
        		int ret = HttpUtils.sendData2Mp(sckPlayer, cache, mRange);
        		
        		if(ret == -1){
        			break;
        		}
        		Log.i(TAG, "get cache222 ---");
        	}
        	Log.i(TAG, "get cache 33");
          } catch (Exception e) {
        	  e.printStackTrace();
          }
        }
    }
}
