package com.news.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of the exit dialog: finishes the activity it was given.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
