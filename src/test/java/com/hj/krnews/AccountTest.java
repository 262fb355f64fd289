/*
 * Drives the login, registration, account settings, Sina authorization and collection screens
 * through Robolectric against the server set up by ServerTestBase. Each test builds activities,
 * fills fields or clicks views, then calls idle() so queued main-looper work such as a finished
 * request reaches the UI. After that it checks toasts, result codes, stored preferences and
 * database rows. Screens are linked by hand: an intent one screen started is used to build the
 * next activity, and that activity's result code and intent are passed back through
 * onActivityResult.
 */
package com.hj.krnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.news.util.SinaAuthHelper;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-15: login, sign-up, account settings, Sina sign-in and collections. */
public class AccountTest extends ServerTestBase {

	/**
	 * Builds a fresh LoginActivity, types the credentials and clicks login; idle() lets the login
	 * result reach the screen before the caller asserts.
	 */
	static LoginActivity login(String account, String password) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.accountEdit.setText(account);
		a.passwordEdit.setText(password);
		a.findViewById(R.id.loginButton).performClick();
		idle();
		return a;
	}

	/**
	 * Returns the WebViewClient the activity installed on that WebView, so tests can call its
	 * callbacks directly.
	 */
	static WebViewClient client(android.app.Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getWebViewClient();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loginFailsOrIsAbandoned() {
		LoginActivity a = login("minsu", "wrong");
		assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
		assertEquals("", a.getStoredUserId());
		// Pressing Enter on the password field submits again; after both attempts two dialogs have
		// been shown and the progress dialog is closed.
		a.passwordEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		a.passwordEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertFalse(a.progressDialog.isShowing());
		// Points the HTTP proxy at port 1, where the login cannot connect; finally restores the
		// saved port so later requests reach the server.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			a.findViewById(R.id.loginButton).performClick();
			idle();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("Login failed: network error", ShadowToast.getTextOfLatestToast());
		// Back leaves with result code 21, unlike the 20 that a successful login sets.
		a.findViewById(R.id.backButton).performClick();
		assertEquals(21, shadowOf(a).getResultCode());
	}

	@Test
	public void loginCachesCollectionsShownInCollectScreen() throws Exception {
		// While logged out, opening collections only shows a prompt toast.
		Robolectric.buildActivity(CollectActivity.class).setup();
		assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.accountEdit.setText("minsu");
		a.passwordEdit.setText("pass1234");
		// IME done on the password field submits just like the login button.
		a.passwordEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertEquals(20, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals("1001", a.getStoredUserId());
		// only a one-way hash of the password is kept, salted with the user id
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec("pass1234".toCharArray(), "1001".getBytes(), 10000, 256)).getEncoded();
		// Worked case: the salt is the bytes of "1001", and 10000 PBKDF2 iterations give 256 bits,
		// stored as Base64 without line breaks; a different salt or count changes the string.
		assertEquals(Base64.encodeToString(hash, Base64.NO_WRAP), a.getSharedPreferences("userInfo", 0).getString("password", ""));

		CollectActivity c = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = (ListView) c.findViewById(R.id.listView);
		// The two rows are the collections stored for user 1001.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Candidates debate on television", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		// Clicking position 1 opens the article screen at that position, with Collections as its
		// origin.
		list.performItemClick(row, 1, 1);
		Intent show = shadowOf(c).getNextStartedActivity();
		assertEquals(NewsShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("position", -1));
		assertEquals("Collections", show.getStringExtra("from"));
		// Delete asks for confirmation; after confirming and idling, the empty text replaces the
		// list.
		c.findViewById(R.id.deleteButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, c.findViewById(R.id.collectEmptyTextView).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void signUpPrefillsLogin() {
		// Logged out, the screen offers login, and unbindButton starts registration with request
		// code 98.
		AccountSettingActivity s = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
		assertEquals("Not logged in", text(s, R.id.userNameView));
		assertEquals("Log in", text(s, R.id.userActionButton));
		s.unbindButton.performClick();
		IntentForResult up = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(98, up.requestCode);
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, up.intent).setup().get();
		// The registration page loads over https; the client's page start and finish callbacks
		// show and then hide the progress bar.
		assertTrue(shadowOf((WebView) r.findViewById(R.id.registerWebView)).getLastLoadedUrl().startsWith("https://"));
		WebViewClient rc = client(r, R.id.registerWebView);
		rc.onPageStarted(null, RegisterActivity.REGISTER_URL, null);
		assertEquals(View.VISIBLE, r.progressBar.getVisibility());
		rc.onPageFinished(null, RegisterActivity.REGISTER_URL);
		assertEquals(View.GONE, r.progressBar.getVisibility());
		// A signup/ok.aspx URL is taken over: registration ends with result 19, and passing that
		// result to settings opens login with request 99 and newbie already filled in from the
		// account parameter.
		assertTrue(rc.shouldOverrideUrlLoading(null, "http://pass.example/signup/ok.aspx?account=newbie"));
		assertEquals(19, shadowOf(r).getResultCode());
		s.onActivityResult(98, 19, shadowOf(r).getResultIntent());
		IntentForResult in = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(99, in.requestCode);
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, in.intent).setup().get();
		assertEquals("newbie", l.accountEdit.getText().toString());
		// Registering from the login screen uses request code 1, and its result replaces the typed
		// account.
		l.findViewById(R.id.registerButton).performClick();
		assertEquals(1, shadowOf(l).getNextStartedActivityForResult().requestCode);
		l.onActivityResult(1, 19, new Intent().putExtra("account", "other"));
		assertEquals("other", l.accountEdit.getText().toString());
	}

	@Test
	public void accountLogsInAndOutAndBindsSina() {
		AccountSettingActivity s = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
		s.userActionButton.performClick();
		assertEquals(99, shadowOf(s).getNextStartedActivityForResult().requestCode);
		// login() stores the user id, which settings reads when it is handed result 20.
		login("minsu", "pass1234");
		s.onActivityResult(99, 20, new Intent());
		assertEquals("minsu", text(s, R.id.userNameView));
		assertEquals(View.INVISIBLE, s.unbindButton.getVisibility());
		// While logged in the same button logs out: the stored id is cleared, cached collections
		// are emptied and the labels revert.
		s.userActionButton.performClick();
		assertEquals("", s.getStoredUserId());
		assertEquals(0, s.dbAdapter.queryCollections().getCount());
		assertEquals("Not logged in", text(s, R.id.userNameView));
		assertEquals(View.VISIBLE, s.unbindButton.getVisibility());
		assertEquals("Log in", text(s, R.id.userActionButton));

		// Binding Sina starts the authorize screen with request 100 and the authorize URL in its
		// url extra.
		s.bindSinaButton.performClick();
		IntentForResult auth = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(100, auth.requestCode);
		assertEquals(SinaAuthHelper.AUTHORIZE_URL, auth.intent.getStringExtra("url"));
		OauthActivity o = Robolectric.buildActivity(OauthActivity.class, auth.intent).setup().get();
		WebViewClient oc = client(o, R.id.oauthWebView);
		// The authorize URL loads normally, while the callback URL ends the screen with result 22,
		// carrying the token, secret and screen name.
		assertTrue(!oc.shouldOverrideUrlLoading(null, SinaAuthHelper.AUTHORIZE_URL));
		oc.shouldOverrideUrlLoading(null, SinaAuthHelper.CALLBACK_URL + "?oauth_token=t1&oauth_token_secret=s1&screen_name=kim");
		assertEquals(22, shadowOf(o).getResultCode());
		s.onActivityResult(100, 22, shadowOf(o).getResultIntent());
		// Settings saves that account under sina; a second click on the same button unbinds it and
		// deletes the row.
		Cursor row = s.dbAdapter.queryOAuth("sina");
		assertTrue(row.moveToFirst());
		assertEquals("t1", row.getString(row.getColumnIndex("token")));
		assertEquals("kim", row.getString(row.getColumnIndex("oauth_name")));
		assertEquals("Unbind Sina", text(s, R.id.bindSinaButton));
		s.bindSinaButton.performClick();
		assertEquals(0, s.dbAdapter.queryOAuth("sina").getCount());
		assertEquals("Bind Sina", text(s, R.id.bindSinaButton));
	}
}
