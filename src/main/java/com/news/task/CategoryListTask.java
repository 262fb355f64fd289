/*
 * Fetches up to 20 articles of one child category within a time window and wraps them in an
 * ArticleList tagged with a local list id. When saveToDb is set, it also passes ContentValues rows
 * for them to the NewsCallback. params holds, in order, a method name, a category id string and
 * the end time, while the begin time is fixed.
 */
package com.news.task;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.news.model.Article;
import com.news.model.ArticleList;
import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListTask extends AsyncTask {

	/**
	 * event listener
	 */
	private NewsCallback listener = null;

	/**
	 * flag of if the 'result' should be saved to database
	 */
	private boolean saveToDb = false;

	public CategoryListTask(NewsCallback listener, boolean saveToDb) {
		this.listener = listener;
		this.saveToDb = saveToDb;
	}

	/**
	 * fetch list of certain category
	 * 
	 * @return operation result.
	 */
	private ArticleList fetchCategoryList(String... params) {
		String method = params[0];
		String cateID = params[1];
		String beginTime = "2009-08-01 08:10:20";
		String endTime = params[2];
		try {
			String query = "langs=kr&count=20" + "&beginTime="
					+ URLEncoder.encode(beginTime, "UTF-8") + "&endTime="
					+ URLEncoder.encode(endTime, "UTF-8");
			String action = "";
			// The same id serves as the ArticleList id and as the id given to the listener with
			// the rows.
			int id = 1002;
			if (method.equals("cateID")) {
				query += "&cateID=" + cateID;
				// Five known category ids map to 1001 through 1005. Any other cateID keeps 1002,
				// so "15028" and an unknown id both give 1002.
				if (cateID.equals("15025")) {
					id = 1001;
				} else if (cateID.equals("15028")) {
					id = 1002;
				} else if (cateID.equals("15024")) {
					id = 1003;
				} else if (cateID.equals("15041")) {
					id = 1004;
				} else if (cateID.equals("15043")) {
					id = 1005;
				}
				action = "http://api.newsportal.example/api/api_IOSNews.asmx/GetListByChildCateWithTime";
			} else {
				id = 1002;
			}
			String rslt = NewsApi.request(action, query);
			try {
				JSONArray jsonArr = new JSONArray(rslt);
				ArticleList aList = new ArticleList();
				aList.setId(id);
				for (int i = 0, len = jsonArr.length(); i < len; i++) {
					JSONObject obj = jsonArr.getJSONObject(i);
					Article anArticle = NewsApi.parseArticle(obj);
					aList.getArticles().add(anArticle);
				}

				// saveToDb controls only the listener call; the ArticleList is returned either
				// way.
				if (saveToDb) {
					List<ContentValues> articleCvs = new ArrayList<ContentValues>();
					for (int i = 0, len = aList.getArticles().size(); i < len; i++) {
						articleCvs.add(NewsApi.toContentValues((Article) aList
								.getArticles().get(i), id));
					}
					listener.onArticles(articleCvs, id);
				}
				return aList;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means the request or the parsing failed.
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchCategoryList((String[]) params);
	}

}
