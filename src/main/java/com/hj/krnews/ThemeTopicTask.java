/*
 * Shows the fetched topic's articles on the topics tab, which switches it to article mode; a null
 * result keeps the topics and toasts a load failure.
 */
package com.hj.krnews;

import com.news.model.ArticleList;
import com.news.task.TopicListTask;

/** Loads one topic's articles into the topics tab. */
class ThemeTopicTask extends TopicListTask {
	private final ThemeActivity activity;

	ThemeTopicTask(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			activity.showArticles(((ArticleList) result).getArticles());
		} else {
			activity.shortToast(R.string.load_failed);
		}
	}
}
