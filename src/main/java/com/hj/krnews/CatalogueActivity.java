/*
 * Category tab. It shows a panel of four category items; picking one hides the panel, shows the
 * back and menu buttons, and loads that category's news through CatalogueLoadTask. currentCategory
 * is shared state: onClick updates it and loadCatalogue sends it with the server URL, so refreshes
 * reuse the last choice. The back key and the options menu both check whether categoryButton is
 * showing, which tells the list view apart from the panel.
 */
package com.hj.krnews;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.controls.PullToRefreshListView;
import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.NewsListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CatalogueActivity extends BaseActivityForTab implements View.OnClickListener{
	
	PullToRefreshListView listView;
	ProgressBar progressBar;

	ImageButton menuButton;
	LinearLayout categoryLayout;
	private RelativeLayout categoryItemOne,categoryItemTwo,categoryItemThree,categoryItemFour;
	Button categoryButton;
	NewsListAdapter catalogueAdapter;
	List newsList;
	/**
	 * Starts at 0, which matches none of the codes onClick assigns, so the first pick always
	 * triggers a load.
	 */
	int currentCategory=0;

	final void loadCatalogue() {
		// Offline, nothing is loaded and only a toast is shown.
		if(NewsApi.isNetworkAvailable(this)){
			new CatalogueLoadTask(this).execute(IoUtil.getServerUrl(),String.valueOf(currentCategory));
		}else{
			shortToast(R.string.no_network);
		}
	}
	@Override
	public void onClick(View v) {
		// Defaults to 15020, the code for item one, so that case only sets the label. A click from
		// any unlisted view would also get 15020 and keep the button's old text.
		int category=15020;
		switch(v.getId()){
		case R.id.categoryItemOne:
			categoryButton.setText(getString(R.string.categoryOne));
			break;
		case R.id.categoryItemTwo:
			category=15040;
			categoryButton.setText(getString(R.string.categoryTwo));
			break;
		case R.id.categoryItemThree:
			category=15070;
			categoryButton.setText(getString(R.string.categoryThree));
			break;
		case R.id.categoryItemFour:
			category=15010;
			categoryButton.setText(getString(R.string.categoryFour));
			break;
		}
		// The event is logged with the label set just above.
		MobclickAgent.onEvent(getApplicationContext(), "分类子类点击", categoryButton.getText().toString());
		categoryLayout.setVisibility(View.GONE);
		categoryButton.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.VISIBLE);
		// Re-picking the loaded category only shows the existing list; for example, picking item
		// two twice loads once. The adapter check forces a reload if an earlier load never set
		// one.
		if(category==currentCategory&&catalogueAdapter!=null){
			listView.setVisibility(View.VISIBLE);
		}else{
			currentCategory=category;
			loadCatalogue();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalogue_activity);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        menuButton=(ImageButton) findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new MenuClickListener(this));
        categoryLayout=(LinearLayout) findViewById(R.id.cataCategoryLayout);
		categoryItemOne=(RelativeLayout)findViewById(R.id.categoryItemOne);
		((TextView)categoryItemOne.findViewById(R.id.itemCategoryTextView)).setText(R.string.categoryOne);
		((ImageView)categoryItemOne.findViewById(R.id.itemCategoryImage)).setImageResource(R.drawable.cata_01);
		categoryItemOne.setOnClickListener(this);
		categoryItemTwo=(RelativeLayout)findViewById(R.id.categoryItemTwo);
		((TextView)categoryItemTwo.findViewById(R.id.itemCategoryTextView)).setText(R.string.categoryTwo);
		((ImageView)categoryItemTwo.findViewById(R.id.itemCategoryImage)).setImageResource(R.drawable.cata_02);
		categoryItemTwo.setOnClickListener(this);
		categoryItemThree=(RelativeLayout)findViewById(R.id.categoryItemThree);
		((TextView)categoryItemThree.findViewById(R.id.itemCategoryTextView)).setText(R.string.categoryThree);
		((ImageView)categoryItemThree.findViewById(R.id.itemCategoryImage)).setImageResource(R.drawable.cata_03);
		categoryItemThree.setOnClickListener(this);
		categoryItemFour=(RelativeLayout)findViewById(R.id.categoryItemFour);
		((TextView)categoryItemFour.findViewById(R.id.itemCategoryTextView)).setText(R.string.categoryFour);
		((ImageView)categoryItemFour.findViewById(R.id.itemCategoryImage)).setImageResource(R.drawable.cata_04);
		categoryItemFour.setOnClickListener(this);
        listView=(PullToRefreshListView) findViewById(R.id.catalogueList);
        listView.setOnItemClickListener(new CatalogueItemClickListener(this));
        // The layout's back button serves as the category button, and its visibility tells other
        // handlers whether a category is open.
        categoryButton=(Button) findViewById(R.id.backButton);
        categoryButton.setOnClickListener(new CategoryBackClickListener(this));
		listView.setOnRefreshListener(new CatalogueRefreshListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 keeps a held key from acting more than once. With no category open,
		// the exit dialog appears; otherwise the press goes to categoryButton's own back listener.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if(categoryButton.getVisibility()==View.GONE){
				NewsApi.confirmExit(this);
			}else{
				categoryButton.performClick();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.catalogueRefresh:
			loadCatalogue();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt each time it opens, so the refresh item appears only while a
		// category list is shown.
		menu.clear();
		if(categoryButton.isShown()){
			getMenuInflater().inflate(R.menu.catalogue_menu, menu);
		}
		return true;
	}

}
