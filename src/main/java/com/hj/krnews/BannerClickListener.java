/*
 * Each click starts RecommendMoreActivity from the recommend screen, with no extras.
 */
package com.hj.krnews;

import android.content.Intent;
import android.view.View;

/** Opens the hot list screen. */
class BannerClickListener implements View.OnClickListener {
	private final RecommendActivity activity;

	BannerClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RecommendMoreActivity.class));
	}
}
