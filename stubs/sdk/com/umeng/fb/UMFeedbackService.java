// Stand-in for the feedback SDK: shows a toast, no network.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class UMFeedbackService {

	public static void setGoBackButtonVisible() {
	}

	public static void setFeedBackListener(UMFeedbackListener listener) {
	}

	public static void openUmengFeedbackSDK(Context context) {
		Toast.makeText(context, "Feedback is not available here", Toast.LENGTH_SHORT).show();
	}
}
