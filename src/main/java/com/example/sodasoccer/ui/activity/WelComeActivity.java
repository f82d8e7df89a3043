/*
 * Splash screen that starts push and analytics, loads a start image over the network on a worker
 * thread and shows it with a scale-in, and picks the next screen from saved preferences. onCreate
 * builds the target intent first: the login screen on first launch or when no user id is stored,
 * otherwise the main screen with the id. It then posts enterMainWithAnimation 3000 ms later, which
 * starts that intent and finishes this activity so Back does not return here.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.InputStream;
import java.net.URL;

/**
 * 欢迎页面
 * 
 */
public class WelComeActivity extends Activity {

	private ProgressDialog pd;
	private long beginmillis;
	private boolean isFirst;
	private ImageView start_image;
	private SharedPreferences sp;
	private Intent intent;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wel_come);
		
		//start友盟推送服务
		PushAgent mPushAgent = PushAgent.getInstance(WelComeActivity.this);
		mPushAgent.onAppStart();

		start_image = (ImageView) findViewById(R.id.wel_start_image);
		loadImage();
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);

		// Defaults to true, so an install with no saved flag counts as the first launch.
		isFirst = sp.getBoolean("isFirst", true);
		SharedPreferences userInfo = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		// 0 is the default and is read as no logged-in user.
		int userId = userInfo.getInt("userId", 0);
		// 判断是否是第一次进入应用
		if (isFirst) {
			// 进入登录页面，同时写入已经不是第一次进入
			intent = new Intent(this, LoginActivity.class);
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean("isFirst", false);
			// commit writes synchronously, so the flag is stored before the screen changes.
			edit.commit();
		} else {

			if (userId==0) {
				intent = new Intent(this, LoginActivity.class);
			} else {
				// 进入主界面
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("userId", userId);
			}
		}
		App.setId(userId);
		// 3秒之后，跳转到下一个页面
		App.mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				enterMainWithAnimation();
			}
		}, 3000);
		

	}

	public void onResume() {
		super.onResume();
		// 友盟统计的代码
		MobclickAgent.onResume(this);
		// The page name must match the one passed to onPageEnd in onPause so analytics pairs the
		// visit.
		MobclickAgent.onPageStart("welcomeActivity"); // 统计页面
	};

	protected void onPause() {
		super.onPause();
		// 友盟统计的代码
		MobclickAgent.onPageEnd("welcomeActivity");
		MobclickAgent.onPause(this);
	};

	// 加载网络图片
		private void loadImage() {
			new Thread(){
				public void run() {
					try {
						// Runs off the main thread because Android rejects network access on it.
						URL url = new URL(Constants.APP_START_IAMGE);
						InputStream in = url.openStream();
						final Bitmap bitmap = BitmapFactory.decodeStream(in);
						in.close();
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								start_image.setImageBitmap(bitmap);
								ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
								Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
								animation.setDuration(1000);
								start_image.setAnimation(animation);
							}
						});
						
					} catch (Exception e) {
						// A failed download is only logged; the image view is left as it was and
						// the 3-second switch still happens.
						e.printStackTrace();
					}
				};
			}.start();
			
		}
		
		


	public void enterMainWithAnimation() {
		startActivity(intent);
		finish();

	}
}
