package com.hj.krnews;

import android.view.View;

/**
 * The category button: leaves the list and shows the category picker again.
 */
class CategoryBackClickListener implements View.OnClickListener {
	final CatalogueActivity activity;

	CategoryBackClickListener(CatalogueActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.listView.setVisibility(View.GONE);
		activity.categoryButton.setVisibility(View.GONE);
		activity.menuButton.setVisibility(View.GONE);
		activity.categoryLayout.setVisibility(View.VISIBLE);
	}
}
