package com.hj.krnews;

import android.view.View;

/** The sign-in page's back button: closes it. */
class OauthCloseListener implements View.OnClickListener {
	final OauthActivity activity;

	OauthCloseListener(OauthActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
