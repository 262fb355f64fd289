package com.hj.krnews;

import android.view.View;

/** The account screen's back button: closes it. */
class AccountBackClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	AccountBackClickListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
