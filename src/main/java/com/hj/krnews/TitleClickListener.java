/*
 * Finishing the article screen from its title button returns the user to the screen beneath it.
 */
package com.hj.krnews;

import android.view.View;

/** Title button: closes the article. */
class TitleClickListener implements View.OnClickListener {
	final NewsShowActivity activity;

	TitleClickListener(NewsShowActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
