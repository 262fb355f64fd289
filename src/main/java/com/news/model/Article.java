package com.news.model;

import java.io.Serializable;

/**
 * One news article of a list: its content id, title and the time it was added.
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;
	private long contentId;
	private String title;
	private String dateAdded;

	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
}
