package com.hj.krnews;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the article hides the comment input. */
class ScrollTouchListener implements View.OnTouchListener {
	final NewsShowActivity activity;

	ScrollTouchListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		activity.inputPanel.setVisibility(View.GONE);
		return false;
	}
}
