package com.news.util;

/** The ad service's manager type; LatestActivity keeps a field of it. */
public class AdManager {
}
