/*
 * Offers sign-in through Weibo, WeChat or QQ via Umeng's UMShareAPI, or a visitor login with a
 * fixed id. Tapping a platform icon starts OAuth. A successful authorization triggers a profile
 * request, and that profile reaches signInUserInfo with a platform code. signInUserInfo renames
 * the platform's profile keys to the server's field names and posts them on a worker thread. The
 * server's reply is parsed there, and on the UI thread the user is saved to the "userInfo"
 * SharedPreferences and App. MainActivity then opens unless the activity was started for
 * commenting, and the login screen always finishes after a successful login.
 */
package com.example.sodasoccer.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.CommonUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of all four login icons, so onClick alone decides which login
 * path runs.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Views for the Weibo, WeChat, visitor and QQ icons, looked up in initView.
     */
    private ImageView iv_weibo;
    private ImageView iv_weichat;
    private ImageView iv_visitor;
    private ImageView iv_qq;
    //定义跳转Intent
    private Intent intent;
    //umeng三方授权控件
    private UMShareAPI mShareAPI;

    /**
     * When true, a successful login only finishes this screen and returns to the screen that
     * opened it, without starting MainActivity.
     */
    private boolean forComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        // Notifies Umeng push that the app has started.
        PushAgent.getInstance(this).onAppStart();
        // Defaults to false, so the permission request runs on the first launch only.
        boolean requestPermision =  PrefUtils.getBoolean("requestPermision",false);
        //动态权限申请，存储等
        if (!requestPermision) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String [] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,Manifest.permission.WRITE_APN_SETTINGS};
                // The request code 123 only tags this request; the system shows the permission
                // dialogs asynchronously.
                ActivityCompat.requestPermissions(LoginActivity.this,mPermissionList,123);
            }
            // Set whatever the SDK level or the user's answer, so later launches skip the request
            // entirely.
            PrefUtils.putBoolean("requestPermision",true);
        }
        //得到提交评论跳转的标志
        forComment = getIntent().getBooleanExtra("forComment",false);
        //umeng三方授权控件
        mShareAPI = UMShareAPI.get(this);

        // Must run after setContentView, because initView looks up views in that layout.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView(){
        iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        iv_weichat = (ImageView) findViewById(R.id.iv_weichat);
        iv_visitor = (ImageView) findViewById(R.id.iv_visitor);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);

        //设置点击监听
        iv_weibo.setOnClickListener(this);
        iv_weichat.setOnClickListener(this);
        iv_visitor.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
    }

    /**
     * 控件点击的监听
     * @param v 当前点击的控件
     */
    @Override
    public void onClick(View v) {
        // Stays null for the visitor icon, so only the three platform icons reach the OAuth call
        // below.
        SHARE_MEDIA platform = null;
        switch (v.getId()) {
            case R.id.iv_weibo:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.iv_weichat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.iv_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.iv_visitor:
                //游客登录，userId为1
                jump();
                break;
        }
        if (platform != null) {
            // The result is delivered asynchronously to umAuthListener.
            mShareAPI.doOauthVerify(this, platform, umAuthListener);
        }
    }

    /**
     * 测试账号登录，userId为9736
     */
    private void loginCeshi(){
        SharedPreferences sp = this.getSharedPreferences("userInfo", MODE_PRIVATE);
        sp.edit().putInt("userId", 9736);

        App.setId(9736);
        // Same navigation rule as the other login paths: MainActivity opens only outside the
        // comment flow.
        if (!forComment) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("userId", 9736);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 游客登录，直接跳转并设置userId为1
     */
    private void jump(){
        //获取保存用户信息的SharedPreferences
        SharedPreferences sp = this.getSharedPreferences("userInfo", MODE_PRIVATE);
        //获得编辑器
        SharedPreferences.Editor editor = sp.edit();
        //将一个整型键值对形式放入编辑器
        editor.putInt("userId",1);
        // commit writes synchronously, so the visitor id is stored before the next screen starts.
        editor.commit();

        // App keeps the current user id for the rest of the app; 1 marks a visitor.
        App.setId(1);

        if (!forComment) {
            intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        // Finishes in both cases, so back navigation never returns to the login screen.
        finish();
    }

    //第三方登录返回监听
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null result map ends the flow silently, with no toast and no profile request.
            if (data!=null) {
                Toast.makeText(getApplicationContext(),"授权成功",Toast.LENGTH_SHORT).show();
                LogUtils.e("auth callbacl","getting data"+ data.toString()+"========platform======"+platform+"========action======"+action);
                // The second step of the login: it fetches the user's profile from the same
                // platform and hands it to umAuthListener5.
                mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener5);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The message of the Throwable is appended to the failure text.
            Toast.makeText(getApplicationContext(),"授权失败"+t.getMessage(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(),"取消授权",Toast.LENGTH_SHORT).show();
        }
    };

    private UMAuthListener umAuthListener5 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data!=null) {
                LogUtils.e("auth callbacl","getting data"+ data.toString());
                // Maps each platform to the type code that signInUserInfo expects: WeChat 0, Sina
                // 1, QQ 2. Any other platform is ignored.
                switch (platform) {
                    case WEIXIN:
                        signInUserInfo(data,0);
                        break;
                    case SINA:
                        signInUserInfo(data,1);
                        break;
                    case QQ:
                        signInUserInfo(data,2);
                        break;
                }

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(),"获取失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(),"取消授权",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 登录账号到服务器并保存返回的用户信息
     * @param data 将友盟三方获取到的用户数据
     * @param type 用来标记微信，新浪微博，QQ
     */
    private void signInUserInfo(Map<String, String> data,int type) {
        //存放用户数据
        final Map<String,String> userInfo = new HashMap<>();
        //将友盟三方获取到的用户数据放入userInfo集合中
        if (type==0) {  //微信
            // Keeps only the five keys the server needs and renames them. WeChat's gender value is
            // passed through unchanged, and all other keys are dropped.
            for (Map.Entry<String,String> entry : data.entrySet()) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                if (key.equals("profile_image_url")) {      //微信和新浪微博获取的headImgUrl字段稍有区别
                    userInfo.put("headimgurl",value);
                }else if (key.equals("province")) {
                    userInfo.put("city",value);
                }else if (key.equals("screen_name")){
                    userInfo.put("username",value);
                }else if (key.equals("openid")){
                    userInfo.put("sourceuserid",value);
                }else if (key.equals("gender")) {
                    userInfo.put("sex",value);
                }

            }
            // usersource is the server's own platform code and differs from the type argument; for
            // example, Sina is type 1 but usersource "3".
            userInfo.put("usersource","0");
        }else if (type==1) {    //新浪
            for (Map.Entry<String,String> entry : data.entrySet()) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                if (key.equals("avatar_hd")) {      //微信和新浪微博获取的headImgUrl字段稍有区别
                    userInfo.put("headimgurl",value);
                }else if (key.equals("location")) {
                    userInfo.put("city",value);
                }else if (key.equals("screen_name")){
                    userInfo.put("username",value);
                }else if (key.equals("id")){
                    userInfo.put("sourceuserid",value);
                }else if (key.equals("gender")) {
                    // Sina reports gender as "m" or another letter; "m" becomes "1", and anything
                    // else, including a missing match, becomes "2".
                    if (value.equals("m")) {
                        userInfo.put("sex", "1");
                    }else {
                        userInfo.put("sex","2");
                    }
                }

            }
            userInfo.put("usersource","3");
        }else {     //QQ
            // Any type other than 0 or 1 takes this QQ mapping.
            for (Map.Entry<String,String> entry : data.entrySet()) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                if (key.equals("profile_image_url")) {
                    userInfo.put("headimgurl",value);
                }else if (key.equals("province")) {
                    userInfo.put("city",value);
                }else if (key.equals("screen_name")){
                    userInfo.put("username",value);
                }else if (key.equals("openid")){
                    userInfo.put("sourceuserid",value);
                }else if (key.equals("gender")) {
                    // QQ reports gender as the Chinese word for male or female, which is converted
                    // to the same "1"/"2" codes as Sina.
                    if (value.equals("男")) {
                        userInfo.put("sex","1");
                    }else {
                        userInfo.put("sex","2");
                    }
                }

            }
            userInfo.put("usersource","4");
        }

        // The POST and the JSON parsing run on a new thread. Only the preference writes and
        // navigation are posted back to the UI thread.
        new Thread(){
            @Override
            public void run() {
                String urlString = Constants.TEST_URL_SERVER + "api/v1/user_login";
                StringBuilder params = new StringBuilder();
                // Builds a form body of six key=value pairs, each value passed through encode. A
                // key that was missing from the profile is sent as the text "null"; a username
                // "A&B" is sent as "A%26B".
                params.append("headimgurl").append("=").append(encode(userInfo.get("headimgurl"))).append("&").append("city").append("=").append(encode(userInfo.get("city")))
                        .append("&").append("username").append("=").append(encode(userInfo.get("username"))).append("&").append("sourceuserid").append("=").append(encode(userInfo.get("sourceuserid")))
                        .append("&").append("sex").append("=").append(encode(userInfo.get("sex"))).append("&").append("usersource").append("=").append(encode(userInfo.get("usersource")));
                String post = HttpUtil.post(urlString, params.toString());
                try {
                    // The reply must be a JSON object whose "data" array holds, at index 1, an
                    // object with a "user" member. Any other shape throws JSONException and lands
                    // in the catch below.
                    JSONObject root = new JSONObject(post);
                    JSONObject user = (JSONObject) root.getJSONArray("data").get(1);
                    // This local userInfo, the server's user object, shadows the request map of
                    // the same name.
                    JSONObject userInfo = user.getJSONObject("user");
                    // Declared final so the Runnable below can capture these values.
                    final int id = userInfo.getInt("id");
                    final String headimgurl = userInfo.getString("headimgurl");
                    final String username = userInfo.getString("username");
                    final String usersex = userInfo.getString("sex");
                    final String address = userInfo.getString("city");
                    final String islock = userInfo.getString("islock");

                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences sp = LoginActivity.this.getSharedPreferences("userInfo", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putInt("userId",id);
                            edit.putString("userHead",headimgurl);
                            edit.putString("userName",username);
                            edit.putString("userSex",usersex);
                            edit.putString("islock",islock);
                            edit.putString("userCity",address);
                            // Stores the type code 0/1/2, not usersource, and the same code is
                            // passed to MainActivity as "type".
                            edit.putInt("userType",type);
                            // commit writes synchronously, so all these values are saved before
                            // MainActivity starts.
                            edit.commit();

                            // The server-assigned id replaces any earlier id in App, including the
                            // visitor id 1.
                            App.setId(id);
                            if (!forComment) {
                                intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("userId", id);
                                intent.putExtra("type",type);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure nothing is saved and the activity stays open, so the user
                    // can choose a login again.
                    ToastUtil.showToast("登录失败");
                }
            }
        }.start();
    }

    /**
     * 对表单值进行编码，避免其中的 & 或 = 篡改请求参数
     */
    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into "null", so the encoder never receives null.
            // The value is percent-encoded as UTF-8, and spaces become '+'.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so in practice this fallback returns the raw value
            // and is never reached.
            return value;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the platform login screen's result on to Umeng, which turns it into the callbacks
        // of umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session and page timing; the page name must match the one ended in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("loginActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order in onResume.
        MobclickAgent.onPageEnd("loginActivity");
        MobclickAgent.onPause(this);

    }
}
