/*
 * Shows the topics tab as one list with two modes: the stored topics, read through a managed
 * cursor, and the articles of a picked topic. newsList marks the mode, with null meaning topics.
 * ThemeItemClickListener and ThemeTopicTask move the list to articles, while Back returns it to
 * topics.
 */
package com.hj.krnews;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.news.util.NewsListAdapter;

import java.util.List;

/** Topics tab: the stored topics, then the articles of the topic picked. */
public class ThemeActivity extends BaseActivityForTab {
	ListView listView;
	/** The shown topic's articles; null while the topics are shown. */
	List newsList;
	String topicTitle;

	final void loadTopics() {
		newsList = null;
		Cursor c = dbAdapter.fetchTopics();
		// The activity manages the cursor's lifecycle along with its own.
		startManagingCursor(c);
		listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, c,
				new String[] { "TopicTitle" }, new int[] { android.R.id.text1 }));
	}

	final void showArticles(List articles) {
		newsList = articles;
		listView.setAdapter(new NewsListAdapter(this, newsList, listView));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);
		openDataBase();
		listView = (ListView) findViewById(R.id.themeList);
		listView.setEmptyView(findViewById(R.id.themeEmpty));
		listView.setOnItemClickListener(new ThemeItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading only while topics show keeps an open article list when the user comes back
		// from an article.
		if (newsList == null) {
			loadTopics();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In article mode, Back returns to the topics and consumes the key instead of leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK && newsList != null) {
			loadTopics();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		closeDataBase();
		super.onDestroy();
	}
}
