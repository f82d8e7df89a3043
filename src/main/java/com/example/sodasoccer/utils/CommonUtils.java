/*
 * Static helpers that reach app-wide state through App: they post work to the main thread and read
 * dimension, string, string-array, drawable and color resources from the application's Resources.
 * Each resource getter needs App.application to be available when it is called.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.example.sodasoccer.global.App;

public class CommonUtils {

	/**
	 * 在UI线程中运行
	 * 
	 * @param runnable
	 */
	public static void runOnUIThread(Runnable runnable) {
		// This posts to the main Handler, so the runnable is queued and runs later even when the
		// caller is already on the UI thread.
		App.getMainHandler().post(runnable);
	}

	/**
	 * 在UI线程中中运行
	 * 
	 * @param activity
	 * @param runnable
	 */
	public static void runOnUIThread(Activity activity, Runnable runnable) {
		// Unlike the overload above, Activity.runOnUiThread runs the runnable at once when it is
		// called from the UI thread.
		activity.runOnUiThread(runnable);
	}

	/**
	 * 获取尺寸
	 * 
	 * @param dimensId
	 * @return
	 */
	public static float getDimens(int dimensId) {
		// getDimension returns the value converted to pixels for the current display, as a float.
		return App.application.getResources().getDimension(dimensId);
	}

	/**
	 * get string by id
	 * 
	 * @param id
	 * @return
	 */
	public static String getString(int id) {
		return App.application.getResources().getString(id);
	}
	
	

	/**
	 * remove a view from its parent ViewGroup
	 * 
	 * @param child
	 */
	public static void removeSelfFromParent(View child) {
		if (child != null) {
			ViewParent parent = child.getParent();
			// Only a ViewGroup parent can remove a child. A null child, or a parent of another
			// kind, leaves the view where it is.
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(child);
			}
		}
	}
	
	public static Drawable  getDrawable(int id){
		return App.application.getResources().getDrawable(id);
	}
	
	public static String[] getStringArray(int id){
		return App.application.getResources().getStringArray(id);
	}
	
	public static int getColor(int id) {
		return App.application.getResources().getColor(id);
	}
}
