package com.hj.krnews;

import android.graphics.drawable.Drawable;

import com.news.util.AsyncImageLoader;

/** Shows a loaded banner image if the banner still shows the same article. */
class BannerImageCallback implements AsyncImageLoader.ImageCallback {
	private final RecommendActivity activity;

	BannerImageCallback(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Drawable drawable, long contentId) {
		if (Long.valueOf(contentId).equals(activity.bannerImage.getTag())) {
			activity.bannerImage.setImageDrawable(drawable);
		}
	}
}
