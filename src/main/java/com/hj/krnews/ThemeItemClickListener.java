/*
 * Routes a tap by the activity's mode. In topic mode the row is a topics cursor row: its title is
 * kept, and its TopicID is fetched by ThemeTopicTask with now as the request's end time. In
 * article mode the tapped position opens under the kept title.
 */
package com.hj.krnews;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.news.util.IoUtil;

/** On the topics tab: a topic loads its articles; an article opens. */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	private final ThemeActivity activity;

	ThemeItemClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.newsList == null) {
			Cursor c = (Cursor) parent.getItemAtPosition(position);
			activity.topicTitle = c.getString(c.getColumnIndex("TopicTitle"));
			new ThemeTopicTask(activity).execute(new String[] { IoUtil.getRequestParam(),
					c.getString(c.getColumnIndex("TopicID")) });
		} else {
			activity.startNewsShowActivity(position, activity.newsList, activity.topicTitle);
		}
	}
}
