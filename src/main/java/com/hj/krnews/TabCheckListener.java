package com.hj.krnews;

import android.widget.RadioGroup;

/** Switches the recommend screen to the checked tab and slides the indicator under it. */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final RecommendActivity activity;

	TabCheckListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		RecommendActivity.startIndicatorAnimation(activity, activity.currentOffset, index * activity.indicatorWidth);
		activity.currentCategory = activity.categoryIds[index];
		RecommendActivity.showCategory(activity);
	}
}
