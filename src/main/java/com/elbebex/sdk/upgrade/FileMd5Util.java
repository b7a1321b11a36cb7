/*
 * MD5 helpers that turn digests into text with HexUtils.toHexString. md5OfFile hashes a file's
 * contents. signParams builds a string from a parameter map and a secret, then hashes it through
 * md5Hex.
 */
package com.elbebex.sdk.upgrade;

import com.wifi.openapi.common.log.WkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

public final class FileMd5Util {

	/**
	 * Streams the file through the digest chunk by chunk, so the file is never held in memory
	 * whole. Any failure, such as a missing file, is logged and leaves the empty default.
	 */
	public static String md5OfFile(File file) {
		String md5 = "";
		MessageDigest md5Digest = null;
		FileInputStream in = null;
		try {
			md5Digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			int n = 0;
			byte[] buf = new byte[2014];
			while ((n = in.read(buf)) > 0) {
				md5Digest.update(buf, 0, n);
			}
			md5 = HexUtils.toHexString(md5Digest.digest());
		} catch (Exception e) {
			WkLog.e(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					WkLog.e(e);
				}
			}
		}
		return md5;
	}

	/**
	 * Only the values are signed, ordered by their sorted keys and followed by the secret. For
	 * example, keys b→"2" and a→"1" with secret "s" hash the string "12s". Keys must be mutually
	 * comparable and values must be Strings, or the sort or cast throws. A null value appends
	 * "null".
	 */
	public static String signParams(Map map, String appSecret) {
		Object[] keys = map.keySet().toArray();
		Arrays.sort(keys);
		StringBuffer sb = new StringBuffer();
		for (Object element : keys) {
			String value = (String) map.get(element);
			sb.append(value);
		}
		sb.append(appSecret);
		return md5Hex(sb.toString());
	}

	/**
	 * Hashes the UTF-8 bytes of the string; either checked exception is logged and leaves the
	 * empty default.
	 */
	private static String md5Hex(String s) {
		String result = "";
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
			m.update(s.getBytes("UTF-8"));
			result = HexUtils.toHexString(m.digest());
		} catch (NoSuchAlgorithmException e) {
			WkLog.e(e);
		} catch (UnsupportedEncodingException e) {
			WkLog.e(e);
		}
		return result;
	}
}
