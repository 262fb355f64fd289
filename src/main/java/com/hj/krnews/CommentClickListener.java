/*
 * It only reveals the input panel; CommentSubmitTask hides it again after a successful send.
 */
package com.hj.krnews;

import android.view.View;

/** Comment button: shows the comment input. */
class CommentClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	CommentClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.inputPanel.setVisibility(View.VISIBLE);
	}
}
