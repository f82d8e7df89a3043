/*
 * Wraps android.util.Log so every debug and error message passes through the isDebug switch. The
 * Object overloads use the caller's runtime simple class name as the tag.
 */
package com.example.sodasoccer.utils;

import android.util.Log;

public class LogUtils {
	
	/**
	 * 当此变量为true时，就发布Log，否则不发布Log
	 */
	public static boolean isDebug = true;
	
	/**
	 * 发布Log
	 * 
	 * @param tag
	 * @param mag
	 */
	public static void d(String tag, String mag) {
		if (isDebug)
			Log.d(tag, mag);
	}
	
	public static void e(String tag, String mag) {
		if (isDebug)
			Log.e(tag, mag);
	}

	/**
	 * 发布Log
	 * @param obj 方法上的this，以其类名作为tag
	 * @param mag
	 */
	public static void d(Object obj,String mag){
		
		if (isDebug) {
			Log.d(obj.getClass().getSimpleName(), mag);
		}
		
	}
	
	public static void e(Object obj,String mag){
		
		if (isDebug) {
			Log.e(obj.getClass().getSimpleName(), mag);
		}
		
	}

}
