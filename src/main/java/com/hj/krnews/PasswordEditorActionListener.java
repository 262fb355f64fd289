package com.hj.krnews;

import android.view.KeyEvent;
import android.widget.TextView;

/** The password field's IME action: starts the login. */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;

	PasswordEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		LoginActivity.startLogin(activity);
		return true;
	}
}
