/*
 * Holds one head news banner: the content id of the article it opens, and its image's link, title
 * and URL. The fields match the headnews table's columns, but nothing here reads or writes that
 * table.
 */
package com.news.model;

/**
 * A head news banner: the article it opens and its image.
 */
public class HeadNewsItem {
	private long contentId;
	private String imageLink;
	private String imageTitle;
	private String imageUrl;

	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public String getImageTitle() {
		return imageTitle;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
