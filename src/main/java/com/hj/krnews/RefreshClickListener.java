package com.hj.krnews;

import android.view.View;

/** The refresh button: reloads the list, on the recommend screen or the latest tab. */
class RefreshClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	RefreshClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	RefreshClickListener(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof LatestActivity) {
			((LatestActivity) activity).loadLatest();
		} else {
			((RecommendActivity) activity).refreshCategory();
		}
	}
}
