/*
 * Shows the about screen: it fills the version label with the app's version name and hands the
 * back button a listener that is given this activity.
 */
package com.hj.krnews;

import android.os.Bundle;
import android.widget.TextView;

import com.news.util.VersionUtil;

public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_activity);
		((TextView)findViewById(R.id.versionNumbverView)).setText(VersionUtil.getVersionName(this));
		findViewById(R.id.aboutBackButton).setOnClickListener(new AboutBackClickListener(this));
	}
}
