/*
 * Reads an article's id, title and body from a JSON object; a missing key or a non-numeric
 * ContentID throws JSONException.
 */
package com.news.data;

import org.json.JSONException;
import org.json.JSONObject;

/** An article's content (GetContentByID). */
public class ContentInfo {
	public final long contentId;
	public final String title, content;

	public ContentInfo(JSONObject obj) throws JSONException {
		contentId = obj.getLong("ContentID");
		title = obj.getString("Title");
		content = obj.getString("Content");
	}
}
