/*
 * A tab screen of news lists in six categories. One list holds the latest news under a banner
 * header, and a second list is shared by the other five categories. showCategory fills the visible
 * list from the local database first, then starts remote fetches through LatestListTask,
 * RemoteLatestTask or CategoryTask. The remoteLoaded and cateLoaded flags, set only through the
 * mark helpers, make loadLocalList and loadCategoryRemote skip repeat fetches, while
 * refreshCategory fetches regardless of them. The database is opened in onCreate and closed in
 * onDestroy, and the banner is picked again on each onResume.
 */
package com.hj.krnews;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.news.controls.PullToRefreshListView;
import com.news.util.AsyncImageLoader;
import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.NewsListAdapter;
import com.news.view.RecommendLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivityForTab {

	PullToRefreshListView latestList;
	PullToRefreshListView hotList;
	ImageButton refreshButton;
	ProgressBar loadingBar;
	List latestItems = null;
	List hotItems = null;
	NewsListAdapter latestAdapter;
	NewsListAdapter hotAdapter;
	/**
	 * The x position the tab indicator was last animated to; it is updated by
	 * startIndicatorAnimation.
	 */
	int currentOffset = 0;

	// 1000 is the "latest" category, 1001-1005 the other tabs
	int currentCategory = 1000;
	int indicatorWidth;

	/**
	 * All flags start false and become true only through the mark helpers.
	 */
	boolean remoteLoaded = false;
	boolean cateLoaded1 = false;
	boolean cateLoaded2 = false;
	boolean cateLoaded3 = false;
	boolean cateLoaded4 = false;
	boolean cateLoaded5 = false;
	ImageView indicator;
	private LatestListTask listTask = null;
	TranslateAnimation slideAnimation;
	private RecommendLayout recommendLayout;
	private RadioGroup tabGroup;
	/**
	 * The four arrays are parallel by index: index 3 is the button R.id.RadioButton, category 1003
	 * and the string news_header_cate3.
	 */
	RadioButton[] tabButtons = new RadioButton[6];
	private int[] tabButtonIds = new int[] { R.id.LatestButton,
			R.id.StartButton, R.id.ReadingButton, R.id.RadioButton,
			R.id.EnterMentButton, R.id.EconomyButton };
	int[] categoryIds = new int[] { 1000, 1001, 1002, 1003, 1004, 1005 };

	int[] categoryNameIds = { R.string.news_header_latest,
			R.string.news_header_cate1, R.string.news_header_cate2,
			R.string.news_header_cate3, R.string.news_header_cate4,
			R.string.news_header_cate5 };

	final void loadBanner() {
		Cursor c = dbAdapter.fetchBannerImages();
		startManagingCursor(c);
		if (c.getCount() > 0) {
			// A random row is chosen. With 5 rows, Math.random()*5 is in 0.0..4.999, which
			// truncates to 0..4, so every row can be picked and the index never equals the count.
			// An empty cursor leaves the banner as it was.
			int index = (int) (Math.random() * c.getCount());
			c.moveToPosition(index);
			bannerTitle.setText(c.getString(c
					.getColumnIndex("ImageTitle")));
			String imageUrl = c.getString(c
					.getColumnIndex("ImageUrl"));
			long contentId = c.getLong(c
					.getColumnIndex("ContentID"));

			// The content id is stored as the view's tag, so code holding the view can read which
			// article the banner shows.
			bannerImage.setTag(Long.valueOf(contentId));
			Drawable drawable = new AsyncImageLoader()
					.loadDrawable(imageUrl, contentId, new BannerImageCallback(this));
			// A non-null drawable is shown at once; a null result shows the bundled banner picture
			// instead.
			if (drawable != null) {
				bannerImage.setImageDrawable(drawable);
			} else {
				bannerImage.setImageResource(R.drawable.banner);
			}
		}
	}

	TextView bannerTitle;
	ImageView bannerImage;

	/**
	 * 平移动画
	 */
	static void startIndicatorAnimation(RecommendActivity activity, int fromX, int toX) {
		// For example, moving from 0 to toX = 2*indicatorWidth slides the indicator for 200 ms
		// with acceleration. setFillAfter keeps it at toX, and currentOffset is set before the
		// animation starts so the next move begins from there.
		activity.slideAnimation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
		activity.currentOffset = toX;
		activity.slideAnimation.setDuration(200L);
		activity.slideAnimation.setFillAfter(true);
		activity.slideAnimation.setInterpolator(new AccelerateInterpolator());
		activity.indicator.startAnimation(activity.slideAnimation);
	}

	final void refreshCategory() {
		// Unlike loadCategoryRemote, this ignores the loaded flags. Category 1000 starts
		// LatestListTask (through its own guard) and RemoteLatestTask; each other category maps to
		// a fixed cateID value.
		if (currentCategory == 1000) {
			loadLatest();
			loadRemoteLatest();
		} else {

			CategoryTask categoryTask = new CategoryTask(this, dbAdapter);
			if (currentCategory == 1001) {
				String[] params = new String[] { "cateID", "15025",
						IoUtil.getRequestParam() };
				categoryTask.execute(params);
			} else if (currentCategory == 1002) {
				String[] params = new String[] { "cateID", "15028",
						IoUtil.getRequestParam() };
				categoryTask.execute(params);
			} else if (currentCategory == 1003) {
				String[] params = new String[] { "cateID", "15024",
						IoUtil.getRequestParam() };
				categoryTask.execute(params);
			} else if (currentCategory == 1004) {
				String[] params = new String[] { "cateID", "15041",
						IoUtil.getRequestParam() };
				categoryTask.execute(params);
			} else if (currentCategory == 1005) {
				String[] params = new String[] { "cateID", "15043",
						IoUtil.getRequestParam() };
				categoryTask.execute(params);
			}

		}
	}

	private void loadRemoteLatest() {
		if (NewsApi.isNetworkAvailable(this)) {
			RemoteLatestTask latestTask = new RemoteLatestTask(this, dbAdapter);
			latestTask.execute();
		} else {
			this.shortToast(R.string.nonetwork);
		}
	}

	final void loadLocalList() {
		if (!remoteLoaded) {
			loadLatest();
		}
		// With 35 cached rows only the first 20 are listed; with 7 rows all 7 are. An empty cache
		// skips the local list and goes straight to loadRemoteLatest.
		Cursor c = dbAdapter.fetchNewsByCategory(1000);
		startManagingCursor(c);
		if (c.getCount() == 0) {
			loadRemoteLatest();
		} else {
			latestItems = new ArrayList();
			int max = 20;
			if (c.getCount() <= max) {
				max = c.getCount();
			}
			for (int i = 0; i < max; i++) {
				latestItems.add(NewsApi.getArticle(c, i));
			}
			latestAdapter = new NewsListAdapter(this,
					latestItems, latestList);
			latestList.setAdapter(latestAdapter);
			latestList.setVisibility(View.VISIBLE);

			// The second remote fetch happens only while remoteLoaded is still false and a network
			// is available.
			if (!remoteLoaded) {
				if (NewsApi.isNetworkAvailable(this)) {
					RemoteLatestTask latestTask = new RemoteLatestTask(this,
							dbAdapter);
					latestTask.execute();
				}
			}
		}

	}

	private void loadLatest() {
		if (NewsApi.isNetworkAvailable(this)
				&& (listTask == null || listTask.getStatus() == AsyncTask.Status.FINISHED)) {
			listTask = new LatestListTask(this, dbAdapter);
			listTask.execute();
		}
	}

	final void loadCategoryRemote() {
		// The task is also created when no branch matches, for example for category 1000 or a
		// category already marked loaded, and is then left unexecuted.
		CategoryTask categoryTask = new CategoryTask(this, dbAdapter);
		if (currentCategory == 1001 && !cateLoaded1) {
			String[] params = new String[] { "cateID", "15025", IoUtil.getRequestParam() };
			categoryTask.execute(params);
		} else if (currentCategory == 1002 && !cateLoaded2) {
			String[] params = new String[] { "cateID", "15028", IoUtil.getRequestParam() };
			categoryTask.execute(params);
		} else if (currentCategory == 1003 && !cateLoaded3) {
			String[] params = new String[] { "cateID", "15024", IoUtil.getRequestParam() };
			categoryTask.execute(params);
		} else if (currentCategory == 1004 && !cateLoaded4) {
			String[] params = new String[] { "cateID", "15041", IoUtil.getRequestParam() };
			categoryTask.execute(params);
		} else if (currentCategory == 1005 && !cateLoaded5) {
			String[] params = new String[] { "cateID", "15043", IoUtil.getRequestParam() };
			categoryTask.execute(params);
		}
	}

	static void showCategory(RecommendActivity activity) {
		// Both lists are hidden first, and only the list that gets filled is made visible again.
		activity.latestList.setVisibility(View.GONE);
		activity.hotList.setVisibility(View.GONE);
		if (activity.currentCategory == 1000) {
			activity.loadLocalList();
		} else {
			Cursor c = activity.dbAdapter.fetchNewsByCategory(activity.currentCategory);
			activity.startManagingCursor(c);
			// With an empty cache, the remote load is requested without a network check here. With
			// cached rows, all of them are listed (no 20-row cap) and a remote load follows when a
			// network is available.
			if (c.getCount() == 0) {
				activity.loadCategoryRemote();
			} else {
				activity.hotItems = new ArrayList();
				int count = c.getCount();
				for (int i = 0; i < count; i++) {
					activity.hotItems.add(NewsApi.getArticle(c, i));
				}
				activity.hotAdapter = new NewsListAdapter(activity, activity.hotItems, activity.hotList);
				activity.hotList.setAdapter(activity.hotAdapter);
				activity.hotList.setVisibility(View.VISIBLE);
				activity.hotList.onRefreshComplete();
				if (NewsApi.isNetworkAvailable(activity)) {
					activity.loadCategoryRemote();
				}
			}
		}
	}

	/**
	 * Each mark helper sets its flag and returns true.
	 */
	static boolean markRemoteLoaded(RecommendActivity activity) {
		activity.remoteLoaded = true;
		return true;
	}

	static boolean markCategory1Loaded(RecommendActivity activity) {
		activity.cateLoaded1 = true;
		return true;
	}

	static boolean markCategory2Loaded(RecommendActivity activity) {
		activity.cateLoaded2 = true;
		return true;
	}

	static boolean markCategory3Loaded(RecommendActivity activity) {
		activity.cateLoaded3 = true;
		return true;
	}

	static boolean markCategory4Loaded(RecommendActivity activity) {
		activity.cateLoaded4 = true;
		return true;
	}

	static boolean markCategory5Loaded(RecommendActivity activity) {
		activity.cateLoaded5 = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		recommendLayout = new RecommendLayout(this);
		setContentView(recommendLayout);
		indicator = recommendLayout.getIndicator();

		openDataBase();
		((ImageView) findViewById(R.id.bannerStrip)).setOnClickListener(new BannerClickListener(this));

		// This is the width declared in the layout params, read before any measurement happens.
		indicatorWidth = indicator.getLayoutParams().width;
		currentOffset = 0;
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		refreshButton = (ImageButton) findViewById(R.id.refreshBtn);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		latestList = (PullToRefreshListView) findViewById(R.id.latestList);
		hotList = (PullToRefreshListView) findViewById(R.id.hotList);
		latestList.setOnItemClickListener(new LatestItemClickListener(this));
		hotList.setOnItemClickListener(new HotItemClickListener(this));
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerBanner = inflater.inflate(R.layout.input, null);
		// Only the latest list has the banner header; hotList has none.
		latestList.addHeaderView(headerBanner);
		bannerImage = (ImageView) headerBanner.findViewById(R.id.ImageView01);
		bannerImage.setOnClickListener(new BannerImageClickListener(this));
		bannerTitle = (TextView) headerBanner.findViewById(R.id.bannerTitle);

		latestList.setOnRefreshListener(new LatestRefreshListener(this));
		hotList.setOnRefreshListener(new HotRefreshListener(this));

		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		int bLen = tabButtons.length;
		for (int i = 0; i < bLen; i++) {
			tabButtons[i] = (RadioButton) findViewById(tabButtonIds[i]);
		}
		// The first tab is checked before the listener is installed, so TabCheckListener is not
		// called for this initial state.
		tabButtons[0].setChecked(true);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

		// Starts with category 1000, the default of currentCategory.
		loadLocalList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.topactionbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.feedback:
			refreshCategory();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		closeDataBase();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the banner may change when the user returns to this screen.
		loadBanner();
	}

}
