/*
 * Subtracts the header views from the click position to index hotItems, and takes the mode name
 * from categoryNameIds at currentCategory minus 1000, so category 1003 uses entry 3.
 */
package com.hj.krnews;

import android.widget.AdapterView;
import android.view.View;

/** Opens an article of the current category tab's list. */
class HotItemClickListener implements AdapterView.OnItemClickListener {
	private final RecommendActivity activity;

	HotItemClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.startNewsShowActivity(position - activity.hotList.getHeaderViewsCount(), activity.hotItems,
				activity.getString(activity.categoryNameIds[activity.currentCategory - 1000]));
	}
}
