package com.news.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one category or topic, with that category's or topic's id.
 */
public class ArticleList {
	private int id;
	private List articles = new ArrayList();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List getArticles() {
		return articles;
	}
}
