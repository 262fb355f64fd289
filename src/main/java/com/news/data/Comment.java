/*
 * Holds one comment's user name, time and text as plain strings, set and read through its
 * accessors; nothing is parsed or checked here.
 */
package com.news.data;

/**
 * A reader comment: who wrote it, when, and what.
 */
public class Comment {
	private String userName;
	private String time;
	private String content;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
