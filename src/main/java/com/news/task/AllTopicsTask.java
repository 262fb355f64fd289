/*
 * Downloads all topics on an AsyncTask worker thread, turns each JSON topic into a ContentValues
 * row, hands the list to the NewsCallback and then returns the topic count. The callback therefore
 * runs off the UI thread.
 */
package com.news.task;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTopicsTask extends AsyncTask {

	/**
	 * event listener
	 */
	private NewsCallback listener = null;

	public AllTopicsTask(NewsCallback listener) {
		this.listener = listener;
	}

	/**
	 * fetch all topics
	 * 
	 * @return number of topics, or -1 on failure
	 */
	private Integer fetchAllTopics() {
		String query = "langs=kr";
		try {
			String rslt = NewsApi.request(
					"http://api.newsportal.example/api/api_IOSNews.asmx/GetAllTopic",
					query);
			try {
				JSONArray jsonArr = new JSONArray(rslt);
				List<ContentValues> topics = new ArrayList<ContentValues>();
				for (int i = 0, len = jsonArr.length(); i < len; i++) {
					JSONObject obj = jsonArr.getJSONObject(i);
					ContentValues cv = new ContentValues();
					cv.put("TopicID", obj.getInt("TopicID"));
					cv.put("TopicTitle", obj.getString("TopicTitle"));
					cv.put("IconUrl", obj.getString("IconUrl"));
					// JSON booleans are stored as 1 or 0, so a true IsActive becomes 1.
					cv.put("IsActive", obj.getBoolean("IsActive") ? 1 : 0);
					cv.put("DateAdded", obj.getString("DateAdded"));
					cv.put("ArticleCount", obj.getInt("ArticleCount"));
					cv.put("Type", obj.getInt("Type"));
					cv.put("Langs", obj.getString("Langs"));
					cv.put("Alias", obj.getString("Alias"));
					topics.add(cv);
				}
				// Reached only when every element parsed. A missing key in any element throws
				// first, so no partial list is delivered.
				listener.onTopics(topics);
				return jsonArr.length();
			} catch (JSONException e) {
				Log.e("error", e.toString());
			} catch (Exception e) {
				Log.e("error", e.toString());
			}
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		// -1 covers every failure, network or parsing, and each failure is only logged.
		return -1;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAllTopics();
	}

}
