/*
 * Base for unbound services: onBind returns null, and showToast posts the no-SD-card message as a
 * short toast.
 */
package com.hj.krnews;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	protected final void showToast(){
		Toast.makeText(this, R.string.noSDCard, Toast.LENGTH_SHORT).show();
	}

}
