/*
 * Lists further recommendations, which MoreTask loads when a network connection is active;
 * otherwise it shows a no-network toast and starts nothing. It records whether the screen is 240
 * dpi in isHighDensity. isHighDensity, moreList and emptyLayout are package-private.
 */
package com.hj.krnews;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class RecommendMoreActivity extends BaseActivity {
	private Button backButton;
	ListView moreList;
	RelativeLayout emptyLayout;
	boolean isHighDensity = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_more);
		backButton = (Button) findViewById(R.id.moreBackButton);
		backButton.setOnClickListener(new BackClickListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 240 dpi = hdpi screens
		if (metrics.densityDpi == 240) {
			this.isHighDensity = true;
		}
		moreList = (ListView) findViewById(R.id.moreList);
		emptyLayout = (RelativeLayout) findViewById(R.id.moreEmptyLayout);
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isAvailable.
		if (info != null && info.isAvailable()) {

			new MoreTask(this).execute();
		} else {
			this.shortToast(R.string.nonetwork);
		}
	}

}
