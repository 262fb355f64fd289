/*
 * One listener type serves two screens; the constructor used fixes which, and onItemClick branches
 * on the activity's runtime type.
 */
package com.hj.krnews;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** Opens an article of the latest list, on the recommend screen or the latest tab. */
class LatestItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseActivityForList activity;

	LatestItemClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	LatestItemClickListener(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header views come first in a ListView, so with one header a click at position 1 is index
		// 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// The latest tab passes the index without a range check, while the recommend screen skips
		// negative indexes, which are clicks on its banner header.
		if (activity instanceof LatestActivity) {
			activity.startNewsShowActivity(index, ((LatestActivity) activity).newsList,
					activity.getString(R.string.broadLatest));
		} else if (index >= 0) { // not the banner header
			RecommendActivity recommend = (RecommendActivity) activity;
			recommend.startNewsShowActivity(index, recommend.latestItems,
					recommend.getString(recommend.categoryNameIds[0]));
		}
	}
}
