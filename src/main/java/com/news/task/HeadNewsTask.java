/*
 * Fetches up to 20 headline items and copies each through a HeadNewsItem into a ContentValues row
 * with the same four keys. It then passes the rows to the NewsCallback. The task's result is an
 * Integer flag, not the data itself.
 */
package com.news.task;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.news.util.NewsApi;
import com.news.util.NewsCallback;
import com.news.model.HeadNewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadNewsTask extends AsyncTask {

	/**
	 * event listener
	 */
	private NewsCallback listener = null;

	public HeadNewsTask(NewsCallback listener) {
		this.listener = listener;
	}

	/**
	 * fetch head news
	 * 
	 * @return operation result
	 */
	private Integer fetchHeadNews() {
		String query = "langs=kr&count=20";
		// Stays 0 unless the whole list was parsed and delivered, so 1 means success and 0 means
		// any failure.
		Integer result = 0;
		try {
			String rslt = NewsApi.request(
					"http://api.newsportal.example/api/api_IOSNews.asmx/GetHeadNews",
					query);
			JSONArray jsonArr = new JSONArray(rslt);
			List<ContentValues> articleList = new ArrayList<ContentValues>();
			for (int i = 0, len = jsonArr.length(); i < len; i++) {
				HeadNewsItem hn = new HeadNewsItem();
				JSONObject obj = jsonArr.getJSONObject(i);
				// ContentID is read as a long, so a missing or non-numeric value throws and aborts
				// the whole list.
				hn.setContentId(obj.getLong("ContentID"));
				hn.setImageLink(obj.getString("ImageLink"));
				hn.setImageTitle(obj.getString("ImageTitle"));
				hn.setImageUrl(obj.getString("ImageUrl"));
				ContentValues cv = new ContentValues();
				cv.put("ContentID", hn.getContentId());
				cv.put("ImageLink", hn.getImageLink());
				cv.put("ImageTitle", hn.getImageTitle());
				cv.put("ImageUrl", hn.getImageUrl());
				articleList.add(cv);
			}
			listener.onHeadNews(articleList);
			result = 1;
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchHeadNews();
	}

}
