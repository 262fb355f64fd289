/*
 * Delegates to the static LoginActivity.startLogin, the same entry the password field's IME action
 * uses.
 */
package com.hj.krnews;

import android.view.View;

/** The login button: starts the login. */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		LoginActivity.startLogin(activity);
	}
}
