/*
 * Holds the server endpoint URLs, each built by appending a path segment to URL_SERVER, and the
 * integer request codes that tag each kind of network request.
 */
package com.example.sodasoccer.utils;

public class ConstantsRedBaby {
	
	/*网络请求参数*/
	public static final String URL_SERVER = "http://192.168.7.180:8080/RedBabyServer/";
	
	/**
	 * Changing URL_SERVER moves every endpoint below it at once.
	 */
	public static final String URL_HOME = URL_SERVER + "home";
	
	public static final String URL_TOPIC = URL_SERVER + "topic";
	
	public static final String URL_CATEGORY = URL_SERVER + "category";
	
	public static final String URL_PRODUCT_LIST = URL_SERVER + "productlist";
	
	public static final String URL_DETILE = URL_SERVER + "product";
	
	public static final String URL_FAVOURITES = URL_SERVER + "favorites";
	
	public static final String URL_ORDER_ALL = URL_SERVER + "orderlist";
	
	/**
	 * 网络连接请求码
	 */
	public static final int REQUEST_CODE_HOME = 1;
	
	/**
	 * The codes are distinct but not contiguous: 0 to 4, then 7 and 8.
	 */
	public static final int REQUEST_CODE_TOPIC = 0;
	
	public static final int REQUEST_CATEGORY = 2;
	
	public static final int REQUEST_PRODUCT_LIST = 3;
	
	public static final int REQUEST_CODE_ORDER_ALL = 4;
	
	public static final int REQUEST_CODE_DETILE = 7;
	
	public static final int REQUEST_CODE_FAVOURITES = 8;
}
