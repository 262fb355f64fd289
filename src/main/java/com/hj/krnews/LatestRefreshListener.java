package com.hj.krnews;

import com.news.controls.PullToRefreshListView;

/** A pull on the latest list reloads it, on the recommend screen or the latest tab. */
class LatestRefreshListener implements PullToRefreshListView.OnRefreshListener {
	private final BaseActivity activity;

	LatestRefreshListener(RecommendActivity activity) {
		this.activity = activity;
	}

	LatestRefreshListener(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity instanceof LatestActivity) {
			((LatestActivity) activity).loadLatest();
		} else {
			((RecommendActivity) activity).refreshCategory();
		}
	}
}
