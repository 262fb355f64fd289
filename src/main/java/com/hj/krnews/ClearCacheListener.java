package com.hj.krnews;

import android.content.DialogInterface;

import com.news.util.AsyncImageLoader;

/**
 * OK in the clear-cache dialog: drops the cached news, banners, topics and images.
 */
class ClearCacheListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	ClearCacheListener(MoreActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openDataBase();
		activity.dbAdapter.clearCache();
		activity.closeDataBase();
		AsyncImageLoader.clearCache();
		activity.shortToast(R.string.cache_cleared);
	}
}
