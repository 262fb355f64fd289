package com.news.util;

import android.content.Intent;
import android.net.Uri;

import com.news.model.OAuthInfo;

/** Sina sign-in: the authorize URL with its callback, and the account read from the callback. */
public class SinaAuthHelper {
	public static final String CALLBACK_URL = "krnews://sina.callback";
	public static final String AUTHORIZE_URL = "http://api.sina.example/oauth/authorize?oauth_callback="
			+ Uri.encode(CALLBACK_URL);

	public static boolean isCallback(String url) {
		return url.startsWith(CALLBACK_URL);
	}

	/** The callback URL's token, token secret and screen name, or null without a token. */
	public OAuthInfo getAuthInfo(Intent data) {
		Uri uri = data.getData();
		if (uri == null || uri.getQueryParameter("oauth_token") == null) {
			return null;
		}
		OAuthInfo info = new OAuthInfo();
		info.setToken(uri.getQueryParameter("oauth_token"));
		info.setTokenSecret(uri.getQueryParameter("oauth_token_secret"));
		info.setOauthName(uri.getQueryParameter("screen_name"));
		return info;
	}
}
