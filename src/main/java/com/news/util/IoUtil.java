package com.news.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server address, request times, stream reading and the stored password's encoding.
 */
public class IoUtil {

	public static String getServerUrl() {
		return "http://api.newsportal.example/api/api_IOSNews.asmx/";
	}

	/**
	 * The end time of a list request: now.
	 */
	public static String getRequestParam() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		return out.toByteArray();
	}

	/**
	 * XORs the text with the key and encodes the result in Base64; the same XOR with the key
	 * turns the decoded bytes back into the text.
	 */
	public static String encryptPassword(String text, String key) {
		byte[] data = text.getBytes();
		byte[] k = key.getBytes();
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
