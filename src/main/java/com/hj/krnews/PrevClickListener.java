package com.hj.krnews;

import android.view.View;

/** Title button: closes the article. */
class PrevClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	PrevClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
