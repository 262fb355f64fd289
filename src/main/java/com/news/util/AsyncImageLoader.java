package com.news.util;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/** Loads images by URL in the background and keeps them in a cache shared by all loaders. */
public class AsyncImageLoader {
	static final Map imageCache = new HashMap();

	public static void clearCache() {
		imageCache.clear();
	}

	/** Returns the cached image, or null after starting a load that calls back on the main thread. */
	public Drawable loadDrawable(String url, long contentId, ImageCallback callback) {
		Drawable drawable = (Drawable) imageCache.get(url);
		if (drawable == null) {
			new ImageLoadTask(url, contentId, callback).execute();
		}
		return drawable;
	}

	public interface ImageCallback {
		void imageLoaded(Drawable drawable, long contentId);
	}
}
