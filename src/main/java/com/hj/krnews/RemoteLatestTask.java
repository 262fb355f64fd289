package com.hj.krnews;

import com.news.task.HotListTask;
import com.news.util.NewsCallback;

/** Fetches the latest list into the cache and shows it again while the latest tab is current. */
class RemoteLatestTask extends HotListTask {
	private final RecommendActivity activity;

	RemoteLatestTask(RecommendActivity activity, NewsCallback listener) {
		super(listener);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.latestList.onRefreshComplete();
		if (result != null && RecommendActivity.markRemoteLoaded(activity)
				&& activity.currentCategory == 1000) {
			activity.loadLocalList();
		}
	}
}
