/*
 * Opens the activity's database before the parent constructor runs, since the super call must come
 * first and receives the adapter as its callback; onPostExecute closes it again and shows the
 * empty layout for a null or empty result.
 */
package com.hj.krnews;

import android.view.View;

import com.news.task.HotListTask;
import com.news.util.NewsCallback;
import com.news.util.NewsListAdapter;

import java.util.List;

/**
 * Loads the hot list into RecommendMoreActivity's list, or shows the empty layout.
 */
class MoreTask extends HotListTask {
	final RecommendMoreActivity activity;

	MoreTask(RecommendMoreActivity activity) {
		super(openDataBase(activity));
		this.activity=activity;
	}
	private static NewsCallback openDataBase(RecommendMoreActivity activity) {
		activity.openDataBase();
		return activity.dbAdapter;
	}
	@Override
	protected void onPostExecute(Object result) {
		activity.closeDataBase();
		List list=(List) result;
		if(list==null||list.isEmpty()){
			activity.emptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		activity.moreList.setAdapter(new NewsListAdapter(activity, list, activity.moreList));
	}
}
