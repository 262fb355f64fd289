/*
 * Shows a registration page in a WebView with JavaScript and plugins enabled, and passes its page
 * callbacks to RegisterWebViewClient. The back key finishes the activity instead of stepping back
 * through web history.
 */
package com.hj.krnews;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class RegisterActivity extends BaseActivity {

	public static String REGISTER_URL = "https://pass.example/signup/mobile/register.aspx?source=android_hj_new_kr";
	public static final String SOURCE = "android_hj_new_kr";
	ProgressBar progressBar;
	private WebView webView;

	String pendingUrl = null;

	/**
	 * The client is built during construction, before onCreate runs, so it receives the activity
	 * before any of its views exist.
	 */
	private WebViewClient webClient = new RegisterWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registe);

		webView = (WebView) findViewById(R.id.registerWebView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setNeedInitialFocus(false);
		webView.setWebViewClient(webClient);

		webView.loadUrl(REGISTER_URL);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back closes the whole screen even when the WebView has pages it could go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

}
