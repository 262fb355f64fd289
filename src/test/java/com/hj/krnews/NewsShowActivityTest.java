/*
 * Exercises the article reader. open builds an Article list from the ids and passes it to
 * NewsShowActivity with a start position and origin, then idles so the content request finishes.
 * Tests page through articles, read the HTML given to the WebView, open the comment popup, send a
 * comment, share, collect, and check the reading-time event logged at teardown. Several checks
 * query the server through NewsApi to confirm that what the screen sent was stored.
 */
package com.hj.krnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.news.model.Article;
import com.news.util.IoUtil;
import com.news.util.NewsApi;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class NewsShowActivityTest extends ServerTestBase {

	/**
	 * Each id becomes an Article titled "t" plus the id; the real title comes from the server, as
	 * contentTitle shows in opensPagesAndCloses.
	 */
	static ActivityController open(long... ids) {
		ArrayList list = new ArrayList();
		for (long id : ids) {
			Article a = new Article();
			a.setContentId(id);
			a.setTitle("t" + id);
			list.add(a);
		}
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsShowActivity.class);
		i.putExtra("position", 0).putExtra("newslist", list).putExtra("from", "Latest");
		ActivityController c = Robolectric.buildActivity(NewsShowActivity.class, i).setup();
		idle();
		return c;
	}

	static NewsShowActivity show(long... ids) {
		return (NewsShowActivity) open(ids).get();
	}

	/**
	 * The article body reaches the WebView through loadDataWithBaseURL, so this returns the HTML
	 * last passed there.
	 */
	static String html(NewsShowActivity a) {
		return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
	}

	static void click(NewsShowActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	@Test
	public void opensPagesAndCloses() {
		NewsShowActivity a = show(1, 2);
		assertEquals("<p>The assembly passed the budget bill late on Tuesday.</p>", html(a));
		// Opening an article toasts its position over the count, 1/2 here.
		assertEquals("1/2", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.pageProgress.getVisibility());
		assertEquals("Parliament passes budget bill", a.contentTitle);
		// Prev on the first article and Next on the last only show a toast; position stays within
		// 0..1 and ends at 1.
		click(a, R.id.PrevButton);
		assertEquals("This is the first article", ShadowToast.getTextOfLatestToast());
		click(a, R.id.NextButton);
		assertEquals("<p>Exports grew 4% in May.</p>", html(a));
		assertEquals("2/2", ShadowToast.getTextOfLatestToast());
		click(a, R.id.NextButton);
		assertEquals("This is the last article", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.position);
		// The content client loads a clicked link into the same WebView itself and returns true.
		assertTrue(new ContentWebViewClient(a).shouldOverrideUrlLoading(a.webView, "http://x.example/"));
		assertEquals("http://x.example/", shadowOf(a.webView).getLastLoadedUrl());
		click(a, R.id.TitleButton);
		assertTrue(a.isFinishing());
	}

	@Test
	public void unknownArticleShowsFailure() {
		// Id 999 yields no content, so the failure text is shown instead.
		NewsShowActivity a = show(999);
		assertEquals(View.VISIBLE, a.emptyText.getVisibility());
		assertEquals("Loading failed", a.emptyText.getText().toString());
	}

	static String row(NewsShowActivity a, int i, int id) {
		return ((TextView) a.popupList.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void commentsPopup() {
		NewsShowActivity a = show(1, 3);
		// The comment bar's first child opens the comment popup for the current article.
		a.commentBar.getChildAt(0).performClick();
		idle();
		assertEquals(View.VISIBLE, a.popupView.getVisibility());
		assertEquals("Comments", a.popupTitle.getText().toString());
		assertEquals(3, a.popupList.getChildCount());
		assertEquals("minsu", row(a, 0, R.id.commentUser));
		assertEquals("About time.", row(a, 0, R.id.commentContent));
		assertEquals("2012-06-20 10:00:00", row(a, 1, R.id.commentTime));
		// The divider shows under the first comment row but is hidden under the second.
		assertEquals(View.VISIBLE, a.popupList.getChildAt(0).findViewById(R.id.commentDivider).getVisibility());
		assertEquals(View.GONE, a.popupList.getChildAt(1).findViewById(R.id.commentDivider).getVisibility());
		// Article 3 has no comments: the popup gets one placeholder row and a different title.
		click(a, R.id.NextButton);
		a.commentBar.getChildAt(0).performClick();
		idle();
		assertEquals("No comments yet", a.popupTitle.getText().toString());
		assertEquals(1, a.popupList.getChildCount());
		a.popupButton.performClick();
		assertEquals(View.GONE, a.popupView.getVisibility());
	}

	@Test
	public void anonymousCommentIsKept() throws Exception {
		NewsShowActivity a = show(2);
		click(a, R.id.ShareBtn);
		assertEquals(View.VISIBLE, a.inputPanel.getVisibility());
		a.commentInput.setText("Nice numbers.");
		a.anonymousCheck.setChecked(true);
		// With anonymous checked, the server keeps the comment under the Anonymous name, and the
		// comment list returns it that way.
		click(a, R.id.sendBtn);
		assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.inputPanel.getVisibility());
		assertEquals("", a.commentInput.getText().toString());
		String json = NewsApi.request(IoUtil.getServerUrl() + "GetCommentList", "contentID=2");
		assertTrue(json, json.contains("\"Anonymous\"") && json.contains("\"Content\":\"Nice numbers.\""));
	}

	@Test
	public void sharesText() {
		NewsShowActivity a = show(1);
		// LikeBtn opens a share choice list; item 1 sends the title and article URL as email-type
		// text.
		click(a, R.id.LikeBtn);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("message/rfc822", i.getType());
		assertEquals("Parliament passes budget bill - http://www.newsportal.example/news/1.html",
				i.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void collects() throws Exception {
		NewsShowActivity a = show(1);
		// Without a stored user id, collecting starts login with request code 100 instead.
		click(a, R.id.FavoriteBtn);
		assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
		// Stores a user directly, then reopens the article so the new screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("userid", "1002").putString("username", "jiyoung").commit();
		a = show(1);
		// Captured before clicking; the saved DateAdded must compare equal or later as a string.
		String before = IoUtil.getRequestParam();
		click(a, R.id.FavoriteBtn);
		assertEquals("Added to collections", ShadowToast.getTextOfLatestToast());
		Cursor c = a.dbAdapter.queryCollections();
		assertEquals("Parliament passes budget bill", c.getString(c.getColumnIndex("Title")));
		assertTrue(c.getString(c.getColumnIndex("DateAdded")).compareTo(before) >= 0);
		// The collection id kept locally must match the one the server lists for user 1002 and
		// content 1.
		assertTrue(NewsApi.request(IoUtil.getServerUrl() + "GetCollectioListByUserID", "userID=1002")
				.contains("\"CollectionID\":" + c.getLong(c.getColumnIndex("CollectionID")) + ",\"ContentID\":1,"));
		c.close();
	}

	@Test
	public void readingTimeIsReported() {
		ActivityController c = open(1);
		NewsShowActivity a = (NewsShowActivity) c.get();
		// Runs one refresh tick by hand; pause then clears the task and resume creates a new one.
		a.refreshTask.run();
		idle();
		c.pause();
		assertNull(a.refreshTask);
		c.resume();
		assertNotNull(a.refreshTask);
		// Tearing the screen down logs read_seconds; the last onEvent entry must carry a positive
		// count.
		c.pause().stop().destroy();
		ShadowLog.LogItem last = null;
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MobclickAgent")) {
			last = l.msg.startsWith("onEvent") ? l : last;
		}
		assertTrue(last.msg, last.msg.matches("onEvent read_seconds [1-9]\\d*"));
	}
}
