package com.hj.krnews;

import android.view.View;

/** The login screen's back button: abandons the login. */
class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.cancelLogin();
	}
}
