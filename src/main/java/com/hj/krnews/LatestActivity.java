/*
 * Latest-news tab. It loads the newest list via LatestLoadTask as soon as it is created, and again
 * from the refresh button, pull-to-refresh or the menu item. It also hosts an ad bar. Closing the
 * bar sets a static flag, so the bar stays hidden on later resumes and in later instances within
 * the same process.
 */
package com.hj.krnews;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.news.controls.PullToRefreshListView;
import com.news.util.AdHelper;
import com.news.util.AdManager;
import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.NewsListAdapter;

import java.util.List;

public class LatestActivity extends BaseActivityForTab {
	PullToRefreshListView listView;
	ProgressBar progressBar;
	ImageButton refreshButton;
	NewsListAdapter latestAdapter;
	List newsList=null;

	final void loadLatest() {
		// Offline, only a toast is shown and the current list is kept.
		if(NewsApi.isNetworkAvailable(this)){
			new LatestLoadTask(this).execute(IoUtil.getServerUrl());
		}else{
			shortToast(R.string.no_network);
		}
	}
	/**
	 * Static, so the closed state outlives this instance but is lost when the process ends.
	 */
	private static boolean adClosed=false;
	public RelativeLayout rl_ad;
	public static AdManager adManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latest_activity);
		rl_ad=(RelativeLayout) findViewById(R.id.rl_ad);
        progressBar=(ProgressBar) findViewById(R.id.latestProgress);
        refreshButton=(ImageButton) findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        listView=(PullToRefreshListView) findViewById(R.id.latestListView);
        listView.setOnItemClickListener(new LatestItemClickListener(this));
		listView.setOnRefreshListener(new LatestRefreshListener(this));
		loadLatest();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.listview_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.listviewRefresh:
			loadLatest();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Public with a single View parameter, the signature a layout onClick attribute needs. It
	 * notifies AdHelper, hides the bar and records the close.
	 */
	public void closeAd(View view){
		AdHelper.onAdClosed(this);
		rl_ad.setVisibility(View.GONE);
		adClosed=true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the hidden state for instances created after the ad was closed.
		if(adClosed){
			rl_ad.setVisibility(View.GONE);
		}
	}
}
