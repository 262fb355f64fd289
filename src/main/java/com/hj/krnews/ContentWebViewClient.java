/*
 * Loading the URL in the same view and returning true keeps the link from being handed to another
 * app.
 */
package com.hj.krnews;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the article's links in its WebView. */
class ContentWebViewClient extends WebViewClient {
	final NewsShowActivity activity;

	ContentWebViewClient(NewsShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
