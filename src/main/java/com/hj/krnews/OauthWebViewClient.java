/*
 * Non-callback URLs load normally in the view, while a callback URL goes back to the caller as
 * result code 22 with the URL as data and the screen closes. onPageStarted runs the same check
 * because a loadUrl call does not pass through shouldOverrideUrlLoading.
 */
package com.hj.krnews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.news.util.SinaAuthHelper;

/** The sign-in page's client: progress while loading; the callback ends the screen. */
class OauthWebViewClient extends WebViewClient {
	final OauthActivity activity;

	OauthWebViewClient(OauthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!SinaAuthHelper.isCallback(url)) {
			return false;
		}
		activity.setResult(22, new Intent().setData(Uri.parse(url)));
		activity.finish();
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
