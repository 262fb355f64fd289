package com.hj.krnews;

import android.view.View;

/** Comment button: shows the comment input. */
class ShareClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	ShareClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.inputPanel.setVisibility(View.VISIBLE);
	}
}
