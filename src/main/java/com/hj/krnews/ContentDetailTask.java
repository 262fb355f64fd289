/*
 * Fetches GetContentByID for params[0] and builds a ContentInfo from the JSON. The UI step hides
 * the page spinner, then either shows the load-failed text with the comment bar hidden, or stores
 * the info, renders its HTML, shows the comment bar, starts a new ReadRecorder and makes sure one
 * timer task posts to the activity's handler every second.
 */
package com.hj.krnews;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.news.data.ContentInfo;
import com.news.data.ReadRecorder;
import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.RefreshTimerTask;

import org.json.JSONObject;

/** Loads an article into the WebView and starts timing the reading. */
class ContentDetailTask extends AsyncTask {
	final NewsShowActivity activity;

	ContentDetailTask(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return new ContentInfo(new JSONObject(NewsApi.request(IoUtil.getServerUrl() + "GetContentByID",
					"contentID=" + params[0])));
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.pageProgress.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
		if (result == null) {
			activity.commentBar.setVisibility(View.GONE);
			activity.emptyText.setText(R.string.load_failed);
			activity.emptyText.setVisibility(View.VISIBLE);
			return;
		}
		ContentInfo info = activity.contentInfo = (ContentInfo) result;
		activity.contentTitle = info.title;
		activity.webView.loadDataWithBaseURL(null, info.content, "text/html", "utf-8", null);
		activity.commentBar.setVisibility(View.VISIBLE);
		// A new recorder for each loaded article restarts the read count.
		activity.readRecorder = new ReadRecorder(activity);
		// The timer task is made once and reused, so a later article does not schedule a second
		// one; ContentHandler turns each tick into readRecorder.tick().
		if (activity.refreshTask == null) {
			activity.refreshTask = new RefreshTimerTask(activity.handler);
			activity.timer.scheduleAtFixedRate(activity.refreshTask, 0, 1000L);
		}
	}
}
