package com.hj.krnews;

import android.content.Intent;
import android.view.View;

/** The register button: opens the sign-up screen for request 1. */
class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 1);
	}
}
