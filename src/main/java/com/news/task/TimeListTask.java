/*
 * Fetches up to 20 articles within a time window whose begin time is fixed, and returns the list
 * that NewsApi.parseArticleList builds from the reply. params[0] must be the end time string. Null
 * is returned on any failure.
 */
package com.news.task;

import android.os.AsyncTask;
import android.util.Log;

import com.news.util.NewsApi;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

public class TimeListTask extends AsyncTask {
	/**
	 * fetch articles before endTime
	 * 
	 * @return article list
	 */
	private static List fetchTimeList(String... params) {
		String beginTime = "2009-08-01 08:10:20";
		String endTime = params[0];
		try {
			// Both times are URL-encoded because they contain a space and colons.
			String query = "langs=kr&count=20" + "&beginTime="
					+ URLEncoder.encode(beginTime, "UTF-8") + "&endTime="
					+ URLEncoder.encode(endTime, "UTF-8");
			String rslt = NewsApi.request(
					"http://api.newsportal.example/api/api_IOSNews.asmx/GetListByTime",
					query);
			try {
				return NewsApi.parseArticleList(rslt);
			} catch (JSONException e) {
				Log.e("error", e.toString());
			} catch (Exception e) {
				Log.e("error", e.toString());
			}
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchTimeList((String[]) params);
	}

}
