/*
 * position is zero-based over total articles, so with total 5 the last step lands on 4; past that
 * a toast shows.
 */
package com.hj.krnews;

import android.view.View;

/** Next button: the article after, if any. */
class NextClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	NextClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.position < activity.total - 1) {
			activity.position++;
			activity.showCurrentItem();
		} else {
			activity.shortToast(R.string.article_last);
		}
	}
}
