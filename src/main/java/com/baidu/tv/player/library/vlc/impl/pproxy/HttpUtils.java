/*
 * Parses a media player's HTTP requests for the start of the byte range they ask for, and builds
 * the 206 Partial Content header sent back. It also writes response bodies to the player socket,
 * either from a cached file or from an in-memory array. Request bytes can arrive over several
 * reads, so they are gathered in one static buffer until a full header is present. That buffer is
 * shared by all callers, and it is cleared after each header is extracted.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class HttpUtils {

    private static final String  TAG            = "ProxyHttpUtils";

    /**
     * The accumulation buffer holds at most 100 KiB (102400 bytes).
     */
    private static final int HEADER_BUFFER_LENGTH_MAX = 1024 * 100;

    /**
     * Holds request bytes gathered across reads, and headerBufferLength counts the bytes in use.
     */
    private static byte[]        headerBuffer          = new byte[HEADER_BUFFER_LENGTH_MAX];
    private static int           headerBufferLength        = 0;

    private static final String  CONTENT_RANGE_PARAMS    = "Content-Range: bytes ";

    private static final String  RANGE_PARAMS_0          = "Range: bytes=0-";
    private static final String  RANGE_PARAMS            = "Range: bytes=";

    public static final String   HTTP_REQUEST_BEGIN       = "GET " ;
    public static final String   HTTP_REQUEST_LINE1_END   = " HTTP/" ;
	public static final String	 HTTP_RESPONSE_BEGIN	= "HTTP/";

	public static final String   HTTP_BODY_END            = "\r\n\r\n" ;

    /**
     * Allocating a new zeroed array stops old bytes past the new length from matching the markers
     * when the whole array is turned into a String.
     */
    private static void clearHttpBody()
    {
        headerBuffer = new byte[HEADER_BUFFER_LENGTH_MAX];
        headerBufferLength = 0;
    }

    /**
     * Appends the chunk and looks for a block that starts at beginFlag and ends with endFlag,
     * returning an empty list until both are present. If the chunk would reach the capacity, for
     * example 101400 buffered plus 1024 new, which reaches 102400, the earlier partial data is
     * dropped first. When a block is found, the list holds the block and, if more bytes were
     * buffered than the block spans, a second array of the extra count.
     */
    private static List<byte[]> getHttpBody(String beginFlag, String endFlag, byte[] buffer, int length) {
        if((headerBufferLength + length) >= headerBuffer.length)
        {
            clearHttpBody();
        }
        System.arraycopy(buffer, 0, headerBuffer, headerBufferLength, length);
        headerBufferLength += length;

        List<byte[]> resultdata = new ArrayList<byte[]>();

        /** 读取已结束，并且也开始*/
        String  tempString = new String(headerBuffer);

        if(tempString.contains(beginFlag) && tempString.contains(endFlag))
        {
            int     beginPos = tempString.indexOf(beginFlag, 0);
            // The end marker is searched from beginPos so that it belongs to this request, and its
            // length is added so the block includes the blank line.
            int     endPos = tempString.indexOf(endFlag, beginPos) + endFlag.length();

            // HTTP的Body资料
            byte[] bodyBuffer = new byte[endPos - beginPos];
            System.arraycopy(headerBuffer, beginPos, bodyBuffer, 0 , bodyBuffer.length);
            resultdata.add(bodyBuffer);
            if(headerBufferLength > bodyBuffer.length)
            {
                byte[] remainBuffer = new byte[headerBufferLength - bodyBuffer.length];
                System.arraycopy(headerBuffer, bodyBuffer.length, remainBuffer, 0 , remainBuffer.length);
                resultdata.add(remainBuffer);
            }
            // Resetting after extraction makes the next request start in an empty buffer.
            clearHttpBody();
        }

        return resultdata;
    }

    /**
     * Returns -1 while the request header is still incomplete. Once it is complete, the result is
     * the first number of the Range header, or 0 when there is no Range header. For example,
     * "Range: bytes=1000-" gives 1000.
     */
    public static int getRequestBodyRange(byte[] buf, int len) {

        Log.d(TAG, "request --->" + new String(buf));

        byte[] reqData = null;
        int range = -1;

        List<byte[]> resps = getHttpBody(HTTP_REQUEST_BEGIN, HTTP_BODY_END, buf, len);

        if(resps.size() > 0) {
            reqData = resps.get(0);
        }

        if(reqData == null) {
            range = -1;
        } else {
            String req = new String(reqData);
            Log.d(TAG, "req--->" + new String(reqData));
            // Takes the text between "Range: bytes=" and the next "-"; a request without a range
            // is treated as starting at byte 0.
            String reqRangeStart = req.contains(RANGE_PARAMS) ? getSubString(req, RANGE_PARAMS, "-") : "0";

            range = Integer.valueOf(reqRangeStart);
        }

        return range;
    }
    
    /**
     * Returns the text after the first occurrence of left, up to the next occurrence of right. The
     * caller must make sure left is present and that right follows it, or substring fails.
     */
    protected static String getSubString(String text, String left, String right) {
  		int start = text.indexOf(left);
  		start += left.length();

  		int    end = text.indexOf(right, start);

  		return text.substring(start, end);
  	}

    /**
     * Builds a 206 header that ends with a blank line. For (1000, 5000), Content-Range is "bytes
     * 1000-4999/5000" and Content-Length is 4000.
     */
    public static byte[] makeResponse(int requestEndRange, long size) {

        String part1 = (new StringBuilder().append("").append("HTTP/1.0 206 Partial Content"        + "\r\n")).toString();
        part1 += "Access-Control-Allow-Origin: *\r\n";
        part1 += "Accept-Ranges: bytes\r\n";
        part1 += "Server: BaiduBS\r\n";
        part1 += "Content-Type: application/octet-stream\r\n";
        part1 += "Content-Disposition: attachment;filename=\"\"\r\n";
        part1 += CONTENT_RANGE_PARAMS + requestEndRange + "-" + (size-1) + "/" + size + "\r\n";
        part1 += "Content-Length: " + (size - requestEndRange) + "\r\n";
        part1 += "\r\n";
        
        return part1.getBytes();
    }
    
    /**
     * Streams the cached file to the player in 1 KiB chunks and returns the number of bytes
     * written. It returns 0 when the file is missing, when skipByte is larger than the file, or
     * when the file is under 100 KiB. Exceptions are swallowed, and the count written so far is
     * returned.
     */
    public static int sendData2MediaPlayer(Socket client, String cacheFileFullPath, long skipByte) {

        int count = 0;
        byte[] buf = new byte[1024];
        long starttime = System.currentTimeMillis();
        File tempfile = new File(cacheFileFullPath);

        if (!tempfile.exists() || (skipByte > tempfile.length()) || (tempfile.length() < 100*1024)) {
            return count;
        }

        FileInputStream in = null;
        try {

            in = new FileInputStream(tempfile);

            if(skipByte > 0) {
                // Reads up to skipByte bytes into a throwaway array so they are not sent, and logs
                // how many were read.
                Log.i(TAG, ">>>skip:" + in.read(new byte[(int)skipByte]));
            }

            int length = 0;
            while ((length = in.read(buf)) != -1) {

                client.getOutputStream().write(buf, 0, length);
                count += length;
            }
            client.getOutputStream().flush();

            Log.i(TAG, ">>>读取预加载耗时:" + (System.currentTimeMillis() - starttime));
            Log.i(TAG, ">>>读取完毕...下载:" + tempfile.length() + ",读取:" + count);
        } catch (Exception e) {

        } finally {
            // The stream is closed on every path, including after a failed write.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return count;
    }
    
    /**
     * Writes buf in chunks of at most 1024 bytes with a flush after each, so 2500 bytes go out as
     * 1024, 1024 and 452. It returns -1 only for a null buffer and 0 otherwise, even when a write
     * throws. count is a parameter copy, so adding to it does not reach the caller.
     */
    public static int sendData2Mp(Socket client,byte[] buf,int count) {
        int result = 0;
        if (buf == null) {
            return -1;
        }

        final int BUFFER_SIZE = 1024;
        int length = BUFFER_SIZE < buf.length ? BUFFER_SIZE : buf.length;
        try {
            int offset = 0;
            while (offset < buf.length) {
                length = Math.min(BUFFER_SIZE, buf.length - offset);
                client.getOutputStream().write(buf, offset, length);
                client.getOutputStream().flush();
                offset += length;
                count+=length;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

        return result;
    }
}
