package com.hj.krnews;

import com.news.task.AllTopicsTask;
import com.news.util.NewsCallback;

/** Fetches all topics into the topics table at startup, through its own database connection. */
class StartupTask extends AllTopicsTask {
	private final NewsCallback dbAdapter;

	StartupTask(MainTabActivity activity) {
		this(new NewsCallback(activity).open());
	}

	private StartupTask(NewsCallback dbAdapter) {
		super(dbAdapter);
		this.dbAdapter = dbAdapter;
	}

	@Override
	protected void onPostExecute(Object result) {
		dbAdapter.close();
	}

	@Override
	protected void onCancelled() {
		dbAdapter.close();
	}
}
