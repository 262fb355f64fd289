/*
 * Login screen started for a result. It prefills the account from the launching intent and runs
 * LoginTask with the typed account and password when online. It answers its caller with result 20
 * on success or 21 on cancel. The task receives this activity twice plus the database adapter,
 * which is opened in onCreate and closed in onDestroy.
 */
package com.hj.krnews;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.news.util.NewsApi;

import java.net.URLDecoder;

public class LoginActivity extends BaseActivity {
	ProgressDialog progressDialog;
	EditText accountEdit,passwordEdit;
	InputMethodManager inputMethodManager=null;
	private Button loginButton;
	private Button registerButton;
	private Button backButton;

	

	final void cancelLogin(){
		// Result 21 with an empty intent tells the caller the user backed out;
		// AccountSettingActivity acts only on 20.
		setResult(21,new Intent());
		finish();
	}

	/**
	 * The fields are read at call time, so the current text is sent. Offline, only a toast is
	 * shown.
	 */
	static void startLogin(LoginActivity activity){
		if(NewsApi.isNetworkAvailable(activity)){
			new LoginTask(activity, activity, activity.dbAdapter)
					.execute(activity.accountEdit.getText().toString(), activity.passwordEdit.getText().toString());
		}else{
			activity.shortToast(R.string.no_network);
		}
	}

	static void finishLoggedIn(LoginActivity activity){
		// Result 20 is the code AccountSettingActivity waits for under request 99 before
		// re-reading the stored name.
		activity.setResult(20,new Intent());
		activity.finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 with result 1 returns a URL-encoded user name, which is decoded here and
		// clears the password. Any request returning 19 fills the account and selects it so it can
		// be retyped.
		if(resultCode==1&&requestCode==1){
			String userName = data.getStringExtra("userName");
			accountEdit.setText(URLDecoder.decode(userName));
			passwordEdit.setText("");
		}else switch(resultCode){
		case 19:
			accountEdit.setText(data.getStringExtra("account"));
			passwordEdit.setText("");
			accountEdit.selectAll();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		openDataBase();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		String account=getIntent().getStringExtra("account");
		accountEdit=(EditText) findViewById(R.id.accountEdit);
		passwordEdit=(EditText) findViewById(R.id.passwordEdit);
		passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
		accountEdit.setText(account);

		backButton=(Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new LoginBackClickListener(this));
		registerButton=(Button) findViewById(R.id.registerButton);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		loginButton=(Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}
	@Override
	protected void onDestroy() {
		closeDataBase();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result 21 and finishes, and the default key handling still runs afterwards.
		if(KeyEvent.KEYCODE_BACK==keyCode){
			cancelLogin();
		}
		return super.onKeyDown(keyCode, event);
	}
}
