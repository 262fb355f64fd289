package com.hj.krnews;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the clicked catalogue article, with the category's name as the mode.
 */
class CatalogueItemClickListener implements AdapterView.OnItemClickListener {
	final CatalogueActivity activity;

	CatalogueItemClickListener(CatalogueActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.startNewsShowActivity(position-activity.listView.getHeaderViewsCount(), activity.newsList,
				activity.categoryButton.getText().toString());
	}
}
