package com.news.data;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Counts the seconds read (a tick a second); stop() reports them. */
public class ReadRecorder {
	private final Context context;
	private int seconds = 0;

	public ReadRecorder(Context context) {
		this.context = context;
	}

	public void tick() {
		seconds++;
	}

	public void stop() {
		MobclickAgent.onEvent(context, "read_seconds", String.valueOf(seconds));
	}
}
