/*
 * A settings-and-extras tab screen whose eight buttons all send their clicks to one onClick switch
 * on the view id. Most buttons open another activity, and two of them log an analytics event
 * first. The rest open the feedback screen, show an app-exchange wall, confirm a cache clear,
 * check for updates when a network is available, or share the app.
 */
package com.hj.krnews;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.news.util.NewsApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

public class MoreActivity extends BaseActivityForTab implements View.OnClickListener {

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		// The activity is the single listener for all eight buttons, so a new button needs both a
		// registration here and a matching case in onClick.
		findViewById(R.id.AccountButton).setOnClickListener(this);
		findViewById(R.id.CollectButton).setOnClickListener(this);
		findViewById(R.id.AuthorButton).setOnClickListener(this);
		findViewById(R.id.FBButton).setOnClickListener(this);
		findViewById(R.id.AppButton).setOnClickListener(this);
		findViewById(R.id.CacheButton).setOnClickListener(this);
		findViewById(R.id.UpdateButton).setOnClickListener(this);
		findViewById(R.id.ShareButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.AccountButton:
			startActivity(new Intent(this, AccountSettingActivity.class));
			break;
		case R.id.CollectButton:
			MobclickAgent.onEvent(getApplicationContext(), "个人收藏页面");
			startActivity(new Intent(this, CollectActivity.class));
			break;
		case R.id.AuthorButton:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.FBButton:
			UMFeedbackService.setGoBackButtonVisible();
			// The back button and the listener are configured before openUmengFeedbackSDK, the
			// call that shows the feedback screen.
			UMFeedbackService.setFeedBackListener(new FeedbackListener(this));
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;

		case R.id.AppButton:
			MobclickAgent.onEvent(getApplicationContext(), "精品应用页面");

			ExchangeDataService exchangeService = new ExchangeDataService();
			exchangeService.autofill = 0;
			ImageView iv = new ImageView(this);
			// 7: list-insert exchange view type
			new ExchangeViewManager(this, exchangeService).addView(7, iv, getResources().getDrawable(R.drawable.btn_appwall));
			// The ImageView is never attached to the layout. Making it clickable and calling
			// performClick runs any click listener the exchange manager set on it, so the wall
			// opens at once without a tap.
			iv.setClickable(true);
			iv.performClick();

			break;
		case R.id.CacheButton: {
			// The clearing is done only by ClearCacheListener on the positive button. The negative
			// button passes null, so it just dismisses the dialog.
			new AlertDialog.Builder(this).setTitle(R.string.more_alert_cache).setPositiveButton(
					R.string.btn_ok, new ClearCacheListener(this)).setNegativeButton(R.string.btn_cancel, null)
					.show();
		}
			break;
		case R.id.UpdateButton:
			// An UpdateCheckTask is created only when NewsApi reports a network; otherwise a short
			// toast appears and no task is started.
			if (NewsApi.isNetworkAvailable(this))
				new UpdateCheckTask(this).execute();
			else
				this.shortToast(R.string.nonetwork);
			break;
		case R.id.ShareButton:
			NewsApi.shareApp(this);
			break;
		default:
			break;
		}
	}

}
