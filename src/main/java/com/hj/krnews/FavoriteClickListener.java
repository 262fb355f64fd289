/*
 * An empty or null user id starts LoginActivity for request 100; otherwise CollectionAddTask runs
 * with (user id, current ContentInfo), the order in which that task reads its params.
 */
package com.hj.krnews;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/** Collect button: login first, else adds the article to the collections. */
class FavoriteClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	FavoriteClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.userId)) {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
		} else {
			new CollectionAddTask(activity).execute(activity.userId, activity.contentInfo);
		}
	}
}
