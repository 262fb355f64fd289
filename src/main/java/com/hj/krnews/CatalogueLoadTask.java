package com.hj.krnews;

import android.view.View;

import com.news.model.ArticleList;
import com.news.task.CategoryListTask;
import com.news.util.IoUtil;
import com.news.util.NewsListAdapter;

/**
 * Loads the picked category's articles (up to now) into CatalogueActivity's list.
 */
class CatalogueLoadTask extends CategoryListTask {
	final CatalogueActivity activity;

	CatalogueLoadTask(CatalogueActivity activity) {
		super(null, false);
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return super.doInBackground(new String[]{"cateID", (String) params[1], IoUtil.getRequestParam()});
	}
	@Override
	protected void onPostExecute(Object result) {
		if(result!=null){
			activity.newsList=((ArticleList) result).getArticles();
			activity.catalogueAdapter=new NewsListAdapter(activity, activity.newsList, activity.listView);
			activity.listView.setAdapter(activity.catalogueAdapter);
		}else{
			// None of the previous category's rows stay, and the next pick of this one loads again.
			activity.catalogueAdapter=null;
			activity.listView.setAdapter(null);
			activity.shortToast(R.string.load_failed);
		}
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
