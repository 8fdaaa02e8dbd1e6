/*
 * Fetches content over HTTP with Apache HttpClient, always passing the URL through
 * RequestManager.rewriteUrl first. downloadFile streams a 200 response body to disk, then checks
 * it by hashing the saved file with getFileMD5 and comparing that against the caller's digest.
 * requestHttp builds a GET or POST with optional raw header lines and returns the decoded body as
 * one string. Each call creates its own client, so no state is shared between calls.
 */
package com.baidu.tv.player.library;

import android.text.TextUtils;

import com.baidu.tv.base.RequestManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFileUtils {
    /**
     * Returns true only when the status is 200, the whole body is written to savePath, and the
     * saved file's MD5 equals md5 exactly. The comparison is case-sensitive against lowercase hex,
     * so md5 must be 32 lowercase hex digits. Any exception gives false, and an existing file at
     * savePath is overwritten.
     */
    public static boolean downloadFile(String url, String savePath, String md5) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(RequestManager.rewriteUrl(url));
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                File file_download = new File(savePath);
                FileOutputStream fos_download = new FileOutputStream(file_download);
                InputStream inputStream = response.getEntity().getContent();
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    fos_download.write(buffer, 0, len);
                }
                fos_download.flush();
                fos_download.close();
                // The hash is read back from the file as written, so it reflects exactly what
                // landed on disk.
                String fileMD5 = getFileMD5(new File(savePath));
                if(fileMD5 == null){
                	return false;
                }
                if (!fileMD5.equals(md5)) {  
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, and shuts down this call's
            // connections.
            client.getConnectionManager().shutdown();
        }
        return true;
    }


    /**
     * Returns null when the path is not a regular file or reading fails; otherwise it returns a
     * 32-character lowercase hex MD5 of the content.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
                return null;
        }
        
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // 字节数组转换为16进制字符串
        String result = (new BigInteger(1, digest.digest())).toString(16);
        
        // BigInteger drops leading zeros, so a digest starting with a zero nibble yields fewer
        // digits. For example, a 31-digit result gets one "0" prepended to reach 32.
        if(result != null){
        	while(result.length() < 32){
        		result = "0" + result;
        	}
        }

        return result;
}

	/**
	 * A null or empty charset falls back to UTF8, and a null or empty method falls back to GET.
	 * Any other method that is not "get" (case-insensitive) is sent as a POST with no body. The
	 * body is returned whatever the status code, and an empty string is returned on any exception.
	 */
	public static String requestHttp(String url,String method,String charset,String a_headers){
		if(TextUtils.isEmpty(charset)){
			charset = "UTF8";
		}
		if(TextUtils.isEmpty(method)){
			method = "GET";
		}
		
		HttpClient client = new DefaultHttpClient();
		HttpUriRequest request = null;
		if (method.toLowerCase().equals("get")) {
			request = new HttpGet(RequestManager.rewriteUrl(url));
		} else {
			request = new HttpPost(RequestManager.rewriteUrl(url));
		}
		if (a_headers != null) {
			// Headers arrive as one string of CRLF-separated "Name: value" lines, split at the
			// first colon only. For example, "Accept: text/html" adds Accept = text/html and "X-T:
			// a:b" keeps "a:b" as the value. Lines with no colon, or with a colon at index 0, are
			// skipped.
			String[] headers = a_headers.split("\r\n");
			for ( String header : headers ) {
				int sep = header.indexOf(":");
				if ( sep > 0 ) {
					String k = header.substring(0, sep).trim();
					String v = header.substring(sep+1).trim();
					request.addHeader(k, v);
				}
			}
		}
		
		try {
			HttpResponse response = client.execute(request);
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),charset));
			StringBuffer sb = new StringBuffer();
			String line = null;
			// readLine strips line terminators, so a multi-line body comes back with its lines
			// joined and no separators between them.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
	}
	 
}
