package com.hj.krnews;

import android.view.View;

/** The collections screen's back button: closes it. */
class CollectBackClickListener implements View.OnClickListener {
	final CollectActivity activity;

	CollectBackClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
