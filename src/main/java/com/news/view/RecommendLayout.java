/*
 * Inflates the recommend layout into this FrameLayout while it is constructed and keeps a
 * reference to its indicator image, which callers reach through getIndicator.
 */
package com.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hj.krnews.R;

/** The recommend screen's view: the layout `recommend` inflated into itself. */
public class RecommendLayout extends FrameLayout {
	private final ImageView indicator;

	public RecommendLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.recommend, this, true);
		indicator = (ImageView) findViewById(R.id.indicator);
	}

	public ImageView getIndicator() {
		return indicator;
	}
}
