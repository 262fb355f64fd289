package com.hj.krnews;

import android.view.View;

/** Share button: the share choices. */
class LikeClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	LikeClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NewsShowActivity.showShareDialog(activity);
	}
}
