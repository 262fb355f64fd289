/*
 * The tag "bind" marks a stored Sina binding: a click then deletes the stored sina OAuth row and
 * resets the button; otherwise it creates a fresh auth helper and opens OauthActivity for a
 * result.
 */
package com.hj.krnews;

import android.content.Intent;
import android.view.View;

import com.news.util.SinaAuthHelper;

/** Unbinds Sina when bound, else opens its authorize page for request 100. */
class BindSinaClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	BindSinaClickListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ("bind".equals(v.getTag())) {
			activity.dbAdapter.deleteOAuth("sina");
			activity.bindSinaButton.setText(R.string.bind_sina);
			// Clearing the tag makes the next click take the authorize path.
			activity.bindSinaButton.setTag(null);
		} else {
			activity.authHelper = new SinaAuthHelper();
			Intent intent = new Intent(activity, OauthActivity.class);
			intent.putExtra("url", SinaAuthHelper.AUTHORIZE_URL);
			// OauthWebViewClient ends that screen with result code 22 and the callback URL as
			// data.
			activity.startActivityForResult(intent, 100);
		}
	}
}
