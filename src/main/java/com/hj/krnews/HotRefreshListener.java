package com.hj.krnews;

import com.news.controls.PullToRefreshListView;

/** A pull on a category list reloads that category. */
class HotRefreshListener implements PullToRefreshListView.OnRefreshListener {
	private final RecommendActivity activity;

	HotRefreshListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshCategory();
	}
}
