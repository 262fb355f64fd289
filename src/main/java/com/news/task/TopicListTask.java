/*
 * Fetches up to 20 articles of one topic within a time window and returns them in an ArticleList
 * whose id is the topic id. params must hold the end time first and the topic id second, and the
 * begin time is fixed.
 */
package com.news.task;

import android.os.AsyncTask;
import android.util.Log;

import com.news.model.ArticleList;
import com.news.model.Article;
import com.news.util.NewsApi;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListTask extends AsyncTask {
	/**
	 * fetch articles of certain topic
	 * 
	 * @return article list of the topic
	 */
	private static ArticleList fetchTopicList(String... params) {
		String beginTime = "2009-08-01 08:10:20";
		String endTime = params[0];
		String topicID = params[1];
		try {
			String query = "langs=kr&count=20" + "&topicID=" + topicID
					+ "&beginTime=" + URLEncoder.encode(beginTime, "UTF-8")
					+ "&endTime=" + URLEncoder.encode(endTime, "UTF-8");
			String rslt = NewsApi
					.request("http://api.newsportal.example/api/api_IOSNews.asmx/GetListByTopicWithTime",
							query);
			try {
				JSONArray jsonArr = new JSONArray(rslt);
				ArticleList aTopicList = new ArticleList();
				// The topic id must be a decimal integer string, e.g. "12" gives id 12. Any other
				// value makes parseInt throw, and the method returns null.
				aTopicList.setId(Integer.parseInt(topicID));
				for (int i = 0, len = jsonArr.length(); i < len; i++) {
					JSONObject obj = jsonArr.getJSONObject(i);
					Article article = NewsApi.parseArticle(obj);
					aTopicList.getArticles().add(article);
				}
				return aTopicList;
			} catch (JSONException e) {
				Log.e("error", e.toString());
			} catch (Exception e) {
				Log.e("error", e.toString());
			}
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
		// Null covers network, JSON and id-parse failures alike.
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchTopicList((String[]) params);
	}
}
