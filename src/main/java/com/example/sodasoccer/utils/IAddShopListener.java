/*
 * A single-method callback, addSucess, used to tell a caller that an add succeeded.
 */
package com.example.sodasoccer.utils;

public interface IAddShopListener {
	public void addSucess();
}
