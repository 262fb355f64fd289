/*
 * Runs the com.news.task tasks against the server, using a NewsCallback database that is opened
 * before each test and closed after it, then reads the tables back. fetchCategory passes
 * CategoryListTask the cateID key, the category and a request parameter. Because tasks run in
 * line, execute().get() returns doInBackground's result at once.
 */
package com.hj.krnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.news.model.ArticleList;
import com.news.task.AllTopicsTask;
import com.news.task.CategoryListTask;
import com.news.task.HeadNewsTask;
import com.news.task.HotListTask;
import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The com.news.task classes fetch from the news server and hand their rows to NewsCallback,
 * which the screens read back.
 */
public class NewsTasksTest extends ServerTestBase {
	private NewsCallback db;

	@Before
	public void openDb() {
		db = new NewsCallback(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void closeDb() {
		db.close();
	}

	private ArticleList fetchCategory(String cateID) throws Exception {
		String[] params = new String[] { "cateID", cateID, IoUtil.getRequestParam() };
		return (ArticleList) new CategoryListTask(db, true).execute(params).get();
	}

	@Test
	public void categoryListIsCachedPerCategoryAndReadBack() throws Exception {
		// Category 15025 is stored under id 1001 and 15028 under 1002; fetching 15025 a second
		// time still leaves 2 rows, so a refetch replaces them.
		assertEquals(1001, fetchCategory("15025").getId());
		fetchCategory("15028");
		fetchCategory("15025");
		Cursor c = db.fetchNewsByCategory(1001);
		assertEquals(2, c.getCount());
		assertEquals("Parliament passes budget bill", NewsApi.getArticle(c, 0).getTitle());
		assertEquals(2, NewsApi.getArticle(c, 1).getContentId());
		assertEquals(2, db.fetchNewsByCategory(1002).getCount());

		// A failed request hands nothing on, so the cache stays as it was.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			assertNull(fetchCategory("15025"));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(2, db.fetchNewsByCategory(1001).getCount());
	}

	@Test
	public void hotListHeadNewsAndTopicsFillTheirTables() throws Exception {
		fetchCategory("15025");
		// The hot list fills category 1000 with 12 rows and leaves the 2 rows of 1001 untouched.
		new HotListTask(db).execute().get();
		Cursor latest = db.fetchNewsByCategory(1000);
		assertEquals(12, latest.getCount());
		assertEquals(4, NewsApi.getArticle(latest, 0).getContentId());
		assertEquals(2, db.fetchNewsByCategory(1001).getCount());

		// HeadNewsTask returns 1 and stores 3 banners; AllTopicsTask returns 3, the number of
		// topics it saves.
		assertEquals(1, new HeadNewsTask(db).execute().get());
		Cursor banners = db.fetchBannerImages();
		assertEquals(3, banners.getCount());
		banners.moveToFirst();
		assertEquals("http://img.newsportal.example/banner1.png", banners.getString(banners.getColumnIndex("ImageUrl")));

		assertEquals(3, new AllTopicsTask(db).execute().get());
		Cursor topics = db.fetchTopics();
		topics.moveToLast();
		assertEquals(0, topics.getInt(topics.getColumnIndex("IsActive")));
	}
}
