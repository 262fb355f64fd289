/*
 * Passes the row position straight through with the whole collection list, so the article screen
 * pages through the collections; unlike the catalogue and hot lists, no header count is
 * subtracted.
 */
package com.hj.krnews;

import android.view.View;
import android.widget.AdapterView;

/** A collection row: opens that article. */
class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final CollectActivity activity;

	CollectItemClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.startNewsShowActivity(position, activity.newsList, activity.getString(R.string.collect_title));
	}
}
