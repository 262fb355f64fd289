package com.hj.krnews;

import android.view.View;

/**
 * The recommend-more screen's back button: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final RecommendMoreActivity activity;

	BackClickListener(RecommendMoreActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
