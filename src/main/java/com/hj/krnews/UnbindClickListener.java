/*
 * Request code 98 differs from the 99 that UserActionClickListener uses for login, so the two
 * results can be told apart.
 */
package com.hj.krnews;

import android.content.Intent;
import android.view.View;

/** The sign-up button: opens RegisterActivity for request 98. */
class UnbindClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	UnbindClickListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 98);
	}
}
