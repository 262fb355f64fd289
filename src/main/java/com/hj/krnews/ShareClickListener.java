/*
 * Opens the share choices for the shown article by passing the button's click to
 * NewsShowActivity.showShareDialog.
 */
package com.hj.krnews;

import android.view.View;

/** Share button: the share choices. */
class ShareClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	ShareClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NewsShowActivity.showShareDialog(activity);
	}
}
