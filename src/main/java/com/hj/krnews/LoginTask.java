/*
 * Wraps the library login task: onPreExecute keeps a progress dialog on the activity, the parent
 * does the request, and onPostExecute dismisses the dialog and maps the integer result, with 1
 * finishing as logged in, 0 meaning wrong credentials and any other value a general failure.
 */
package com.hj.krnews;

import android.app.ProgressDialog;
import android.content.Context;

import com.news.util.NewsCallback;

import java.util.Arrays;

/** LoginActivity's login: a progress dialog while it runs, then the result. */
class LoginTask extends com.news.task.LoginTask {
	final LoginActivity activity;

	LoginTask(Context context, LoginActivity activity, NewsCallback listener) {
		super(context, listener);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.logging_in));
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// execute() passes an Object[]; the parent wants a String[].
		return super.doInBackground(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.progressDialog.dismiss();
		// Unboxing here needs a non-null Integer from the parent's doInBackground.
		switch ((Integer) result) {
		case 1:
			LoginActivity.finishLoggedIn(activity);
			break;
		case 0:
			activity.shortToast(R.string.login_wrong);
			break;
		default:
			activity.shortToast(R.string.login_failed);
		}
	}
}
