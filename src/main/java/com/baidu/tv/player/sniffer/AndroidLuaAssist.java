/*
 * Provides small utilities tied to a Context: the Lua search path under the app data directory, an
 * MD5 hex digest, a blocking HTTP GET or POST that returns the body text, and integer XOR. The
 * methods are independent, and none keeps state besides the Context.
 */
package com.baidu.tv.player.sniffer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class AndroidLuaAssist {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private Context mCtx;

	/**
	 * The private no-argument constructor makes callers supply a Context, which getLibPath needs.
	 */
	@SuppressWarnings("unused")
	private AndroidLuaAssist() {

	}

	public AndroidLuaAssist(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * convert bytes to strings
	 */
	private String getFormattedText(byte[] bytes) {
		// Each byte becomes two lowercase hex digits, high nibble first. Masking with 0x0f removes
		// sign extension, so byte -1 (0xff) gives "ff", and a 16-byte MD5 gives 32 characters.
		int len = bytes.length;
		StringBuilder buf = new StringBuilder(len * 2);
		// append every bytes
		for (int j = 0; j < len; j++) {
			buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
			buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
		}
		return buf.toString();
	}

	public String getLibPath() {
		// Returns a pattern with a ?.lua placeholder, in the form Lua's package.path uses,
		// pointing at the luafiles folder beside the files directory.
		return mCtx.getFilesDir().getParentFile().getAbsolutePath()
				+ "/luafiles/?.lua";
	}

	/**
	 * android md5 lib
	 */
	public String md5(String str) {

		if (str == null) { // 如果输入的字符串是null，就返回null
			return null;
		}
		// str.getBytes() uses the platform default charset, so for non-ASCII input the digest
		// depends on that charset. Any failure is rethrown unchecked.
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(str.getBytes());
			// 获得密文md, 把 密文 转换成十六进制的字符串形式
			byte[] md = mdInst.digest();
			return getFormattedText(md);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressLint("DefaultLocale")
	public String request(String urlstr, String method, String encode,
			String headers) {
		// Returns an empty string whenever the request or the read fails. The charset defaults to
		// UTF8 and the method to GET, and any method other than "get" (in any letter case) is sent
		// as POST.
		String ret = "";
		String charset = "UTF8";
		if (!TextUtils.isEmpty(encode)) {
			charset = encode;
		}
		String s_method = "GET";
		if (!TextUtils.isEmpty(method)) {
			s_method = method;
		}
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpUriRequest httpRequest;
		if (s_method.toLowerCase().equals("get")) {
			HttpGet httpget = new HttpGet(urlstr);
			httpRequest = httpget;
		} else {
			HttpPost httppost = new HttpPost(urlstr);
			httpRequest = httppost;
		}
		if (headers != null) {
			// Headers arrive as one CRLF-separated string. Each line splits at its first colon and
			// both sides are trimmed, so "Referer: x:y" adds Referer = x:y. Lines without a colon,
			// or starting with one, are skipped.
			String[] headers_array = headers.split("\r\n");
			int i;
			for (String headers_item : headers_array) {
				i = headers_item.indexOf(":");
				if (i > 0) {
					System.out.println(headers_item.substring(0, i).trim()
							+ " = " + headers_item.substring(i + 1).trim());
					httpRequest.addHeader(headers_item.substring(0, i).trim(),
							headers_item.substring(i + 1).trim());
				}
			}
		}

		HttpResponse httpresponse;
		BufferedReader in = null;
		try {
			httpresponse = httpclient.execute(httpRequest);

			in = new BufferedReader(new InputStreamReader(httpresponse
					.getEntity().getContent(), charset));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			// readLine strips line breaks, so a multi-line body is returned joined without
			// newlines.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			ret = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns the bitwise XOR; for example, xor(6, 3) is 5.
	 */
	public int xor(int x, int y) {
		return x ^ y;
	}
}
