/*
 * Logs a user in by POSTing the name and a hashed password to the login endpoint, then saves the
 * returned user name and id to the "userInfo" preferences. It next downloads that user's
 * collection list for the NewsCallback. The Integer result is 1 on success and 2 on an empty reply
 * or any exception. It stays 0 when the server answers with a Success value other than 1. Progress
 * value 1 is published as soon as login succeeds, before the collection request starts.
 */
package com.news.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask {

	/**
	 * event listener. invoke when operation is completed
	 */
	private NewsCallback listener = null;

	/**
	 * used for check network type
	 */
	private Context context;

	/**
	 * set http proxy
	 */
	private Proxy proxy = null;

	public LoginTask(Context context, NewsCallback listener) {
		this.listener = listener;
		// Kept for the connectivity check and for both preference writes.
		this.context = context;
	}

	/**
	 * check user name and password
	 * @return login result
	 */
	private Integer login(String... params) {
		final String username = params[0];
		final String password = params[1];
		// The server receives only this shortened md5 hex string, never the plain password.
		final String md5_password = md5(password);
		String rslt = "";
		String uName = null;
		String userID = null;
		Integer result = 0;
		try {
			String postData = "loginname=" + URLEncoder.encode(username, "UTF-8")
			+ "&password=" + URLEncoder.encode(md5_password, "UTF-8");
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// On a mobile network with a configured default proxy host, the request goes through
			// that HTTP proxy. Otherwise, and on any other network type, the connection is opened
			// directly.
			if (ni != null && ni.isAvailable()
					&& ni.getType() == ConnectivityManager.TYPE_MOBILE) {
				String host = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				if (host != null) {
					SocketAddress sa = new InetSocketAddress(host, port);
					proxy = new Proxy(Proxy.Type.HTTP, sa);
				}
			}

			URL url = new URL("http://login.newsportal.example/signup/api/login.aspx?");
			HttpURLConnection req = null;
			if (proxy != null) {
				req = (HttpURLConnection) url.openConnection(proxy);
			} else {
				req = (HttpURLConnection) url.openConnection();
			}
			req.setDoOutput(true);
			req.setDoInput(true);
			// Connecting and reading each time out after 5 seconds. A timeout surfaces as an
			// exception and yields result 2.
			req.setConnectTimeout(5000);
			req.setReadTimeout(5000);
			req.setRequestMethod("POST");
			req.setUseCaches(false);
			req.setInstanceFollowRedirects(true);
			req.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			req.connect();
			DataOutputStream out = new DataOutputStream(req.getOutputStream());
			out.writeBytes(postData);
			out.flush();
			out.close();

			// The connection is closed once the body is read, even if reading throws.
			InputStream is = req.getInputStream();
			try {
				byte[] data = IoUtil.readBytes(is);
				rslt = new String(data);
			} finally {
				req.disconnect();
			}

			if (!TextUtils.isEmpty(rslt)) {
				JSONObject jso = new JSONObject(rslt);
				int success = jso.getInt("Success");
				// Any Success value other than 1 leaves result at 0, so the caller can tell a
				// rejected login (0) from a failed request (2).
				if (success == 1) {
					uName = jso.getJSONObject("Result").getString(
							"uname");
					userID = jso.getJSONObject("Result").getString(
							"uid");
					context.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE).edit()
							.putString("username", uName).putString("userid", userID)
							.commit();
					result = 1;
				}
			} else {
				result = 2;
			}

			if (result == 1) {
				// onProgressUpdate receives 1 on the UI thread while the collection fetch below is
				// still running.
				publishProgress(new Integer[]{1});
				SharedPreferences.Editor edt = context.getSharedPreferences("userInfo",
						Context.MODE_PRIVATE).edit();
				edt.putString("username", uName);
				// The stored password is IoUtil.hashPassword of the plain password and the user
				// id, written together with the name and id.
				edt.putString("password", IoUtil.hashPassword(password,
						userID));
				edt.putString("userid", userID);
				edt.commit();

				// get favorite list by API
				String query = "userID=" + userID + "&langs=kr&count=40";
				String aRslt = NewsApi
						.request("http://api.newsportal.example/api/api_IOSNews.asmx/GetCollectioListByUserID",
								query);
				try {
					JSONArray jsonArr = new JSONArray(aRslt);
					List<ContentValues> collectionCvs = new ArrayList<ContentValues>();
					for (int i = 0, len = jsonArr.length(); i < len; i++) {
						JSONObject obj = jsonArr.getJSONObject(i);
						ContentValues cv = new ContentValues();
						cv.put("CollectionID", obj.getLong("CollectionID"));
						cv.put("ContentID", obj.getLong("ContentID"));
						cv.put("DateAdded", obj.getString("DateAdded"));
						cv.put("Title", obj.getString("Title"));
						collectionCvs.add(cv);
					}
					// A failure while reading collections is only logged and does not change
					// result, so the login still reports 1.
					listener.onCollections(collectionCvs);
				} catch (JSONException e) {
					Log.e("error", e.toString());
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
			}
		} catch (ConnectTimeoutException ce) {
			result = 2;
		} catch (Exception e) {
			result = 2;
		}
		return result;
	}

	/**
	 * apply md5 algorithm on the password
	 * @param str password
	 * @return middle 16 hex digits of the md5 value of the password
	 */
	private static String md5(String str) {
		String textMD5 = "";
		try {
			java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] digest = md5.digest();
			StringBuffer strBuf = new StringBuffer(digest.length * 2);
			int i = 0;
			while (i < digest.length) {
				strBuf.append(Character.forDigit((digest[i] & 240) >> 4, 16));
				strBuf.append(Character.forDigit(digest[i] & 15, 16));
				i++;
			}
			// Each byte gives two hex digits, so the 16-byte digest yields 32 characters.
			// Characters 8 to 23 are kept, which gives 16 characters.
			textMD5 = strBuf.toString().substring(8, 24).toLowerCase();
		} catch (Exception e) {}
		return textMD5;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return login((String[]) params);
	}

}
