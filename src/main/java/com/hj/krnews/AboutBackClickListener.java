package com.hj.krnews;

import android.view.View;

/**
 * The about screen's back button: closes the screen.
 */
class AboutBackClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackClickListener(AboutActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
