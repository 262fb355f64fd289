/*
 * Gathers the shared helpers of the screens and tasks. request POSTs a form query and returns the
 * body, which the parse methods turn into Article objects. toContentValues and getArticle convert
 * articles to and from rows of the news table, and the remaining methods check the network and
 * show the exit and share-app dialogs.
 */
package com.news.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hj.krnews.R;
import com.news.model.Article;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news API's requests and parsing, the article rows of the cache, and the app-wide dialogs.
 */
public class NewsApi {

	/**
	 * POSTs the form-encoded query to url and returns the answer's body. A failed connection or
	 * an error status throws.
	 */
	public static String request(String url, String query) throws IOException {
		HttpURLConnection req = (HttpURLConnection) new URL(url).openConnection();
		try {
			req.setDoOutput(true);
			// Connect and read timeouts are 5000 ms each, so a stalled server fails the request
			// with an exception instead of blocking the caller's thread.
			req.setConnectTimeout(5000);
			req.setReadTimeout(5000);
			req.setRequestMethod("POST");
			req.setUseCaches(false);
			req.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = req.getOutputStream();
			out.write(query.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an error status, which is how such a status reaches the
			// caller as an IOException.
			return new String(IoUtil.readBytes(req.getInputStream()), "UTF-8");
		} finally {
			req.disconnect();
		}
	}

	/**
	 * A missing key, or a ContentID that isn't a number, throws JSONException.
	 */
	public static Article parseArticle(JSONObject obj) throws JSONException {
		Article article = new Article();
		article.setContentId(obj.getLong("ContentID"));
		article.setTitle(obj.getString("Title"));
		article.setDateAdded(obj.getString("DateAdded"));
		return article;
	}

	/**
	 * The body must be a JSON array of article objects; one bad element aborts the whole list, and
	 * an empty array gives an empty list.
	 */
	public static List parseArticleList(String json) throws JSONException {
		JSONArray jsonArr = new JSONArray(json);
		List articles = new ArrayList();
		for (int i = 0, len = jsonArr.length(); i < len; i++) {
			articles.add(parseArticle(jsonArr.getJSONObject(i)));
		}
		return articles;
	}

	/**
	 * The cache row of an article in the given category.
	 */
	public static ContentValues toContentValues(Article article, int category) {
		ContentValues cv = new ContentValues();
		cv.put("Category", category);
		cv.put("ContentID", article.getContentId());
		cv.put("Title", article.getTitle());
		cv.put("DateAdded", article.getDateAdded());
		return cv;
	}

	/**
	 * Reads row i of a cursor from NewsCallback.fetchNewsByCategory.
	 */
	public static Article getArticle(Cursor c, int i) {
		// The cursor is moved to i on each call, so callers may read rows in any order; the
		// lookups need the ContentID, Title and DateAdded columns that fetchNewsByCategory
		// selects.
		c.moveToPosition(i);
		Article article = new Article();
		article.setContentId(c.getLong(c.getColumnIndex("ContentID")));
		article.setTitle(c.getString(c.getColumnIndex("Title")));
		article.setDateAdded(c.getString(c.getColumnIndex("DateAdded")));
		return article;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not available, counts as offline.
		return info != null && info.isAvailable();
	}

	/**
	 * Asks before leaving; OK finishes the tab host, or the activity itself when it has none.
	 */
	public static void confirmExit(Activity activity) {
		Activity host = activity.getParent() != null ? activity.getParent() : activity;
		new AlertDialog.Builder(activity).setTitle(R.string.exit_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.btn_ok, new ExitClickListener(host))
				.setNegativeButton(R.string.btn_cancel, null).show();
	}

	public static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
	}
}
