package com.hj.krnews;

import com.news.task.HotListTask;
import com.news.util.NewsCallback;

import java.util.List;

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
		// An empty answer leaves the cache empty: showing it again would only fetch again.
		if (result != null && !((List) result).isEmpty() && RecommendActivity.markRemoteLoaded(activity)
				&& activity.currentCategory == 1000) {
			activity.loadLocalList();
		}
	}
}
