/*
 * Shows a list of Article objects as rows holding each article's title and date. Count and item
 * come straight from the list, and the row id is the article's content id. A row passed back in as
 * convertView is refilled rather than inflated again.
 */
package com.news.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.krnews.R;
import com.news.model.Article;

import java.util.List;

/**
 * Rows of an article list: each article's title and date.
 */
public class NewsListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Raw list; getItemId and getView cast each element to Article, so any other element type
	 * throws ClassCastException there.
	 */
	private final List articles;

	public NewsListAdapter(Context context, List articles, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Example: an article with content id 1002 at position 0 gets id 1002, not 0.
		return ((Article) articles.get(position)).getContentId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.news_item, parent, false);
		Article article = (Article) articles.get(position);
		((TextView) row.findViewById(R.id.newsTitle)).setText(article.getTitle());
		((TextView) row.findViewById(R.id.newsDate)).setText(article.getDateAdded());
		return row;
	}
}
