/*
 * Runs the app's main screen: five pages in a ViewPager switched by a radio group, a sliding left
 * menu, a version check with an update popup, and a network-change receiver. onCreate does its
 * steps in a fixed order: it sets the layout, binds views, attaches the menu fragment, builds the
 * pages, wires listeners, posts the version request and registers the receiver. A version reply
 * that qualifies builds the popup, and a Handler message shows it one second later. The back key
 * and the popup's buttons close the popup, and onDestroy cancels a pending show. Back presses and
 * repeat Home taps that the activity does not handle go to listeners registered through public
 * setters.
 */
package com.example.sodasoccer.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ContentPagerAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.AttentionPager;
import com.example.sodasoccer.ui.Pager.BasePager;
import com.example.sodasoccer.ui.Pager.HomePager;
import com.example.sodasoccer.ui.Pager.LivePager;
import com.example.sodasoccer.ui.Pager.ToolsPager;
import com.example.sodasoccer.ui.Pager.TreasuryPager;
import com.example.sodasoccer.ui.fragment.LeftMenuFragment;
import com.example.sodasoccer.utils.MyDownloadAnsy;
import com.example.sodasoccer.utils.NetworkState;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页面
 */
public class MainActivity extends SlidingFragmentActivity implements RadioGroup.OnCheckedChangeListener, HttpLoader.ResponseListener, View.OnClickListener {

    /**
     * Tag given to the left menu fragment when initFragment adds it.
     */
    private static final String TAG_LEFT_MENU = "TAG_LEFT_MENU";

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.main_vp)
    ViewPager mainVp;
    @Bind(R.id.main_iv_attention)
    ImageView mainIvAttention;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    /**
     * Holds the five pages in tab order. Index i is the ViewPager position that onCheckedChanged
     * selects, so reordering this list changes which page each radio button shows.
     */
    public ArrayList<BasePager> pagers;
    private long exitTime = 0;
    private PressBack listener;
    private SlidingMenu sm;
    /**
     * Set from the launching intent's "type" extra (default 0) and refreshed in onNewIntent. It is
     * public and not read anywhere else in this class.
     */
    public int type;
    /**
     * Version info from the latest qualifying update reply. The popup's cancel and update buttons
     * read it, and it is always set before the popup can appear.
     */
    private UpdateVersionResponse.DataBean.VersionBean version;
    private View versionUpdatePop;
    /**
     * Non-null only between a qualifying version reply and dissMissPop. onKeyDown uses this to
     * decide whether back should close the popup.
     */
    private PopupWindow mPopupWindow;
    private PressHomeButton homeButtonPressListener;
    /**
     * Shows the update popup on message 0. onGetResponseSuccess sends that message only after
     * building versionUpdatePop and mPopupWindow, so both are set when it runs.
     */
    private Handler popupHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Scales the popup content from 0 to full size on both axes around its own
                    // centre (pivot 0.5, 0.5), over 300 ms.
                    ScaleAnimation animation = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    animation.setDuration(300);
                    versionUpdatePop.startAnimation(animation);
                    mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // mainVp only supplies the window to attach to; Gravity.CENTER with zero
                    // offsets centres the full-screen popup.
                    mPopupWindow.showAtLocation(mainVp, Gravity.CENTER,0,0);
                    break;
            }
        }
    };
    /**
     * Set from the "userId" extra with default 1; onNewIntent does not update it.
     */
    private int userId;
    private HomePager homePager;
    private NetConnectBroadcast netConnectBroadcast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        try {
            // Colouring the status bar needs API 21. The surrounding try/catch keeps a failure
            // here from stopping onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setStatusBarColor(-0xec8c5b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before ButterKnife.bind below, because binding finds views by id
        // inside it.
        setContentView(R.layout.activity_main);


        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        PushAgent.getInstance(this).onAppStart();
        String device_token = UmengRegistrar.getRegistrationId(this);
        Log.e("TAG","*****************UmengRegistrar.getRegistrationId(this)*******************"+device_token);
        // Fills radioGroup, mainVp, mainIvAttention and rbHome. initData and initListener use
        // these fields, so they must run after this call.
        ButterKnife.bind(this);

        setBehindContentView(R.layout.left_menu);// menu的布局资源
        sm = getSlidingMenu();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Leaves 120/720 of the screen width visible when the menu is open. For example, a 1080 px
        // wide screen gives 1080 * 120 / 720 = 180 px. Multiplying before dividing keeps integer
        // precision.
        int width = wm.getDefaultDisplay().getWidth();
        // 设置预留一部分空间
        sm.setBehindOffset(width * 120 / 720);

        //获取intent
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 1);
        type = intent.getIntExtra("type", 0);

        // fl_left_menu comes from the left_menu layout set just above, so this call has to come
        // after setBehindContentView.
        initFragment();

        setABContent();

        initData();//初始化数据

        initListener();

        //版本升级
        String versionName = PackageUtils.getVersionName();
        Map<String, String> params = new HashMap<>();
        params.put("version", versionName);
        // Sends the installed version name with this activity as listener. The reply arrives in
        // onGetResponseSuccess or onGetResponseError.
        HttpLoader.post(Constants.UPDATE_VERSION,params,UpdateVersionResponse.class,Constants.REQUEST_CODE_UPDATE_VERSION,this);

        netConnectBroadcast = new NetConnectBroadcast();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // onDestroy unregisters this receiver; the null check there covers an onCreate that
        // stopped before this line.
        registerReceiver(netConnectBroadcast,filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. Only type is read again;
        // userId keeps its first value.
        setIntent(intent);
        type = intent.getIntExtra("type", 0);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        LeftMenuFragment lmf = new LeftMenuFragment();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so any fragment already in fl_left_menu is removed first.
        ft.replace(R.id.fl_left_menu, lmf, TAG_LEFT_MENU);
        ft.commit();
    }

    protected void initData() {
        //五个不同的界面
        pagers = new ArrayList<>();
        homePager = new HomePager(this);
        pagers.add(homePager);
        pagers.add(new LivePager(this));
        pagers.add(new AttentionPager(this));
        pagers.add(new TreasuryPager(this));
        pagers.add(new ToolsPager(this));
        //添加到viewpager中
        ContentPagerAdapter contentAdapter = new ContentPagerAdapter(pagers);
        mainVp.setAdapter(contentAdapter);

        //设置viewpager预加载
        mainVp.setOffscreenPageLimit(4);
    }

    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping Home on another page only switches to page 0. Tapping it again while on
                // page 0 asks the PressHomeButton listener to refresh, and does nothing if none is
                // set.
                if(mainVp.getCurrentItem() != 0){
                    mainVp.setCurrentItem(0, false);
                }else{
                    if (homeButtonPressListener != null){
                        homeButtonPressListener.refreshData();
                    }
                }
            }
        });
        mainIvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking this button fires onCheckedChanged, which moves the pager to page 2 and
                // logs the click.
                radioGroup.check(R.id.rb_attention);
            }
        });
    }
    protected void setABContent() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // This case does not move the pager; rbHome's click listener in initListener does
            // that.
            case R.id.rb_home:
                MobclickAgent.onEvent(this,"click_main");
                break;
            case R.id.rb_live:
                // Passing false switches pages without the smooth-scroll animation.
                mainVp.setCurrentItem(1, false);
                MobclickAgent.onEvent(this,"click_live");
                break;
            case R.id.rb_attention:
                mainVp.setCurrentItem(2, false);
                MobclickAgent.onEvent(this,"click_attention");
                break;
            case R.id.rb_treasury:
                mainVp.setCurrentItem(3, false);
                MobclickAgent.onEvent(this,"click_treasury");
                break;
            case R.id.rb_tools:
                mainVp.setCurrentItem(4, false);
                MobclickAgent.onEvent(this,"click_tools");
                break;
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // ignoreVer holds the version the user dismissed with cancel, and it must be non-null for
        // the equals check below. The popup is skipped when the server's version equals it.
        String ignoreVer = PrefUtils.spReadUserIgnoreVer();
        UpdateVersionResponse updateVersionResponse = (UpdateVersionResponse) response;
        // Only the first entry of the data list is used, so the list must hold at least one entry.
        UpdateVersionResponse.DataBean dataBean = updateVersionResponse.getData().get(0);
        version = dataBean.getVersion();
        int isupdate = dataBean.getIsupdate();
        // Example: isupdate 1 with server version "2.0" and ignoreVer "1.9" shows the popup. If
        // ignoreVer is "2.0", or isupdate is 0, nothing happens.
        if (isupdate == 1&&!ignoreVer.equals(version.getVersion())){
            versionUpdatePop = View.inflate(this, R.layout.pop_updateversion, null);
            TextView updatepop_tv_content = (TextView)versionUpdatePop.findViewById(R.id.updatepop_tv_content);
            TextView updatepop_tv_cancle = (TextView)versionUpdatePop.findViewById(R.id.updatepop_tv_cancle);
            TextView updatepop_tv_update = (TextView)versionUpdatePop.findViewById(R.id.updatepop_tv_update);
            updatepop_tv_cancle.setOnClickListener(this);
            updatepop_tv_update.setOnClickListener(this);
            updatepop_tv_content.setText("更新内容"+"\n"+version.getExplain());
            // The popup fills the screen and is not focusable, so back presses still reach
            // onKeyDown, which closes it. The transparent background lets the screen behind show
            // through.
            mPopupWindow = new PopupWindow(versionUpdatePop, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Delays the show by one second; onDestroy removes this message if the activity goes
            // away first.
            popupHandler.sendEmptyMessageDelayed(0,1000);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It first closes the sliding menu, then the update popup, and
        // only otherwise goes to the PressBack listener. That listener must be set through
        // setPressBackListener before this point.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sm.isMenuShowing()) {
                sm.showContent();
            }else if(mPopupWindow != null && mPopupWindow.isShowing()){
                dissMissPop();
            }else{
                listener.goBack(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only one back listener is kept; a later call replaces the earlier one.
     */
    public void setPressBackListener(PressBack listener) {
        this.listener = listener;
    }

    /**
     * Receives the back presses that neither the menu nor the popup took. onKeyDown returns true
     * without finishing, so leaving the screen is up to the implementer.
     */
    public interface PressBack {
        void goBack(int keyCode, KeyEvent event);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setHomeButtonPressListener(PressHomeButton clickListener){
        this.homeButtonPressListener = clickListener;
    }

    public interface PressHomeButton{
        void refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.updatepop_tv_cancle:
                // Saves this version as ignored, so a later version check skips the popup until
                // the server reports a different version.
                PrefUtils.spWriteUserIgnoreVer(version.getVersion());
                dissMissPop();
                break;
            case R.id.updatepop_tv_update:
                // The url is read before the popup closes, and the download runs as an async task
                // started with it.
                String url = version.getUrl();
                dissMissPop();
                // 开启异步任务下载apk
                MyDownloadAnsy myDownloadAnsy = new MyDownloadAnsy();
                myDownloadAnsy.execute(url);
                break;
        }
    }

    /**
     * Nulls the field after dismiss so that onKeyDown and repeated calls see no popup. When no
     * popup exists, the call does nothing.
     */
    private void dissMissPop(){
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "mainActivity" page here; onPause ends it in reverse order, so each start has
        // a matching end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("mainActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mainActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending show message so the popup never opens on a destroyed activity.
        popupHandler.removeMessages(0);
        if (netConnectBroadcast != null){
            unregisterReceiver(netConnectBroadcast);
        }
    }

    /**
     * Reloads content when the network becomes connected. As an inner class it can reach pagers
     * and mainVp directly.
     */
    public class NetConnectBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的话就说明网络状态发生了变化
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A change to no connection does nothing.
                if(NetworkState.checkNet(MainActivity.this)){
                    if (pagers != null){
                        // Each page reloads its own data, then the pager is set to its current
                        // position again.
                        for (int i = 0; i < pagers.size(); i++){
                            BasePager pager = pagers.get(i);
                            pager.initData();
                        }
                        int currentItem = mainVp.getCurrentItem();
                        mainVp.setCurrentItem(currentItem);
                    }else{
                        // If the pages were never built, this builds them and sets a new adapter
                        // instead.
                        initData();
                    }
                }
            }
        }
    }
}
