package com.hj.krnews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the update service (and its download) when the noservice broadcast arrives.
 */
class NoServiceReceiver extends BroadcastReceiver {
	final DetectionSoftUpdateService service;

	NoServiceReceiver(DetectionSoftUpdateService service) {
		this.service=service;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		DetectionSoftUpdateService.stopDownload(service);
	}
}
