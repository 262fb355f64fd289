/*
 * Uses the application context for the analytics event; the feedback activity passed to onSubmitFB
 * is ignored.
 */
package com.hj.krnews;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackListener;

/**
 * Counts each submitted feedback as an analytics event.
 */
class FeedbackListener implements UMFeedbackListener {
	final MoreActivity activity;

	FeedbackListener(MoreActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onSubmitFB(Activity feedbackActivity) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "feedback_submitted");
	}
}
