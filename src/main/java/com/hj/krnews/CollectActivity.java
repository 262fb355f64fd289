/*
 * Favorites screen. It reads saved collections from the local database into two index-aligned
 * lists: CollectionItem rows for the adapter, and bare Article records with id and title for
 * opening items. onStart reloads each time the screen becomes visible, but only when a user name
 * is stored; otherwise a toast asks the user to log in and the previous lists stay. The database
 * is opened in onCreate and closed in onDestroy, which brackets every load.
 */
package com.hj.krnews;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.news.model.Article;
import com.news.model.CollectionItem;
import com.news.util.CollectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivityForList {
	ProgressBar progressBar;
	ImageButton deleteButton;
	private Button backButton;
	private TextView emptyView;
	private ListView listView;
	private List collectList=new ArrayList();
	List newsList=new ArrayList();

	/**
	 * Both lists are cleared first so that repeated onStart calls don't duplicate entries.
	 */
	final void loadCollection(){
		collectList.clear();
		newsList.clear();
		Cursor collections=dbAdapter.queryCollections();
		int count=collections.getCount();
		if(count>0){
			CollectionItem collection;
			Article news;
			// The loop reads the current row before its first moveToNext, so queryCollections must
			// return the cursor already on the first row. Exactly getCount rows are read.
			for(int i=0;i<count;i++){
				collection=new CollectionItem();
				collection.setContentId(collections.getLong(collections.getColumnIndex("ContentID")));
				collection.setDateAdded(collections.getString(collections.getColumnIndex("DateAdded")));
				collection.setTitle(collections.getString(collections.getColumnIndex("Title")));
				collection.setCollectionId(collections.getLong(collections.getColumnIndex("CollectionID")));
				collectList.add(collection);

				news=new Article();
				news.setContentId(collection.getContentId());
				news.setTitle(collection.getTitle());
				newsList.add(news);

				collections.moveToNext();
			}
			// A fresh adapter is set on each load rather than updating the old one.
			listView.setAdapter(new CollectionAdapter(this, collectList));
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			// An empty result swaps the list for the empty-text view.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		collections.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_activity);
        emptyView=(TextView) findViewById(R.id.collectEmptyTextView);
        openDataBase();
        backButton=(Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new CollectBackClickListener(this));
        deleteButton=(ImageButton) findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        progressBar=(ProgressBar) findViewById(R.id.collectProgress);
        listView=(ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new CollectItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		closeDataBase();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		if(TextUtils.isEmpty(getUserName())){
			Toast.makeText(this, R.string.loginFirst, Toast.LENGTH_SHORT).show();
		}else{
		loadCollection();
		}
		super.onStart();
	}
}
