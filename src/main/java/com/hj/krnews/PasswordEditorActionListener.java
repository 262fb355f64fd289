package com.hj.krnews;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The password field's IME action: starts the login. A hardware Enter sends the action for the key
 * going down and again for it coming up; only the first starts one.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;

	PasswordEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			LoginActivity.startLogin(activity);
		}
		return true;
	}
}
