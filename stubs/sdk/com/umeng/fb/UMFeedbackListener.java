// Stand-in for the feedback SDK's listener.
package com.umeng.fb;

import android.app.Activity;

public interface UMFeedbackListener {
	void onSubmitFB(Activity activity);
}
