package com.news.model;

/** A saved collection: its id, the article's content id, title and the time it was added. */
public class CollectionItem {
	private long collectionId;
	private long contentId;
	private String title;
	private String dateAdded;

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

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
