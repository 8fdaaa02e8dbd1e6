/*
 * Prepares and sends crash logs: each log is RSA-encrypted with a fixed public key,
 * gzip-compressed and posted over HTTP, and the file is deleted after a 2xx response.
 * uploadCrashLog scans a directory for files accepted by DumperSelector and hands them to a
 * MyRunner on a new thread. process does the same for one file and tells the runner to kill the
 * process when it is done. MyRunner calls the static helpers in the order doDumpStack, doEncrypt,
 * doCompress, doUpload, remove.
 */
package com.baidu.dumper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.GZIPOutputStream;

public class Dumperd {
	/**
	 * Because this is constant true, every compression also writes its result to one fixed file on
	 * external storage, overwriting the previous copy.
	 */
	private static final boolean SAVE_FILE_TO_SDCARD = true;
	/**
	 * Public key parts used by doEncrypt; 65537 is the common RSA public exponent.
	 */
	private static final BigInteger modulus = new BigInteger(
			"126308386667406853439117679735762967804936094012743055285563904541028142720131974611871825795907748380648922309648672370556155234487562503748224182637318721297503966941431161661032458608540071220344958828985715683055216844263227959355067039519243686554978141189662480604442889926562273220614461023867322000341");
	private static final BigInteger exponent = new BigInteger("65537");
	private static final int BUFF_SIZE = 4096;
	private static final FilenameFilter dumperSelector = new DumperSelector();

	/**
	 * Returns the gzip form of content, or null for null input or a stream failure; data is copied
	 * through a 4096-byte buffer, and gzip.close runs before toByteArray so the gzip trailer is
	 * included.
	 */
	static byte[] doCompress(byte[] content) {
		byte[] res = null;
		GZIPOutputStream gzip = null;
		ByteArrayInputStream bin = null;
		if (content == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFF_SIZE];
		try {
			bin = new ByteArrayInputStream(content);
			gzip = new GZIPOutputStream(baos);
			for (int i = bin.read(buffer); i != -1; i = bin.read(buffer)) {
				gzip.write(buffer, 0, i);
			}
			bin.close();
			gzip.close();
			res = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			res = null;
			try {
				if (bin != null)
					bin.close();
				if (gzip != null)
					gzip.close();
			} catch (Exception ignore) {
			}
		}

		// The disk copy is best effort: a failure here only closes the stream and leaves the
		// returned value unchanged.
		if (SAVE_FILE_TO_SDCARD) {
			FileOutputStream fos = null;
			try {
				String path = "/sdcard/baidu/zeus/";
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				String crashLog = path + "crash.bdmp.gzip";
				fos = new FileOutputStream(crashLog);

				fos.write(res, 0, res.length);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception ignore) {

				}
			}
		}
		return res;
	}

	/**
	 * Always returns true, so MyRunner never takes its discard branch.
	 */
	static boolean doDumpStack(String path) {
		return true;
	}

	/**
	 * Builds the public key from the constants on every call and delegates encryption to
	 * RSAEncrypter; any failure is printed and yields null, which makes MyRunner skip that file.
	 */
	static byte[] doEncrypt(byte[] content) {
		byte[] res = null;
		if (content == null)
			return null;
		RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
		PublicKey key = null;
		try {
			key = KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
			res = new RSAEncrypter(key).encrypt(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Posts content as a fixed-length gzip body named by file_name and returns true only for a 2xx
	 * status, e.g. 200/100 is 2 but 302/100 is 3; null content or a null or empty name returns
	 * false without connecting.
	 */
	static boolean doUpload(byte[] content, String file_name) {
		if (content == null || file_name == null || file_name.isEmpty())
			return false;
		int blockSize = BUFF_SIZE;
		byte[] buffer = new byte[blockSize];
		HttpURLConnection conn = null;
		InputStream bin = null;
		OutputStream os = null;
		try {
			URL url = new URL(com.baidu.tv.base.RequestManager.rewriteUrl("http://upload.example/kw?type=engine"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true); // Allow Inputs
			conn.setDoOutput(true); // Allow Outputs
			conn.setUseCaches(false); // Don't use a Cached Copy
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "application/x-gzip");
			conn.setRequestProperty("Content-Length", "" + content.length);
			conn.setRequestProperty("Content-Disposition", "attchment;filename=" + file_name);
			// Fixed-length streaming sends the body without buffering it whole and expects exactly
			// content.length bytes to be written.
			conn.setFixedLengthStreamingMode(content.length);
			conn.connect();
			bin = new ByteArrayInputStream(content);
			os = conn.getOutputStream();
			int bytesRead;
			for (bytesRead = bin.read(buffer); bytesRead != -1; bytesRead = bin.read(buffer)) {
				os.write(buffer, 0, bytesRead);
			}
			bin.close();
			os.flush();
			os.close();
			return conn.getResponseCode() / 100 == 2;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (bin != null)
					bin.close();
				if (os != null)
					os.close();
			} catch (Exception ignore) {
			}
		}
		return false;
	}

	/**
	 * Unlike uploadCrashLog, passes true so the runner kills the current process after handling
	 * the file.
	 */
	private static void process(String crash_file) {
		Thread runner = new Thread(new MyRunner(crash_file, true));
		runner.start();
	}

	static void remove(String crash_file) {
		File file = new File(crash_file);
		// Only regular files are deleted; a directory path is left as it is.
		if (file.isFile() && file.exists()) {
			file.delete();
		}
	}

	/**
	 * Returns true only when matching files were found and a background thread was started, not
	 * whether the upload worked; a missing directory is created and false is returned.
	 */
	public static boolean uploadCrashLog(String crash_path) {
		boolean res = false;
		File crash = new File(crash_path);
		if (!crash.exists()) {
			crash.mkdirs();
		} else {
			File[] files = crash.listFiles(dumperSelector);
			if (files.length != 0) {
				Thread runner = new Thread(new MyRunner(files, false));
				runner.start();
				res = true;
			}
		}
		return res;
	}
}
