package com.hj.krnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The sign-up page's client: progress while loading; a URL naming an account ends the screen. */
class RegisterWebViewClient extends WebViewClient {
	final RegisterActivity activity;

	RegisterWebViewClient(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String account = uri.isHierarchical() ? uri.getQueryParameter("account") : null;
		if (account == null) {
			return false;
		}
		activity.setResult(19, new Intent().putExtra("account", account));
		activity.finish();
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		// A redirect may arrive here without shouldOverrideUrlLoading.
		shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
