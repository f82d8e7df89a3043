/*
 * Shows a settings screen that asks the server at start-up whether a newer app version exists. If
 * one does, the screen shows the version label, and it also offers rows that lead to about, advice
 * and update-log screens. initData posts the installed version name. onGetResponseSuccess stores
 * the returned version and isupdate flag, which showUpdateDialog reads when the update row is
 * tapped. With an update, a full-screen popup is built and shown by popupHandler 500 ms later with
 * a scale-in animation, and its update button starts MyDownloadAnsy on the version URL. The menu
 * button and the back key share one path: close the popup if one exists, otherwise finish.
 */
package com.example.sodasoccer.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.DataCleanManager;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.MyDownloadAnsy;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity implements HttpLoader.ResponseListener {
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.setting_rl_update)
    RelativeLayout settingRlUpdate;
    @Bind(R.id.setting_rl_about)
    RelativeLayout settingRlAbout;
    @Bind(R.id.setting_rl_advice)
    RelativeLayout settingRlAdvice;
    @Bind(R.id.setting_tv_version)
    TextView settingTvVersion;
    @Bind(R.id.setting_rl_updatelog)
    RelativeLayout settingRlUpdatelog;

    /**
     * Non-null from the moment showUpdateDialog builds a popup until it is dismissed; processClick
     * and dissmissPop use null to mean no popup.
     */
    private PopupWindow mPopupWindow;

    private ProgressDialog pd;
    /**
     * Inflated popup content; popupHandler animates it when showing the popup.
     */
    private View versionUpdatePop;
    /**
     * Set together with isupdate in onGetResponseSuccess.
     */
    private UpdateVersionResponse.DataBean.VersionBean version;
    /**
     * Starts at 0, so before any server response showUpdateDialog only shows the up-to-date toast
     * and never reads version.
     */
    private int isupdate;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        String versionName = PackageUtils.getVersionName();
        //获取本地缓存大小
        try {String caceSize = DataCleanManager.getCacheSize(getCacheDir());
            LogUtils.e("test","caceSize============"+caceSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("version", versionName);
        // The installed version name is the only parameter; the answer arrives in
        // onGetResponseSuccess or onGetResponseError.
        HttpLoader.post(Constants.UPDATE_VERSION, params, UpdateVersionResponse.class, Constants.REQUEST_CODE_UPDATE_VERSION, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        this.btnMenu.setOnClickListener(this);
        this.settingRlAbout.setOnClickListener(this);
        this.settingRlAdvice.setOnClickListener(this);
        this.settingRlUpdate.setOnClickListener(this);
        this.settingRlUpdatelog.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                // Removing message 0 first keeps a popup that is still inside its 500 ms delay
                // from appearing after it was dismissed here.
                if (mPopupWindow != null) {
                    popupHandler.removeMessages(0);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                    break;
                } else {
                    finish();
                    break;
                }

            case R.id.setting_rl_update:
                showUpdateDialog();
                break;
            case R.id.setting_rl_about:
                enterActivity(AboutActivity.class);
                break;
            case R.id.setting_rl_advice:
                enterActivity(AdviceActivity.class);
                break;
            case R.id.setting_rl_updatelog:
                enterActivity(UpdateLogActivity.class);
                break;
            // This id and the next belong to the popup's buttons, which showUpdateDialog wires to
            // this activity.
            case R.id.updatepop_tv_cancle:
                dissmissPop();
                break;
            case R.id.updatepop_tv_update:
                dissmissPop();
                //拼接地址 ， 避免从缓存取
                new MyDownloadAnsy().execute(version.getUrl()+"?"+SystemClock.currentThreadTimeMillis());
                break;
        }
    }

    /**
     * Called only from the popup's own buttons, which can be tapped only after the delayed show
     * has run, so no pending message is left to clear.
     */
    private void dissmissPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }


    @Override
    protected void setABContent() {

    }

    /**
     * Created on the main thread, so handleMessage runs there. It reads the mPopupWindow and
     * versionUpdatePop that showUpdateDialog set before posting.
     */
    private Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Scales from zero to full size around the view's center (pivots 0.5 of its
                    // own width and height) over 300 ms.
                    ScaleAnimation animation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(300);
                    versionUpdatePop.startAnimation(animation);
                    mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    //  居中显示pop
                    mPopupWindow.showAtLocation(settingRlUpdate, Gravity.CENTER, 0, 0);
                    break;

                default:
                    break;
            }
        }
    };

    private void showUpdateDialog() {
        // 0 means no newer version. Any other value, not only 1, builds the popup.
        if (isupdate == 0) {
            ToastUtil.showToast("已经是最新版本");
        } else {
            /***********************pop*************************/
            versionUpdatePop = View.inflate(SettingActivity.this, R.layout.pop_updateversion, null);
            TextView updatepopTvContent = (TextView) versionUpdatePop.findViewById(R.id.updatepop_tv_content);
            TextView updateCancle = (TextView) versionUpdatePop.findViewById(R.id.updatepop_tv_cancle);
            TextView update = (TextView) versionUpdatePop.findViewById(R.id.updatepop_tv_update);

            updateCancle.setOnClickListener(this);
            update.setOnClickListener(this);
            updatepopTvContent.setText("更新内容\n" + version.getExplain());

            //获取pop

            mPopupWindow = new PopupWindow(versionUpdatePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            //设置背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // Shows the popup 500 ms later through message 0 rather than at once.
            popupHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        UpdateVersionResponse updateResponse = (UpdateVersionResponse) response;
        // Reads only the first entry of the data list, so the server must return at least one.
        UpdateVersionResponse.DataBean dataBean = updateResponse.getData().get(0);

        version = dataBean.getVersion();
        isupdate = dataBean.getIsupdate();
        // Only the value 1 reveals the version label.
        if (isupdate == 1) {
            settingTvVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("settingActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("settingActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the menu-button branch, so with a popup open the first press closes
        // the popup and a second press finishes. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processClick(btnMenu);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
