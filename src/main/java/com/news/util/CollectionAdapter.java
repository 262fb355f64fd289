/*
 * Adapts a list of CollectionItem objects to a ListView, one two-line row each, with the title
 * above the date. The list is held by reference, so changes to it show once the adapter is
 * notified.
 */
package com.news.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.news.model.CollectionItem;

import java.util.List;

/** The saved collections as rows of title and date. */
public class CollectionAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List list;

	public CollectionAdapter(Context context, List list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// A row's id is just its position, not the collection id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated from the platform's two-line layout only
		// when none is given.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CollectionItem item = (CollectionItem) list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDateAdded());
		return convertView;
	}
}
