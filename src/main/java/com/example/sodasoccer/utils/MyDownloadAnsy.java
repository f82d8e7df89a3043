/*
 * Downloads the file at the URL given as the first execute argument to a fixed name on external
 * storage, on a background thread. It shows progress in a notification and offers to install the
 * file as an APK once progress reaches 100 percent. doInBackground writes the stream to disk and
 * publishes a percentage only when it changes. onProgressUpdate runs on the UI thread and updates
 * a single notification; at 100 it replaces that notification with a tap-to-install entry and
 * starts the package installer directly. onPostExecute turns the returned status into a toast,
 * where 1 means success and 2 means failure.
 */
package com.example.sodasoccer.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyDownloadAnsy extends AsyncTask<String, Integer, Integer> {

	/**
	 * Set in doInBackground and read in onProgressUpdate to build the install Uri.
	 */
	private File file;
	private NotificationManager nm = (NotificationManager) App
			.application.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * One builder is reused for every update, so its title and info stay the same across notify
	 * calls until the completion step changes them.
	 */
	private NotificationCompat.Builder builder = new NotificationCompat.Builder(
			App.application).setSmallIcon(R.mipmap.ic_launcher)
			.setContentInfo("下载中...").setContentTitle("正在下载");

	private Notification nf = builder.build();

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(String... params) {
		HttpURLConnection con = null;
		InputStream is = null;
		OutputStream os = null;
		// Status 2 is returned both when an exception occurs and when the server answers with
		// anything other than HTTP 200.
		int statue = 2;
		try {
			File sdDir = Environment.getExternalStorageDirectory();
			file = new File(sdDir, "www.sodasoccer.apk");

			// Any earlier download is removed first, and the File is rebuilt at the same path.
			if (file.exists()) {
				file.delete();
				file = new File(sdDir, "www.sodasoccer.apk");
			}
			URL url = new URL(params[0]);
			con = (HttpURLConnection) url.openConnection();
			// Only connecting is limited to 5000 ms; no read timeout is set here.
			con.setConnectTimeout(5000);

			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// getContentLength returns -1 when the server sends no length. In that case
				// progress stays 0 and no update is ever published.
				int fileLength = con.getContentLength();
				int progress = 0;
				int lastProgress = 0;
				long count = 0;
				is = con.getInputStream();
				os = new FileOutputStream(file);
				byte[] buffer = new byte[1024 * 1024 * 10];
				int lenght = 0;
				while ((lenght = is.read(buffer)) != -1) {
					os.write(buffer, 0, lenght);
					count += lenght;

					if (fileLength > 0) {
						// count is a long, so count*100 cannot overflow. For example, 5,000,000 of
						// 20,000,000 bytes gives 500,000,000/20,000,000 = 25.
						progress = (int) (count * 100 / fileLength);
					}
					// Progress only rises and 0 is never published, so there are at most 100
					// updates, one per value from 1 to 100. Values can be skipped when a single
					// read is large.
					if (progress != lastProgress) {
						lastProgress = progress;
						publishProgress(progress);
					}
				}

				// Returning from inside the try still runs the finally block, which closes both
				// streams and disconnects.
				return 1;
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return statue;
		} catch (IOException e) {
			statue = 2;
			e.printStackTrace();
			return statue;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}

		}
		return statue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// result is unboxed for the comparison; any code other than 1 or 2 shows no toast.
		if (result == 1) {
			Toast.makeText(App.application, "下载完成", Toast.LENGTH_SHORT)
					.show();
		} else if(result == 2){
			Toast.makeText(App.application, "下载失败,请点击应用管理打开存储权限",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.d("===", "" + values[0]);
		super.onProgressUpdate(values);
		builder.setProgress(100, values[0], false);
		nf = builder.build();
		// Id 0 is reused, so each call replaces the same notification instead of adding a new one.
		nm.notify(0, nf);
		// The install notification and the installer launch are triggered from the 100 percent
		// progress step, not from onPostExecute.
		if (values[0] == 100) {
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setDataAndType(Uri.parse("file://" + file.getPath()),
					"application/vnd.android.package-archive");
			// FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
			// intent's extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					App.application, 0, it,
					PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentTitle("下载完成").setContentText("点击安装")
					.setContentInfo("").setContentIntent(pendingIntent);
			nf = builder.build();
			nm.notify(0, nf);
			// A second, separate intent launches the installer at once, while the notification
			// keeps the same action for a later tap.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.getPath()),
					"application/vnd.android.package-archive");
			App.application.startActivity(intent);
		}
	}

}
