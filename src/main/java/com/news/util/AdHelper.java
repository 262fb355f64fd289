package com.news.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics for the ad bar.
 */
public class AdHelper {
	public static void onAdClosed(Context context) {
		MobclickAgent.onEvent(context, "ad_closed");
	}
}
