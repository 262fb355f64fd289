/*
 * Fetches up to 40 hot articles and parses each with NewsApi.parseArticle. It returns the Article
 * list and also gives matching ContentValues rows to the NewsCallback under list id 1000.
 */
package com.news.task;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.news.model.Article;
import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotListTask extends AsyncTask {

	/**
	 * event listener
	 */
	private NewsCallback listener = null;

	public HotListTask(NewsCallback listener) {
		this.listener = listener;
	}

	/**
	 * fetch hot list
	 * 
	 * @return article list
	 */
	private List fetchHotList() {
		String query = "langs=kr&count=40";
		try {
			String rslt = NewsApi
					.request("http://api.newsportal.example/api/api_IOSNews.asmx/GetHotListWithColumns",
							query);
			try {
				JSONArray jsonArr = new JSONArray(rslt);
				List<Article> articleList = new ArrayList<Article>();
				List<ContentValues> articleCvs = new ArrayList<ContentValues>();
				for (int i = 0, len = jsonArr.length(); i < len; i++) {
					JSONObject obj = jsonArr.getJSONObject(i);
					Article article = NewsApi.parseArticle(obj);
					// Hot-list rows are tagged with list id 1000, the same id passed to onArticles
					// below.
					ContentValues cv = NewsApi.toContentValues(article,
							1000);
					articleList.add(article);
					articleCvs.add(cv);
				}
				// The listener gets the rows here, before the task's result reaches its caller.
				listener.onArticles(articleCvs, 1000);
				return articleList;
			} catch (JSONException e) {
				Log.e("error", e.toString());
			}
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		// Null signals a network or parse failure; a non-JSON exception from the inner block lands
		// in the outer catch.
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchHotList();
	}

}
