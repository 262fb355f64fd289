package com.news.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The app's SQLite adapter. The tasks hand it what they fetched (each call replaces the rows it
 * covers), and the screens read the cache, collections and OAuth accounts from it.
 */
public class NewsCallback {
	private final NewsDbHelper helper;
	private SQLiteDatabase db;

	public NewsCallback(Context context) {
		helper = new NewsDbHelper(context);
	}

	public NewsCallback open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * Replaces the cached articles of one category.
	 */
	public void onArticles(List cvs, int category) {
		replace("news", "Category=?", new String[] { String.valueOf(category) }, cvs);
	}

	public void onHeadNews(List cvs) {
		replace("headnews", null, null, cvs);
	}

	public void onTopics(List cvs) {
		replace("topics", null, null, cvs);
	}

	public void onCollections(List cvs) {
		replace("collections", null, null, cvs);
	}

	private void replace(String table, String where, String[] args, List cvs) {
		db.beginTransaction();
		try {
			db.delete(table, where, args);
			for (int i = 0; i < cvs.size(); i++) {
				db.insert(table, null, (ContentValues) cvs.get(i));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public Cursor fetchNewsByCategory(int category) {
		return db.query("news", new String[] { "ContentID", "Title", "DateAdded" }, "Category=?",
				new String[] { String.valueOf(category) }, null, null, "_id");
	}

	public Cursor fetchBannerImages() {
		return db.query("headnews", null, null, null, null, null, "_id");
	}

	public Cursor fetchTopics() {
		return db.query("topics", null, null, null, null, null, "_id");
	}

	/**
	 * The saved collections, already on the first row.
	 */
	public Cursor queryCollections() {
		Cursor c = db.query("collections", null, null, null, null, null, "_id");
		c.moveToFirst();
		return c;
	}

	public long insertCollection(ContentValues values) {
		return db.insert("collections", null, values);
	}

	public void deleteCollections() {
		db.delete("collections", null, null);
	}

	public Cursor queryOAuth(String type) {
		return db.query("oauth", null, "type=?", new String[] { type }, null, null, null);
	}

	public long insertOAuth(ContentValues values) {
		return db.insert("oauth", null, values);
	}

	public void deleteOAuth(String type) {
		db.delete("oauth", "type=?", new String[] { type });
	}

	/**
	 * Empties the cached articles, banners and topics.
	 */
	public void clearCache() {
		db.delete("news", null, null);
		db.delete("headnews", null, null);
		db.delete("topics", null, null);
	}
}
