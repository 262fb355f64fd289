/*
 * Account settings screen that shows the logged-in user from the userInfo preferences and the sina
 * binding state from the local database. onActivityResult routes login, account and OAuth results
 * back into the same views. The database is opened in onCreate and closed in onDestroy, so
 * dbAdapter is only usable between the two.
 */
package com.hj.krnews;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.news.model.OAuthInfo;
import com.news.util.SinaAuthHelper;

public class AccountSettingActivity extends BaseActivity {
	TextView userNameView;
	Button userActionButton,unbindButton,bindSinaButton;
	SinaAuthHelper authHelper;
	private Button backButton;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 99 is the LoginActivity started below, and result 20 is what LoginActivity
		// returns after a successful login. The name is therefore re-read from preferences rather
		// than from the returned intent.
		if(requestCode==99&&resultCode==20){
			SharedPreferences settings=getSharedPreferences("userInfo",0);
			
			userNameView.setText(settings.getString("username", ""));
			unbindButton.setVisibility(View.INVISIBLE);
			userActionButton.setText(getString(R.string.logout));
		}else if(requestCode==98&&resultCode==19){
			Intent intent=new Intent(this,LoginActivity.class);
			intent.putExtra("account", data.getStringExtra("account"));
			startActivityForResult(intent, 99);
		}else if(requestCode==100&&resultCode==22){
			OAuthInfo authInfo=authHelper.getAuthInfo(data);
			// Only a non-null auth result is stored, in a row typed sina, the same key onCreate
			// queries to decide the button state.
			if(authInfo!=null){
				ContentValues values=new ContentValues();
				values.put("type", "sina");
				values.put("token", authInfo.getToken());
				values.put("token_secret", authInfo.getTokenSecret());
				values.put("oauth_name", authInfo.getOauthName());
				
				dbAdapter.insertOAuth(values);
				
				bindSinaButton.setText(getString(R.string.logout_sina));
				// The tag mirrors the state onCreate sets when a sina row already exists.
				bindSinaButton.setTag("bind");
			}
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.account_setting_activity);
		openDataBase();
		userNameView=(TextView) findViewById(R.id.userNameView);
		backButton=(Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new AccountBackClickListener(this));
		unbindButton=(Button) findViewById(R.id.unbindButton);
		unbindButton.setOnClickListener(new UnbindClickListener(this));
		userActionButton=(Button) findViewById(R.id.userActionButton);
		userActionButton.setOnClickListener(new UserActionClickListener(this));
		bindSinaButton=(Button) findViewById(R.id.bindSinaButton);
		bindSinaButton.setOnClickListener(new BindSinaClickListener(this));
		// The cursor is only counted and then closed; any stored sina row switches the button to
		// its unbind label and tag.
		Cursor oauth=dbAdapter.queryOAuth("sina");
		if(oauth.getCount()>0){
			bindSinaButton.setText(getString(R.string.logout_sina));
			bindSinaButton.setTag("bind");
		}
		oauth.close();
		SharedPreferences settings=getSharedPreferences("userInfo",0);
		// An empty or missing userid means nobody is logged in. The unbind button is hidden only
		// for a logged-in user, who also gets the logout label.
		if(TextUtils.isEmpty(settings.getString("userid", ""))){
			userNameView.setText(getString(R.string.no_login));
		}else{
			userNameView.setText(settings.getString("username", ""));
			unbindButton.setVisibility(View.INVISIBLE);
			userActionButton.setText(getString(R.string.logout));
		}
		
	}



	@Override
	protected void onDestroy() {
		closeDataBase();
		super.onDestroy();
	}
}
