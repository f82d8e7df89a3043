/*
 * Runs onPreExecute on the calling thread, then doInBackground on a new thread, then posts a
 * message so onPostExecute runs on the main looper.
 */
package org.sollavio.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class SimpleAsyncTask {

	/**
	 * 在UI线程执行  */
	public void onPreExecute() {
	}

	/**
	 * 在其他线程执行，与UI线程不同步 */
	public abstract void doInBackground();

	/**
	 * 返回到UI线程执行  */
	public void onPostExecute() {
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			onPostExecute();
		}
	};

	public void execute() {
		onPreExecute();
		new Thread() {
			public void run() {
				doInBackground();
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
}
