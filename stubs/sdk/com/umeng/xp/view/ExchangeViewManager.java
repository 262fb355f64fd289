// Stand-in for the app-wall SDK: the view's click shows a toast, no network.
package com.umeng.xp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.xp.controller.ExchangeDataService;

public class ExchangeViewManager implements View.OnClickListener {

	private final Context context;

	public ExchangeViewManager(Context context, ExchangeDataService service) {
		this.context = context;
	}

	public void addView(int type, View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		}
		view.setOnClickListener(this);
	}

	public void onClick(View v) {
		Toast.makeText(context, "The app wall is not available here", Toast.LENGTH_SHORT).show();
	}
}
