/*
 * Posts the typed comment through CommentSubmitTask with the article id and the user id, or with
 * an empty user id when anonymous is checked.
 */
package com.hj.krnews;

import android.view.View;

/** Send button: posts the comment (anonymous when checked). */
class SubmitClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	SubmitClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new CommentSubmitTask(activity).execute(Long.toString(activity.contentInfo.contentId),
				activity.anonymousCheck.isChecked() ? "" : activity.userId,
				activity.commentInput.getText().toString());
	}
}
