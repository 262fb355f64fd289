// Stand-in for the analytics SDK: logs only, no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
		Log.d("MobclickAgent", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "onPause " + context);
	}

	public static void onEvent(Context context, String event) {
		Log.d("MobclickAgent", "onEvent " + event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d("MobclickAgent", "onEvent " + event + " " + label);
	}
}
