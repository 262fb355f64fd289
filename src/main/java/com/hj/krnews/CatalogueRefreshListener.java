package com.hj.krnews;

import com.news.controls.PullToRefreshListView;

/**
 * A pull on the catalogue list reloads the current category.
 */
class CatalogueRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final CatalogueActivity activity;

	CatalogueRefreshListener(CatalogueActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onRefresh() {
		activity.loadCatalogue();
	}
}
