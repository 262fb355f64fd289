/*
 * Covers the latest, catalogue and more tabs, the update download service, the about screen and
 * the recommend-more list. Each test builds the activity or service, idles so fetches finish, and
 * checks list contents, visibility and started intents. Failure paths set the proxy port to 1 and
 * restore it in finally. startUpdate marks external storage as mounted before starting
 * DetectionSoftUpdateService with an apkUrl extra.
 */
package com.hj.krnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.news.model.Article;
import com.news.util.NewsApi;
import com.news.util.NewsCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 6, 7, 8, 9: latest, catalogue and more tabs, update download, about, recommend more. */
public class TabScreensTest extends ServerTestBase {

	@Test
	public void latestShowsServerListAndClosedAdStaysClosed() {
		LatestActivity a = Robolectric.buildActivity(LatestActivity.class).setup().get();
		idle();
		assertEquals(12, a.listView.getAdapter().getCount());
		assertEquals("Parliament passes budget bill", ((Article) a.newsList.get(0)).getTitle());
		assertEquals(View.GONE, a.progressBar.getVisibility());
		((ViewGroup) a.rl_ad).getChildAt(1).performClick();
		assertEquals(View.GONE, a.rl_ad.getVisibility());
		a = Robolectric.buildActivity(LatestActivity.class).setup().get();
		assertEquals(View.GONE, a.rl_ad.getVisibility());
	}

	@Test
	public void cataloguePickBackAndRepick() {
		CatalogueActivity a = Robolectric.buildActivity(CatalogueActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(a);
		a.findViewById(R.id.categoryItemTwo).performClick();
		idle();
		assertEquals("Archery team wins trials", ((Article) a.newsList.get(0)).getTitle());
		// Position getHeaderViewsCount() is the first article, past any header rows; its intent
		// names Sports as the origin.
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		assertEquals("Sports", shadowOf(a).getNextStartedActivity().getStringExtra("from"));
		// The category button swaps the list for the picker, and the options menu is then empty.
		a.categoryButton.performClick();
		assertEquals(View.VISIBLE, a.categoryLayout.getVisibility());
		assertEquals(View.GONE, a.listView.getVisibility());
		a.onPrepareOptionsMenu(menu);
		assertEquals(0, menu.size());
		// Picking the same category again keeps the adapter; the menu's refresh item builds a new
		// one.
		Object adapter = a.catalogueAdapter;
		a.findViewById(R.id.categoryItemTwo).performClick();
		idle();
		assertSame(adapter, a.catalogueAdapter);
		assertEquals(View.VISIBLE, a.listView.getVisibility());
		a.onPrepareOptionsMenu(menu);
		a.onOptionsItemSelected(menu.getItem(0));
		idle();
		assertNotSame(adapter, a.catalogueAdapter);
		a.categoryButton.performClick();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			// With requests failing, picking category one leaves the list empty; once the port is
			// back, picking it again shows its articles.
			a.findViewById(R.id.categoryItemOne).performClick();
			idle();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(0, a.listView.getCount());
		a.categoryButton.performClick();
		a.findViewById(R.id.categoryItemOne).performClick();
		idle();
		assertEquals("Voter turnout expected to be high", ((Article) a.newsList.get(0)).getTitle());
	}

	@Test
	public void moreClearsCacheAfterConfirmAndChecksUpdate() {
		MoreActivity a = Robolectric.buildActivity(MoreActivity.class).setup().get();
		NewsCallback db = new NewsCallback(a).open();
		// Seeds one article in category 1000; it is still there until the confirm button is
		// pressed.
		db.onArticles(Arrays.asList(NewsApi.toContentValues(new Article(), 1000)), 1000);
		a.findViewById(R.id.CacheButton).performClick();
		assertEquals(1, db.fetchNewsByCategory(1000).getCount());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, db.fetchNewsByCategory(1000).getCount());
		db.close();
		// The update check starts the download service with the server's apk URL.
		a.findViewById(R.id.UpdateButton).performClick();
		idle();
		assertEquals("http://download.newsportal.example/krnews-1.1.apk",
				shadowOf(a).getNextStartedService().getStringExtra("apkUrl"));
	}

	private DetectionSoftUpdateService startUpdate(String apkUrl) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ServiceController<DetectionSoftUpdateService> c = Robolectric.buildService(DetectionSoftUpdateService.class,
				new Intent().putExtra("apkUrl", apkUrl)).create().startCommand(0, 1);
		idle();
		return c.get();
	}

	@Test
	public void updateServiceDownloadsOrStops() throws Exception {
		// An empty apkUrl means there is no update: the service shows a toast and stops itself.
		assertTrue(shadowOf(startUpdate("")).isStoppedBySelf());
		assertEquals("This is the newest version", ShadowToast.getTextOfLatestToast());
		// a sticky restart after the process was killed brings no intent
		DetectionSoftUpdateService restarted = Robolectric.buildService(DetectionSoftUpdateService.class).create().get();
		restarted.onStartCommand(null, 0, 1);
		assertTrue(shadowOf(restarted).isStoppedBySelf());
		// a missing file fails the download; its noservice broadcast stops the service
		assertTrue(shadowOf(startUpdate("http://download.newsportal.example/none.apk")).isStoppedBySelf());
		// A successful download writes krnews.apk to external storage with the same bytes as the
		// server's file, then starts the package installer on it.
		assertTrue(shadowOf(startUpdate("http://download.newsportal.example/krnews-1.1.apk")).isStoppedBySelf());
		File apk = new File(Environment.getExternalStorageDirectory(), "krnews.apk");
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/newsserver/krnews-1.1.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void aboutShowsManifestVersion() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The version text comes from the manifest, 1.0 here.
		assertEquals("1.0", ((android.widget.TextView) a.findViewById(R.id.versionNumbverView)).getText().toString());
		a.findViewById(R.id.aboutBackButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void recommendMoreShowsHotListOrEmptyLayout() {
		RecommendMoreActivity a = Robolectric.buildActivity(RecommendMoreActivity.class).setup().get();
		idle();
		assertEquals("Candidates debate on television", ((Article) a.moreList.getAdapter().getItem(0)).getTitle());
		// With requests failing, a new screen shows the empty layout instead of the list.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			a = Robolectric.buildActivity(RecommendMoreActivity.class).setup().get();
			idle();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
	}
}
