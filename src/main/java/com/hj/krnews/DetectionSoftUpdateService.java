/*
 * Service that downloads an update APK named by the apkUrl extra, showing a custom notification
 * with id 19988 while it runs. onCreate posts the notification and registers a receiver for the
 * android.hjnews.noservice action. onStart checks storage and the URL, then starts at most one
 * ApkDownloadTask at a time. onDestroy unregisters the receiver and removes the notification under
 * the same id.
 */
package com.hj.krnews;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

public class DetectionSoftUpdateService extends BaseService{
	NotificationManager notificationManager;
	Notification notification;
	ApkDownloadTask downloadTask;
	private NoServiceReceiver noServiceReceiver=null;

	/**
	 * Only a task that is currently running is cancelled. The service is stopped in every case.
	 */
	static void stopDownload(DetectionSoftUpdateService service) {
		if(service.downloadTask!=null&&service.downloadTask.getStatus()==AsyncTask.Status.RUNNING){
			service.downloadTask.cancel(true);
		}
		service.stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    notification=new Notification();
	    notification.contentView=new RemoteViews(getPackageName(), R.layout.notification);
	    // The notification layout's progress bar starts hidden.
	    notification.contentView.setViewVisibility(R.id.notifyProgress, View.GONE);
	    notification.icon = android.R.drawable.stat_sys_download;
	    
	    Intent notifyIntent = new Intent(this,MainTabActivity.class);
	    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
	    // Tapping the notification opens MainTabActivity with single-top flags, so an instance
	    // already on top is reused.
	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);
	    notification.contentIntent = pendingIntent;
	    notificationManager.notify(19988, notification);

	    noServiceReceiver = new NoServiceReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("android.hjnews.noservice");
		registerReceiver(noServiceReceiver, filter);

	}
	@Override
	public void onDestroy() {
		unregisterReceiver(noServiceReceiver);
		notificationManager.cancel(19988);
		super.onDestroy();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A sticky restart after the process was killed brings no intent, so no URL to download.
		if(intent==null){
			this.stopSelf();
			return;
		}
		// Without mounted external storage, the service stops before any download starts.
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			Toast.makeText(this, R.string.nosdcard, Toast.LENGTH_SHORT).show();
			this.stopSelf();
			return;
		}
		
		String apkUrl=intent.getStringExtra("apkUrl");
		// Callers must always supply apkUrl; an empty value means there is no update.
		if(apkUrl.equals("")){
			Toast.makeText(this, R.string.noupdate, Toast.LENGTH_SHORT).show();
			this.stopSelf();
			return;
		}
		
		// A start that arrives while a download is running is ignored, so repeated requests never
		// run parallel downloads.
		if(downloadTask==null||downloadTask.getStatus()!=AsyncTask.Status.RUNNING){
			downloadTask=new ApkDownloadTask(this);
			downloadTask.execute(apkUrl);
		}
	}
	
}
