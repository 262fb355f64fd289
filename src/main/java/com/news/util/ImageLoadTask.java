/*
 * Downloads one image on a background thread and, on success, stores it in AsyncImageLoader's
 * cache under its URL before calling back with the content id it was started for. A failed
 * download is logged and yields null, so the callback is not called and the image stays uncached.
 */
package com.news.util;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URL;

/** Downloads one image for AsyncImageLoader, caches it and hands it to the callback. */
class ImageLoadTask extends AsyncTask {
	private final String url;
	private final long contentId;
	private final AsyncImageLoader.ImageCallback callback;

	ImageLoadTask(String url, long contentId, AsyncImageLoader.ImageCallback callback) {
		this.url = url;
		this.contentId = contentId;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return Drawable.createFromStream(new URL(url).openStream(), url);
		} catch (Exception e) {
			Log.e("error", e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			AsyncImageLoader.imageCache.put(url, result);
			callback.imageLoaded((Drawable) result, contentId);
		}
	}
}
