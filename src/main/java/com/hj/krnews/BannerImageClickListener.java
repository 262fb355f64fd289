package com.hj.krnews;

import android.view.View;

import com.news.model.Article;

import java.util.Arrays;

/** Opens the banner's article as a one-item list. */
class BannerImageClickListener implements View.OnClickListener {
	private final RecommendActivity activity;

	BannerImageClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is set only once a banner is shown.
		if (v.getTag() == null) {
			return;
		}
		Article article = new Article();
		article.setContentId(((Long) v.getTag()).longValue());
		article.setTitle(activity.bannerTitle.getText().toString());
		activity.startNewsShowActivity(0, Arrays.asList(new Article[] { article }),
				activity.getString(activity.categoryNameIds[0]));
	}
}
