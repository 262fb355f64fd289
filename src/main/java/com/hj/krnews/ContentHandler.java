/*
 * Handles two kinds of message: the comment bar's request starts a CommentLoadTask for the current
 * article and shows the popup, and the one-second timer message counts a tick.
 */
package com.hj.krnews;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.news.controls.CommentBar;
import com.news.util.RefreshTimerTask;

/** Comment bar request: comments popup; timer tick: a second read. */
class ContentHandler extends Handler {
	final NewsShowActivity activity;

	ContentHandler(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == CommentBar.SHOW_COMMENTS) {
			activity.commentTask = new CommentLoadTask(activity);
			activity.commentTask.execute(Long.toString(activity.contentInfo.contentId));
			activity.popupView.setVisibility(View.VISIBLE);
		} else if (msg.what == RefreshTimerTask.REFRESH && activity.readRecorder != null) {
			activity.readRecorder.tick();
		}
	}
}
