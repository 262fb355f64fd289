/*
 * Runs a version check in the background behind a progress dialog that onPreExecute shows and
 * onPostExecute dismisses. The server's VersionName is compared with this app's version name. A
 * different name passes the server's ApkUrl to DetectionSoftUpdateService, and a matching name
 * passes an empty string.
 */
package com.hj.krnews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.news.util.IoUtil;
import com.news.util.NewsApi;
import com.news.util.VersionUtil;

import org.json.JSONObject;

/**
 * Asks the server for the current version and starts the update service, with "" as apkUrl when
 * this version is current.
 */
class UpdateCheckTask extends AsyncTask {
	final MoreActivity activity;

	UpdateCheckTask(MoreActivity activity) {
		this.activity=activity;
	}
	@Override
	protected void onPreExecute() {
		activity.progressDialog=ProgressDialog.show(activity, null, activity.getString(R.string.loading));
	}
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return new JSONObject(NewsApi.request(IoUtil.getServerUrl()+"GetVersion", "langs=kr"));
		} catch (Exception e) {
			// Any failure, whether from the network or from parsing the JSON, becomes null, which
			// onPostExecute reports as a load failure.
			return null;
		}
	}
	@Override
	protected void onPostExecute(Object result) {
		activity.progressDialog.dismiss();
		if(result==null){
			activity.shortToast(R.string.load_failed);
			return;
		}
		JSONObject version=(JSONObject) result;
		String apkUrl="";
		if(!version.optString("VersionName").equals(VersionUtil.getVersionName(activity))){
			apkUrl=version.optString("ApkUrl");
		}
		activity.startService(new Intent(activity, DetectionSoftUpdateService.class).putExtra("apkUrl", apkUrl));
	}
}
