/*
 * Replaces the parent's params with the single current request parameter; on success it swaps in a
 * new list and adapter, and on failure the old list and adapter stay and a toast shows.
 */
package com.hj.krnews;

import android.view.View;

import com.news.task.TimeListTask;
import com.news.util.IoUtil;
import com.news.util.NewsListAdapter;

import java.util.List;

/**
 * Loads the newest articles (up to now) into LatestActivity's list.
 */
class LatestLoadTask extends TimeListTask {
	final LatestActivity activity;

	LatestLoadTask(LatestActivity activity) {
		this.activity=activity;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return super.doInBackground(new String[]{IoUtil.getRequestParam()});
	}
	@Override
	protected void onPostExecute(Object result) {
		if(result!=null){
			activity.newsList=(List) result;
			activity.latestAdapter=new NewsListAdapter(activity, activity.newsList, activity.listView);
			activity.listView.setAdapter(activity.latestAdapter);
		}else{
			activity.shortToast(R.string.load_failed);
		}
		// These run on both paths, so a failed pull still ends the refresh spinner and hides the
		// progress bar.
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
