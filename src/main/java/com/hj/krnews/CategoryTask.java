/*
 * Runs the parent category fetch with true passed to the parent, then maps the returned list id
 * 1001 to 1005 to that category's loaded flag on RecommendActivity, and redraws only if that
 * category is the one showing.
 */
package com.hj.krnews;

import com.news.model.ArticleList;
import com.news.task.CategoryListTask;
import com.news.util.NewsCallback;

/** Fetches one category into the cache, marks it loaded and shows it when it is current. */
class CategoryTask extends CategoryListTask {
	private final RecommendActivity activity;

	CategoryTask(RecommendActivity activity, NewsCallback listener) {
		super(listener, true);
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result == null) {
			// On failure only the pull-to-refresh spinner stops; no flag is set, so the category
			// stays unloaded.
			activity.hotList.onRefreshComplete();
			return;
		}
		int id = ((ArticleList) result).getId();
		// An id outside 1001..1005 sets no flag but can still be shown below.
		switch (id) {
		case 1001:
			RecommendActivity.markCategory1Loaded(activity);
			break;
		case 1002:
			RecommendActivity.markCategory2Loaded(activity);
			break;
		case 1003:
			RecommendActivity.markCategory3Loaded(activity);
			break;
		case 1004:
			RecommendActivity.markCategory4Loaded(activity);
			break;
		case 1005:
			RecommendActivity.markCategory5Loaded(activity);
			break;
		}
		if (activity.currentCategory == id) {
			RecommendActivity.showCategory(activity);
		}
	}
}
