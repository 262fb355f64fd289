/*
 * Shows a progress view, posts the content id, user id and text to AddComment, and reports true
 * only when Success is 1; the input is cleared and hidden only on success, so a failed comment
 * stays for another try.
 */
package com.hj.krnews;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.news.util.IoUtil;
import com.news.util.NewsApi;

import java.net.URLEncoder;

import org.json.JSONObject;

/** Posts a comment (content id, user id or "", text). */
class CommentSubmitTask extends AsyncTask {
	final NewsShowActivity activity;

	CommentSubmitTask(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.submitProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// Only the text is URL-encoded as UTF-8; the ids are sent as given.
			return new JSONObject(NewsApi.request(IoUtil.getServerUrl() + "AddComment", "contentID=" + params[0]
					+ "&userID=" + params[1] + "&content=" + URLEncoder.encode((String) params[2], "UTF-8")))
					.getInt("Success") == 1;
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		// Returning false rather than null keeps the Boolean cast in onPostExecute from unboxing
		// null.
		return false;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.submitProgress.setVisibility(View.GONE);
		if ((Boolean) result) {
			activity.shortToast(R.string.comment_sent);
			activity.inputPanel.setVisibility(View.GONE);
			activity.commentInput.setText("");
		} else {
			activity.shortToast(R.string.comment_failed);
		}
	}
}
