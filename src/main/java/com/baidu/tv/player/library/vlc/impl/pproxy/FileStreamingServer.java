/*
 * init binds a listening socket and a daemon accept thread that gives each connection its own
 * thread running serve. start records the URL to stream and, on another thread, measures a
 * pre-buffer read. getFileUrl gives the player the local address to open. Every request is
 * answered from whatever mUrl holds at that moment: local files through serveFile, remote ones by
 * relaying a fresh HttpURLConnection opened with the shared headers. stop closes the socket, which
 * ends the accept loop.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.baidu.tv.base.RequestManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Local HTTP server on 127.0.0.1 that streams the current URL to the player: a remote URL with the
 * player's Range passed on, or a local file (a path or file:// URL) with the Range served here.
 * start() first reads a pre-buffer from the URL and reports it ready (what 1, with "speed" bytes/s
 * and "bytes") or failed (what 0). Remote URLs go through the server_url setting.
 */
public class FileStreamingServer {

    private static final String TAG = "FileStreamingServer";
    /**
     * 256 KiB, that is 262,144 bytes, read by start before it reports ready.
     */
    private static final int PREBUFFER = 256 * 1024;

    private ServerSocket mServer;
    /**
     * Written by start on the caller's thread and read by every serving thread, hence volatile;
     * changing it affects only requests that arrive later.
     */
    private volatile String mUrl;
    private volatile Map<String, String> mHeaders = new HashMap<String, String>();

    /** Opens the local socket and starts serving. */
    public void init() {
        try {
            // Port 0 lets the system pick a free port, read back later through getLocalPort; the
            // backlog is 8. If binding fails, mServer stays null, start reports 0 and getFileUrl
            // returns the raw URL.
            mServer = new ServerSocket(0, 8, InetAddress.getByName(ProxyConstants.LOCAL_IP_ADDRESS));
        } catch (IOException e) {
            Log.e(TAG, "no local socket: " + e);
            return;
        }
        Thread accept = new Thread("FileStreamingServer") {
            @Override
            public void run() {
                // accept blocks until a connection arrives or until stop closes the socket, whose
                // IOException ends the loop.
                while (mServer != null && !mServer.isClosed()) {
                    try {
                        final Socket client = mServer.accept();
                        new Thread() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }.start();
                    } catch (IOException e) {
                        break;
                    }
                }
            }
        };
        // Daemon, so this thread never holds the VM open; the per-connection threads are not
        // daemons.
        accept.setDaemon(true);
        accept.start();
    }

    /** Request headers sent to the remote server (User-Agent, Referer, ...). */
    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    public void start(final String url, final ReadyListener listener) {
        // Set before the pre-buffer starts, so the proxy already serves the new URL while start is
        // still measuring.
        mUrl = url;
        new Thread() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                int what = 0;
                long begin = System.currentTimeMillis();
                HttpURLConnection conn = null;
                InputStream in = null;
                try {
                    File file = localFile(url);
                    if (file != null) {
                        in = new FileInputStream(file);
                    } else {
                        conn = open(url, null);
                        in = conn.getInputStream();
                    }
                    byte[] buf = new byte[16 * 1024];
                    long bytes = 0;
                    int n;
                    // Stops at PREBUFFER or at the end of the data; the bytes read are only
                    // counted and then dropped. With 16 KiB reads the total can pass PREBUFFER by
                    // less than one buffer.
                    while (bytes < PREBUFFER && (n = in.read(buf)) > 0) {
                        bytes += n;
                    }
                    long ms = Math.max(1, System.currentTimeMillis() - begin);
                    bundle.putLong("bytes", bytes);
                    // For example, 262,144 bytes in 500 ms gives 524,288 bytes/s; ms is at least
                    // 1, so a read finishing within a millisecond cannot divide by zero.
                    bundle.putLong("speed", bytes * 1000 / ms);
                    // Ready needs a bound server and at least one byte read; an IOException leaves
                    // what at 0 and the bundle empty.
                    what = (mServer != null && bytes > 0) ? 1 : 0;
                } catch (IOException e) {
                    Log.e(TAG, "prebuffer failed: " + e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        // ignored
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (listener != null) {
                    // Called on this worker thread, not on the caller's thread.
                    listener.OnReady(what, bundle);
                }
            }
        }.start();
    }

    /** The local address of the current URL. */
    public String getFileUrl() {
        if (mServer == null) {
            // Without a server, because init failed or stop was called, the player gets the
            // original URL.
            return mUrl;
        }
        // The path only carries a file name: serve ignores the request line, so any path returns
        // mUrl.
        return "http://" + ProxyConstants.LOCAL_IP_ADDRESS + ":" + mServer.getLocalPort() + "/"
                + FileUtils2.getUrlFileName(mUrl);
    }

    public void stop() {
        try {
            if (mServer != null) {
                mServer.close();
            }
        } catch (IOException e) {
            // ignored
        }
        // start then reports 0 until init runs again.
        mServer = null;
    }

    private HttpURLConnection open(String url, String range) throws IOException {
        // Every connection, whether the pre-buffer or a player request, goes through rewriteUrl
        // and gets a 15 s connect and a 30 s read timeout.
        HttpURLConnection conn = (HttpURLConnection) new URL(RequestManager.rewriteUrl(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        for (Map.Entry<String, String> e : mHeaders.entrySet()) {
            // Entries with a null key or a null value are skipped.
            if (e.getKey() != null && e.getValue() != null) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        return conn;
    }

    /** The file a path or file:// URL names, null for any other URL. */
    private static File localFile(String url) {
        if (url.startsWith("file://")) {
            // getPath drops the scheme and decodes escapes, so a file: URL with path
            // /sdcard/a%20b.mp4 gives /sdcard/a b.mp4; a bare /sdcard/a.mp4 is used as is, and
            // anything else gives null.
            return new File(Uri.parse(url).getPath());
        }
        return url.startsWith("/") ? new File(url) : null;
    }

    /** Answers a GET of a local file, the part a "bytes=from-[to]" range asks for if there is one. */
    private static void serveFile(File file, String range, OutputStream out) throws IOException {
        if (!file.isFile()) {
            // A missing path, or one that is not a regular file, gets 404 with an empty body.
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
            out.flush();
            return;
        }
        long length = file.length();
        long from = 0;
        long to = length - 1;
        boolean partial = false;
        // Only a single range is honored; a multi-range request or unparsable numbers fall back to
        // the whole file with 200.
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
            String[] fromTo = range.substring(6).split("-", -1);
            try {
                if (fromTo[0].length() == 0) {
                    // Suffix form: with a 1,000-byte file, bytes=-200 gives from 800 and to 999.
                    from = Math.max(0, length - Long.parseLong(fromTo[1]));
                } else {
                    from = Long.parseLong(fromTo[0]);
                    // bytes=100-5000 on 1,000 bytes is clipped to end at 999; bytes=100- keeps to
                    // at 999.
                    if (fromTo[1].length() > 0) {
                        to = Math.min(to, Long.parseLong(fromTo[1]));
                    }
                }
                // Set only after parsing succeeds, so the fallback below sends a plain 200.
                partial = true;
            } catch (NumberFormatException e) {
                from = 0;
                to = length - 1;
            }
        }
        StringBuilder head = new StringBuilder();
        // A start past the end, such as bytes=2000- on 1,000 bytes, gets 416 with the total length
        // and no body.
        if (partial && from > to) {
            head.append("HTTP/1.1 416 Requested Range Not Satisfiable\r\nContent-Range: bytes */")
                    .append(length).append("\r\nContent-Length: 0\r\n");
        } else {
            head.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            String type = URLConnection.guessContentTypeFromName(file.getName());
            head.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n");
            // Range 100-999 gives Content-Length 900 and Content-Range bytes 100-999/1000. An
            // empty file requested without a range gives 200 with length 0 and no body.
            head.append("Content-Length: ").append(to - from + 1).append("\r\n");
            if (partial) {
                head.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(length).append("\r\n");
            }
            head.append("Accept-Ranges: bytes\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        if (from <= to) {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                raf.seek(from);
                byte[] buf = new byte[16 * 1024];
                for (long left = to - from + 1; left > 0; ) {
                    // Each read is capped by what is left of the range, so no byte past to is
                    // sent; reaching the end of the file stops the loop.
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n <= 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    left -= n;
                }
            } finally {
                raf.close();
            }
        }
        out.flush();
    }

    private void serve(Socket client) {
        HttpURLConnection conn = null;
        try {
            // ISO-8859-1 maps each byte to one char, so header bytes are read unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            // The request line is read and discarded, so the method and the path do not matter.
            String line = reader.readLine();
            String range = null;
            while ((line = reader.readLine()) != null && line.length() > 0) {
                if (line.toLowerCase().startsWith("range:")) {
                    // Header names match without regard to case; the value after the colon is
                    // kept, and the last Range line wins.
                    range = line.substring(6).trim();
                }
            }
            OutputStream out = client.getOutputStream();
            File file = localFile(mUrl);
            if (file != null) {
                serveFile(file, range, out);
                return;
            }
            conn = open(mUrl, range);
            int code = conn.getResponseCode();
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code == 206 ? " Partial Content" : " OK").append("\r\n");
            // Only these four headers pass through, giving the player the remote type, length and
            // range answers.
            for (String name : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
                String value = conn.getHeaderField(name);
                if (value != null) {
                    head.append(name).append(": ").append(value).append("\r\n");
                }
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes("ISO-8859-1"));
            // An error status is relayed with its error body; when there is no error body, only
            // the head is sent.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            // A closed player socket or a remote failure ends the stream here, logged at debug
            // level only.
            Log.d(TAG, "stream ended: " + e);
        } finally {
            // The remote connection and the player's socket are both closed on every path, so each
            // request gets exactly one response.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                client.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
