/*
 * Loads the URL given in the "url" extra into a WebView with JavaScript and plugins enabled. The
 * page callbacks go to OauthWebViewClient, progressBar is left package-private, and the close
 * button is handled by OauthCloseListener.
 */
package com.hj.krnews;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

public class OauthActivity extends BaseActivity {

	ProgressBar progressBar;
	private WebView webView;
	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauth);
		closeButton = (Button) findViewById(R.id.backBtn);
		closeButton.setOnClickListener(new OauthCloseListener(this));

		progressBar = (ProgressBar) findViewById(R.id.oauthProgress);

		// This is null when the launching intent has no "url" extra.
		String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.oauthWebView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setNeedInitialFocus(false);

		WebViewClient client = new OauthWebViewClient(this);
		webView.setWebViewClient(client);
		webView.loadUrl(url);
	}
}
