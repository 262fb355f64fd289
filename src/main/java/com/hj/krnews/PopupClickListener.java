/*
 * It only hides the view; the comment list already loaded stays on the activity.
 */
package com.hj.krnews;

import android.view.View;

/** Popup close button: hides the popup. */
class PopupClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	PopupClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.popupView.setVisibility(View.GONE);
	}
}
