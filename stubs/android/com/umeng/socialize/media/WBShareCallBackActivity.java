/*
 * Stand-in for the Umeng share SDK's Weibo callback activity (not served): a plain activity.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
