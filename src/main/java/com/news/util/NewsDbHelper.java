/*
 * Builds the app's SQLite database at version 1 and creates its five tables the first time it is
 * opened. Each table has an autoincrement _id, and the NewsCallback fetch methods sort by it to
 * keep rows in insertion order.
 */
package com.news.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the app's database: cached articles by category, head news, topics, the user's
 * collections and the bound OAuth accounts.
 */
class NewsDbHelper extends SQLiteOpenHelper {

	NewsDbHelper(Context context) {
		super(context, "krnews.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Category ties each cached article to its list, so NewsCallback can replace one
		// category's rows alone.
		db.execSQL("CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, Category INTEGER, ContentID INTEGER, Title TEXT, DateAdded TEXT)");
		db.execSQL("CREATE TABLE headnews (_id INTEGER PRIMARY KEY AUTOINCREMENT, ContentID INTEGER, ImageLink TEXT, ImageTitle TEXT, ImageUrl TEXT)");
		db.execSQL("CREATE TABLE topics (_id INTEGER PRIMARY KEY AUTOINCREMENT, TopicID INTEGER, TopicTitle TEXT, IconUrl TEXT, IsActive INTEGER, DateAdded TEXT, ArticleCount INTEGER, Type INTEGER, Langs TEXT, Alias TEXT)");
		db.execSQL("CREATE TABLE collections (_id INTEGER PRIMARY KEY AUTOINCREMENT, CollectionID INTEGER, ContentID INTEGER, DateAdded TEXT, Title TEXT)");
		db.execSQL("CREATE TABLE oauth (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, token TEXT, token_secret TEXT, oauth_name TEXT)");
	}

	/**
	 * Raising the version past 1 would run this empty method and leave every table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
