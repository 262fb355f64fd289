package com.hj.krnews;

import android.view.View;

/**
 * The menu button: opens the catalogue's options menu.
 */
class MenuClickListener implements View.OnClickListener {
	final CatalogueActivity activity;

	MenuClickListener(CatalogueActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.openOptionsMenu();
	}
}
