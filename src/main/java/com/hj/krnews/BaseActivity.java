/*
 * Common base for the app's activities: it removes the title bar, reports pause and resume to the
 * analytics agent, and offers helpers for the userInfo preferences, screen width and toasts.
 * dbAdapter stays null until openDataBase runs, so subclasses call it before using the adapter and
 * call closeDataBase when done.
 */
package com.hj.krnews;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.news.util.NewsCallback;

public class BaseActivity extends Activity {
	protected NewsCallback dbAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs inside super.onCreate, before subclasses call setContentView, which is the
		// order requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}
	protected void openDataBase(){
		dbAdapter=new NewsCallback(this);
		dbAdapter.open();
	}
	protected void closeDataBase(){
		dbAdapter.close();
	}

	/**
	 * Both getters return an empty string when nothing is stored, and callers treat empty as
	 * logged out.
	 */
	protected String getStoredUserId(){
		return getSharedPreferences("userInfo", 0).getString("userid", "");
	}
	protected String getUserName(){
		return getSharedPreferences("userInfo", 0).getString("username", "");
	}
	protected int getWidth(){
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
	}
	protected void shortToast(int strResId){
		Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show();
	}
	protected void shortToast(String string){
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	protected void longToast(int strResId){
		Toast.makeText(this, strResId, Toast.LENGTH_LONG).show();
	}
	protected void longToast(String string){
		Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
