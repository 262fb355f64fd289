/*
 * Takes params (user id, ContentInfo): the background step posts AddCollection and yields the
 * server's CollectionID only when Success is 1, and the UI step stores that id with the article's
 * id and title and the current request time.
 */
package com.hj.krnews;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.news.data.ContentInfo;
import com.news.util.IoUtil;
import com.news.util.NewsApi;

import org.json.JSONObject;

/** Adds (user id, ContentInfo) to the collections, then keeps a local row dated now. */
class CollectionAddTask extends AsyncTask {
	final NewsShowActivity activity;
	private ContentInfo info;

	CollectionAddTask(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// info is kept in a field because onPostExecute receives only the id.
		info = (ContentInfo) params[1];
		try {
			JSONObject obj = new JSONObject(NewsApi.request(IoUtil.getServerUrl() + "AddCollection",
					"userID=" + params[0] + "&contentID=" + info.contentId));
			// Any other Success value or a parse error gives null, which shows the failure toast
			// and writes no row.
			return obj.getInt("Success") == 1 ? obj.getLong("CollectionID") : null;
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result == null) {
			activity.shortToast(R.string.collect_failed);
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("CollectionID", (Long) result);
		cv.put("ContentID", info.contentId);
		cv.put("DateAdded", IoUtil.getRequestParam());
		cv.put("Title", info.title);
		activity.dbAdapter.insertCollection(cv);
		activity.shortToast(R.string.collect_done);
	}
}
