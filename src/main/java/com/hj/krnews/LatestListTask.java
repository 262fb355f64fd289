package com.hj.krnews;

import com.news.task.HeadNewsTask;
import com.news.util.NewsCallback;

/** Fetches the head news into the banner table, then shows a banner. */
class LatestListTask extends HeadNewsTask {
	private final RecommendActivity activity;

	LatestListTask(RecommendActivity activity, NewsCallback listener) {
		super(listener);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.loadBanner();
	}
}
