package com.news.util;

import android.os.Handler;

import java.util.TimerTask;

/** Sends the handler a message on each run. */
public class RefreshTimerTask extends TimerTask {
	public static final int REFRESH = 2;
	private final Handler handler;

	public RefreshTimerTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(REFRESH);
	}
}
