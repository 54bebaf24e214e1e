/*
 * Shows an app update dialog and downloads the update file through the system DownloadManager.
 * Confirming with a non-empty url hands an ApkDownloadClick to NotificationUtils.requestPermission
 * for the storage permission. Its onClick enqueues the download and stores the download id both in
 * the id field and in shared preferences. isDownloading later looks up that id, so it can report
 * true only after a download was started from this instance.
 */
package com.fenlezo.siye.base.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.permission.NotificationUtils;

import java.io.File;

public class AppCheckUtils {
	
	private Context context;
	private Dialog dialog;
	private DownloadManager dm;
	private long id;
	private final String dirName = Environment.DIRECTORY_DOWNLOADS;
	
	public AppCheckUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * 是否正在下载
	 */
	public boolean isDownloading() {
		boolean bool = false;
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(id);
		// dm stays null until ApkDownloadClick runs, so before any download this returns false
		// without querying.
		if(dm != null) {
			Cursor cursor = dm.query(query);
			if(cursor.moveToFirst()) {
				int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch(status) {
				case DownloadManager.STATUS_PENDING:
				case DownloadManager.STATUS_PAUSED:
				case DownloadManager.STATUS_RUNNING:
					//正在下载中
					bool = true;
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
				case DownloadManager.STATUS_FAILED:
					//可以下载
					bool = false;
					break;
				}
			} else {
				//非正常情况
				bool = false;
			}
			cursor.close();
		}
		return bool;
	}
	
	/**
	 * 显示更新框
	 */
	public void showUpdateDialog(String tip,final String url,final boolean exit,final View.OnClickListener listener) {
		dialog = DialogFactory.showOkCancelWithListeners(context, R.string.update_title_tip, tip, R.string.ok, R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(url)){
					NotificationUtils.requestPermission(context, new ApkDownloadClick(url), "android.permission.WRITE_EXTERNAL_STORAGE");
				}else{
					ViewUtils.showToastRes(context,R.string.isEmptyUrl);
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With exit set, cancelling closes every activity before the listener runs.
				if(exit){
					ActivityStack.finishAll();
				}
				if(null != listener) {
					listener.onClick(v);
				}
			}
		}, false);
	}

	public class ApkDownloadClick implements View.OnClickListener{
		private String apkUrl;

		public ApkDownloadClick(String apkUrl) {
			this.apkUrl = apkUrl;
		}

		@Override
		public void onClick(View v) {
			dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl ));
			File directory = Environment.getExternalStoragePublicDirectory(dirName);
			if(directory.exists()&&directory.isDirectory()){
				// The file name is the url text after the last slash; for example,
				// .../files/app.apk gives app.apk. A url with no slash gives lastIndexOf -1, so
				// substring(0) keeps the whole string.
				request.setDestinationInExternalPublicDir(dirName, apkUrl.substring(apkUrl.lastIndexOf("/")+1));
			}else{
				directory.mkdirs();
				request.setDestinationInExternalPublicDir(dirName, apkUrl.substring(apkUrl.lastIndexOf("/")+1));
			}
			long id = dm.enqueue(request);
			// The local id shadows the field, so the outer instance is named explicitly to store
			// it.
			AppCheckUtils.this.id = id;
			if(dialog != null) {
				dialog.dismiss();
			}
			// Persisted under apk_down_id so the id outlives this object.
			SharedPrefUtils.putLong(context, "apk_down_id", id);
		}
	}
}
