/*
 * Checks the tab host, the recommend tab and the topics tab. The tab host opens the tab saved as
 * whichTab in setStartTab and writes the current tab back when destroyed. The recommend tab shows
 * latest and hot lists under a banner. The topics tab lists topics, opens one topic's articles,
 * and steps back with the back key.
 */
package com.hj.krnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.news.model.Article;
import com.news.task.AllTopicsTask;
import com.news.util.AsyncImageLoader;
import com.news.util.NewsCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2 and 5: the tab host, the recommend tab and the topics tab. */
public class TabsTest extends ServerTestBase {

	@Test
	public void mainTabOpensSavedTabSavesSwitchAndFetchesTopics() {
		Context app = RuntimeEnvironment.getApplication();
		// Saves theme as the start tab before the activity is built.
		app.getSharedPreferences("setStartTab", 0).edit().putString("whichTab", "theme").commit();
		ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
		idle();
		MainTabActivity m = c.get();
		assertEquals("theme", m.getTabHost().getCurrentTabTag());
		((RadioButton) m.findViewById(R.id.radioButtonLatest)).setChecked(true);
		assertEquals("latest", m.getTabHost().getCurrentTabTag());
		c.destroy();
		assertEquals("latest", app.getSharedPreferences("setStartTab", 0).getString("whichTab", null));
		// Starting the tab host also stored the 3 topics in the database.
		assertEquals(3, new NewsCallback(app).open().fetchTopics().getCount());
	}

	@Test
	public void recommendShowsLatestBannerAndCategory() {
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		idle();
		assertEquals(12, a.latestItems.size());
		assertEquals("Candidates debate on television", ((Article) a.latestItems.get(0)).getTitle());
		Long tag = (Long) a.bannerImage.getTag();
		// The banner's tag is a content id, and ids 4, 9 and 1 go with banner1..3; for example tag
		// 9 gives index 1, so n is 2 and the expected URL is banner2.png, whose cached drawable
		// must be the same object.
		int n = Arrays.asList(4L, 9L, 1L).indexOf(tag) + 1;
		assertSame(new AsyncImageLoader().loadDrawable("http://img.newsportal.example/banner" + n + ".png", tag, null),
				a.bannerImage.getDrawable());
		// position 3 is the third article: the banner header comes first
		a.latestList.performItemClick(null, 3, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsShowActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra("position", -1));
		assertEquals("Parliament passes budget bill", ((Article) ((List) i.getSerializableExtra("newslist")).get(2)).getTitle());

		// Checking the second tab moves the indicator by one width and swaps the latest list for
		// the hot list.
		a.tabButtons[1].setChecked(true);
		idle();
		assertEquals(a.indicatorWidth, a.currentOffset);
		assertEquals(View.GONE, a.latestList.getVisibility());
		assertEquals(View.VISIBLE, a.hotList.getVisibility());
		assertEquals("Exports rise for third month", ((Article) a.hotItems.get(1)).getTitle());
		// Hot list position 1 opens with the first category header as its origin.
		a.hotList.performItemClick(null, 1, 0);
		assertEquals(a.getString(R.string.news_header_cate1),
				shadowOf(a).getNextStartedActivity().getStringExtra("from"));
	}

	@Test
	public void recommendWithoutNetworkToasts() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen shows a toast and never loads the latest list.
		shadowOf(cm).setActiveNetworkInfo(null);
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		assertEquals(a.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertNull(a.latestItems);
	}

	@Test
	public void topicsOpenArticlesAndBackReturns() {
		ActivityController<ThemeActivity> c = Robolectric.buildActivity(ThemeActivity.class).setup();
		ThemeActivity a = c.get();
		assertEquals(0, a.listView.getCount());
		// The list starts empty; topics fetched later appear after pause and resume, so the screen
		// reloads on resume.
		new AllTopicsTask(a.dbAdapter).execute();
		c.pause().resume();
		assertEquals(3, a.listView.getCount());
		assertEquals("Elections 2012", topic(a, 0));
		// Clicking a topic replaces the topic rows with its 3 articles, with article 4 at position
		// 1.
		a.listView.performItemClick(null, 0, 0);
		idle();
		assertEquals(3, a.newsList.size());
		assertEquals(4, ((Article) a.listView.getItemAtPosition(1)).getContentId());
		a.listView.performItemClick(null, 1, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(1, i.getIntExtra("position", -1));
		assertEquals("Elections 2012", i.getStringExtra("from"));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back returns from articles to topics and clears newsList; a second back on the
		// topics shows a dialog.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(a.newsList);
		assertEquals("Summer Games", topic(a, 1));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static String topic(ThemeActivity a, int i) {
		Cursor c = (Cursor) a.listView.getItemAtPosition(i);
		return c.getString(c.getColumnIndex("TopicTitle"));
	}
}
