/*
 * Runs in three stages on the service's shared notification: onPreExecute shows the progress bar,
 * doInBackground streams the URL in params[0] to a fixed file on external storage and publishes
 * (bytes so far, total) pairs, and onPostExecute either hands the file to the package installer
 * and stops the service or, on a null result, shows a toast and broadcasts the noservice action.
 */
package com.hj.krnews;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the update APK to external storage with its progress in the notification, then opens
 * the installer.
 */
class ApkDownloadTask extends AsyncTask {
	final DetectionSoftUpdateService service;

	ApkDownloadTask(DetectionSoftUpdateService service) {
		this.service=service;
	}
	@Override
	protected void onPreExecute() {
		service.notification.contentView.setViewVisibility(R.id.notifyProgress, View.VISIBLE);
		// Every notify call here uses the same id, so each update replaces the one notification
		// instead of posting another.
		service.notificationManager.notify(19988, service.notification);
	}
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			URLConnection conn=new URL((String) params[0]).openConnection();
			// getContentLength gives -1 when the server sends no length; onProgressUpdate turns
			// that into an indeterminate bar.
			int length=conn.getContentLength();
			File file=new File(Environment.getExternalStorageDirectory(), "krnews.apk");
			InputStream in=conn.getInputStream();
			OutputStream out=new FileOutputStream(file);
			byte[] buffer=new byte[4096];
			int count=0;
			int len;
			// The isCancelled check lets a cancel stop the copy between 4096-byte chunks.
			while((len=in.read(buffer))!=-1&&!isCancelled()){
				out.write(buffer, 0, len);
				count+=len;
				publishProgress(count, length);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			return null;
		}
	}
	@Override
	protected void onProgressUpdate(Object[] values) {
		int length=(Integer) values[1];
		// For example, count 8192 of length 20000 draws 8192/20000, while length -1 makes the bar
		// indeterminate.
		service.notification.contentView.setProgressBar(R.id.notifyProgress, length, (Integer) values[0], length<0);
		service.notificationManager.notify(19988, service.notification);
	}
	@Override
	protected void onPostExecute(Object result) {
		if(result==null){
			service.showToast();
			service.sendBroadcast(new Intent("android.hjnews.noservice"));
			return;
		}
		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile((File) result), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK is needed because a Service, not an Activity, starts the
		// installer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
		service.stopSelf();
	}
}
