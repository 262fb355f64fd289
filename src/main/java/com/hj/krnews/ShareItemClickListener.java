/*
 * Turns a picked share choice into an Intent that carries the article's share text, built from the
 * shown title and content id, and starts it.
 */
package com.hj.krnews;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** A share choice: sends the share text by SMS, email or other. */
class ShareItemClickListener implements DialogInterface.OnClickListener {
	final NewsShowActivity activity;

	ShareItemClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		String text = NewsShowActivity.buildShareText(activity, activity.contentTitle, activity.contentInfo.contentId);
		Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
		// Choice 0 replaces the plain send with an sms: intent whose body is the text, choice 1
		// types the send as email, and any other choice wraps plain text in a chooser.
		if (which == 0) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:")).putExtra("sms_body", text);
		} else if (which == 1) {
			intent.setType("message/rfc822");
		} else {
			intent = Intent.createChooser(intent.setType("text/plain"), activity.getString(R.string.share_title));
		}
		activity.startActivity(intent);
	}
}
