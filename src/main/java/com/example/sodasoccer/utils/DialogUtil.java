/*
 * Builds and shows a Dialog for an Activity from a layout resource. initDialog must be called
 * first. It creates the dialog with the given theme, or a default transparent style when the theme
 * is 0, inflates the layout, and keeps both in fields. getDialog, getView, the show methods and
 * isShowing then read those fields. showAnimationDialog also sets a window animation and a
 * full-width bottom placement before showing.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.sodasoccer.R;

public final class DialogUtil {
	public Activity mMainActivity;
	public Dialog dialog;

	public View view;

	public DialogUtil(Activity activity) {
		this.mMainActivity = activity;
	}

	/**
	 * 初始化窗体
	 * 
	 * @param layoutResID
	 * @return
	 */
	private View initView(int layoutResID) {

		// With a null parent, the layout_ attributes on the XML root element are not applied.
		view = mMainActivity.getLayoutInflater().inflate(layoutResID, null);

		return view;

	}

	/**
	 * 加载Dialog布局
	 * 
	 * @param layoutResID
	 *            弹出窗口布局的资源文件id
	 * @param them
	 *            自定义dialog主题资源文件id
	 */
	public Dialog initDialog(int layoutResID, int them) {
		// A theme id of 0 means none was given and falls back to the transparent frame style. Each
		// call replaces the dialog and view held by this instance.
		if (them == 0) {

			dialog = new Dialog(mMainActivity,
					R.style.transparentFrameWindowStyle);
		} else {
			dialog = new Dialog(mMainActivity, them);
		}
		dialog.setContentView(initView(layoutResID));
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * 获取当前的dialog
	 * 
	 * @return
	 */
	public Dialog getDialog() {

		return dialog;

	}

	/**
	 * 获取当前的view
	 * 
	 * @return
	 */
	public View getView() {

		return view;
	}

	/**
	 * 显示动画窗体
	 */
	public void showAnimationDialog() {

		setAnimstyle();

		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	/**
	 * 显示基本窗体
	 */
	public void showNormalDialog() {

		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	/**
	 * Requires initDialog to have run first, because it reads the dialog field directly.
	 */
	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * 给Dialog对象设置动画
	 */
	private void setAnimstyle() {
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// The attributes object is edited in place and then passed to onWindowAttributesChanged,
		// so the window picks up the new offset and width.
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置居底部显示
		wl.x = 0;
		wl.y = mMainActivity.getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示全屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;

		// 设置完参数记得要出发重绘

		dialog.onWindowAttributesChanged(wl);
	}

	/**
	 * Does nothing if no dialog has been created yet.
	 */
	public void dis() {
		if (dialog != null)
			dialog.dismiss();
	}
}
