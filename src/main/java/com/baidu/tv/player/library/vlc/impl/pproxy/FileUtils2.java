/*
 * Static file and text helpers for the proxy. Reading and writing a whole file report failure as
 * null or false instead of throwing. There are also an upper-case hex dump, the free space under a
 * directory, a file name taken from a URL, and stack-trace text. The read and write helpers share
 * close(), which shuts a stream and ignores any error from closing it.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * File helpers of the local proxy's buffer (slices saved as files).
 */
public class FileUtils2 {

    /** The whole file, or null when it cannot be read. */
    public static byte[] getBytes(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length before reading. read may return fewer
            // bytes than asked, so the loop keeps reading at off until the array is full, and
            // stops if the stream ends first.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Writes the first length bytes of data to path, replacing the file. */
    public static boolean saveBytes(String path, byte[] data, int length) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // A path with no directory part has no parent. Otherwise any missing directories are
            // made; if that fails, the FileOutputStream below throws and false is returned.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // A length above data.length is cut to data.length. length must not be negative and
            // data must not be null.
            out.write(data, 0, Math.min(length, data.length));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    /** Upper-case hex of the bytes, e.g. {0x1f, 0xa0} gives "1FA0". */
    public static String printHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask keeps each value to one nibble even for negative bytes: 0xa0 is -96, -96 >>
            // 4 is -6, and -6 & 0xf is 10, which gives 'A'.
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }

    /** Bytes still free for the buffer directory (its storage), 0 when it does not exist. */
    public static long getDirSize(String dir) {
        File file = new File(dir);
        return file.exists() ? file.getUsableSpace() : 0;
    }

    /**
     * A file name for the URL: its last path segment without the query, keeping only
     * [A-Za-z0-9._-]; the URL's hash when that leaves nothing.
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "");
        // A URL ending in '/' leaves an empty name, so the hex of url.hashCode() is used instead.
        return name.length() > 0 ? name : Integer.toHexString(url.hashCode());
    }

    /** The exception's stack trace as text. */
    public static String getExceptionMessage(Throwable t) {
        // t must not be null.
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
