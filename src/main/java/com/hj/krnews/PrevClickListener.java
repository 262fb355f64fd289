/*
 * Steps position down by one while it is above zero, then has the activity redisplay; at index 0
 * the first-article toast shows instead.
 */
package com.hj.krnews;

import android.view.View;

/** Previous button: the article before, if any. */
class PrevClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	PrevClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.position > 0) {
			activity.position--;
			activity.showCurrentItem();
		} else {
			activity.shortToast(R.string.article_first);
		}
	}
}
