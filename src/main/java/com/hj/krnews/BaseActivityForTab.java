/*
 * Tab screens consume the back key and show the exit confirmation instead of the default back
 * handling.
 */
package com.hj.krnews;

import android.view.KeyEvent;

import com.news.util.NewsApi;

public class BaseActivityForTab extends BaseActivityForList {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			NewsApi.confirmExit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
