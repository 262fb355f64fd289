/*
 * Hosts the five main screens as tabs, driven by a row of radio buttons. Four arrays line up by
 * index: radio id, tag, activity class and intent. Checking a radio button selects the tab with
 * the matching tag and logs an analytics event. The chosen tag is saved in setStartTab preferences
 * on destroy and restored on the next create, which also runs StartupTask when the network is up.
 */
package com.hj.krnews;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;
import com.news.util.NewsApi;

public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	private TabHost tabHost;
	private Intent[] tabIntents=new Intent[5];
	private RadioButton[] tabRadioButtons=new RadioButton[5];
	/**
	 * Index i in tabRadioIds, tabTags and tabClasses describes one tab. This is the radio order,
	 * not the order in which tabs are added.
	 */
	private int[] tabRadioIds=new int[]{
			R.id.radioButtonRecommend,
			R.id.radioButtonLatest,
			R.id.radioButtonCategory,
			R.id.radioButtonTheme,
			R.id.radioButtonMore};
	private String[] tabTags=new String[]{
			"recommend",
			"latest",
			"catalogue",
			"theme",
			"about"};
	private Class[] tabClasses=new Class[]{
			RecommendActivity.class,
			LatestActivity.class,
			CatalogueActivity.class,
			ThemeActivity.class,
			MoreActivity.class};
	/**
	 * Empty until onCreate restores it; this is the tag written back on destroy.
	 */
	private String currentTag="";
	
	private TabHost.TabSpec createTabSpec(String tag,String label,Intent intent){
		return tabHost.newTabSpec(tag)
				.setIndicator(label, getResources().getDrawable(R.drawable.ic_main_nav_more))
				.setContent(intent);
	}
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Unchecking also fires, so only the newly checked button is handled. The loop maps its id
		// to an index; for example, radioButtonCategory at index 2 selects the catalogue tab.
		if(isChecked){
			int id=button.getId();
			int max=tabRadioButtons.length;
			for(int i=0;i<max;i++){
				if(id==tabRadioIds[i]){
					currentTag=tabTags[i];
					tabHost.setCurrentTabByTag(currentTag);
					String event=null;
					// i only ranges from 0 to 4, so every matched index sets an event label.
					switch(i){
					case 0:
						event=getString(R.string.broadRecommend);
						break;
					case 1:
						event=getString(R.string.broadLatest);
						break;
					case 2:
						event=getString(R.string.broadCatalogue);
						break;
					case 3:
						event=getString(R.string.broadTheme);
						break;
					case 4:
						event=getString(R.string.broadAbout);
						break;
					}
					MobclickAgent.onEvent(this, "TAB点击", event);
					break;
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, the order this window call needs.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.main_activity);
		for(int i=0;i<tabIntents.length;i++){
			tabIntents[i]=new Intent(this, tabClasses[i]);
		}
		int max=tabRadioButtons.length;
		for(int i=0;i<max;i++){
			tabRadioButtons[i]=(RadioButton) findViewById(tabRadioIds[i]);
			tabRadioButtons[i].setOnCheckedChangeListener(this);
		}
		tabHost=getTabHost();
		// The about tab is added first, so it is the host's current tab until a radio button is
		// checked below.
		tabHost.addTab(createTabSpec(tabTags[4], "news", tabIntents[4]));
		tabHost.addTab(createTabSpec(tabTags[0], "news", tabIntents[0]));
		tabHost.addTab(createTabSpec(tabTags[1], "news", tabIntents[1]));
		tabHost.addTab(createTabSpec(tabTags[2], "news", tabIntents[2]));
		tabHost.addTab(createTabSpec(tabTags[3], "news", tabIntents[3]));
		// Defaults to recommend on first run. A stored tag matching none of the five leaves every
		// radio button unchecked and the about tab showing.
		currentTag=getSharedPreferences("setStartTab", 0).getString("whichTab",tabTags[0]);
		max=tabTags.length;
		for(int i=0;i<max;i++){
			if(currentTag.equals(tabTags[i])){
				// setChecked fires onCheckedChanged, which switches the tab and logs the event.
				tabRadioButtons[i].setChecked(true);
				break;
			}
		}
		if(NewsApi.isNetworkAvailable(this)){
			new StartupTask(this).execute();
		}
	}
	@Override
	protected void onDestroy() {
		SharedPreferences.Editor editor=getSharedPreferences("setStartTab", 0).edit();
		editor.putString("whichTab", currentTag);
		// commit writes synchronously, so the tag is stored before the activity goes away.
		editor.commit();
		super.onDestroy();
	}
}
