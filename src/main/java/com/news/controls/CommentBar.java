/*
 * A bar with one button labelled with the comment title; a click sends SHOW_COMMENTS as an empty
 * message to the handler it was built with, so that handler's owner decides what showing comments
 * does.
 */
package com.news.controls;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hj.krnews.R;

/** A bar whose button asks the handler for the comments. */
public class CommentBar extends LinearLayout implements View.OnClickListener {
	public static final int SHOW_COMMENTS = 1;
	private final Handler handler;

	public CommentBar(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		Button button = new Button(context);
		button.setText(R.string.comment_title);
		button.setOnClickListener(this);
		addView(button);
	}

	public void onClick(View v) {
		handler.sendEmptyMessage(SHOW_COMMENTS);
	}
}
