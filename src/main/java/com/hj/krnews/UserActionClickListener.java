/*
 * Chooses by the stored user id: an empty or missing id starts login for a result; otherwise the
 * click logs out.
 */
package com.hj.krnews;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/** Logs in (LoginActivity for request 99) when logged out, else logs out. */
class UserActionClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	UserActionClickListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.getStoredUserId())) {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), 99);
		} else {
			// Logging out clears the whole userInfo preferences file and the saved collections,
			// then resets the screen to its logged-out look with the sign-up button shown.
			activity.getSharedPreferences("userInfo", 0).edit().clear().commit();
			activity.dbAdapter.deleteCollections();
			activity.userNameView.setText(R.string.no_login);
			activity.unbindButton.setVisibility(View.VISIBLE);
			activity.userActionButton.setText(R.string.login);
		}
	}
}
