/*
 * Subclasses the Umeng WBShareCallBackActivity without adding or overriding any members.
 */
package com.example.sodasoccer;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
