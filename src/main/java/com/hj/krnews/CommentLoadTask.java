/*
 * Fetches GetCommentList for the content id in params[0], turns each array element's UserName,
 * DateAdded and Content into a Comment, then stores the list on the activity and asks it to
 * render. ContentHandler starts this task and shows the popup at the same moment.
 */
package com.hj.krnews;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.news.data.Comment;
import com.news.util.IoUtil;
import com.news.util.NewsApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the comments into the popup. */
class CommentLoadTask extends AsyncTask {
	final NewsShowActivity activity;

	CommentLoadTask(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// A missing field in any element throws and drops the whole list, not just that
			// comment.
			JSONArray arr = new JSONArray(NewsApi.request(IoUtil.getServerUrl() + "GetCommentList",
					"contentID=" + params[0]));
			List list = new ArrayList();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				Comment c = new Comment();
				c.setUserName(o.getString("UserName"));
				c.setTime(o.getString("DateAdded"));
				c.setContent(o.getString("Content"));
				list.add(c);
			}
			// An empty array yields an empty list, not null, so it still goes to showComments.
			return list;
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result == null) {
			activity.shortToast(R.string.load_failed);
			// Hiding the popup undoes the one ContentHandler opened when it started this task.
			activity.popupView.setVisibility(View.GONE);
			return;
		}
		activity.commentList = (List) result;
		NewsShowActivity.showComments(activity);
	}
}
