/*
 * Builds the side menu: a head image, a user name and seven menu rows. Each time the fragment
 * starts, it reads the current user from App.getId() and from the "userInfo" shared preferences,
 * and fills in the header. onClick then reads the cached userId: the value 1 sends most rows to
 * the login screen, and any other value opens the matching screen. The numbered rows open
 * LeftSecondActivity with an itemId from 1 to 5. Sharing uses a platform chosen from the stored
 * user type. The result of a share is passed back to the Umeng share API, and page timing is
 * reported in onResume and onPause.
 */
package com.example.sodasoccer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.LeftSecondActivity;
import com.example.sodasoccer.ui.activity.LoginActivity;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MyActivity;
import com.example.sodasoccer.ui.activity.SettingActivity;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.ShareUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;

/**
 * onStart sets userId, userName, headimgurl and type, and onClick depends on all of them, so a
 * click is only handled correctly after onStart has run.
 */
public class LeftMenuFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent. ButterKnife.bind must come right after, because
        // onStart writes to leftTvName and leftIvHead.
        View view = View.inflate(getActivity(), R.layout.fragment_left_menu, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Bind(R.id.left_iv_head)
    ImageView leftIvHead;
    @Bind(R.id.left_tv_name)
    TextView leftTvName;
    @Bind(R.id.left_ll_zan)
    LinearLayout leftLlZan;
    @Bind(R.id.left_ll_message)
    LinearLayout leftLlMessage;
    @Bind(R.id.left_ll_shoucang)
    LinearLayout leftLlShoucang;
    @Bind(R.id.left_ll_toupiao)
    LinearLayout leftLlToupiao;
    @Bind(R.id.left_ll_pinglun)
    LinearLayout leftLlPinglun;
    @Bind(R.id.left_rl_share)
    RelativeLayout leftRlShare;
    @Bind(R.id.left_rl_setting)
    RelativeLayout leftRlSetting;


    /**
     * The avatar URL read in onStart. It is also passed as the "userHead" extra for the comment
     * row.
     */
    private String headimgurl;
    /**
     * dataBean and response1 are never assigned or read anywhere in this class.
     */
    private UserInfoResponse.DataBean dataBean;
    private UserInfoResponse response1;
    /**
     * A shared field that each logged-in row case reuses for a new Intent. The value lasts only
     * until that case calls startActivity.
     */
    private Intent intent;
    private String userName;


    @Override
    public void onStart() {
        // The header is rebuilt each time the fragment becomes visible again, so coming back from
        // the login or settings screens shows the new user at once.
        super.onStart();
        userId = App.getId();
        // An id of 1 is handled as the guest account. It gets the fixed guest label and the
        // placeholder avatar, and no preferences are read.
        if (userId == 1) {
            leftTvName.setText("游客登录");
            leftIvHead.setImageResource(R.drawable.zhanweitu);
        } else {
            SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            // The default is empty, so a user with no stored avatar keeps whatever image
            // leftIvHead already has, because Picasso is skipped below.
            headimgurl = sp.getString("userHead", "");
            userName = sp.getString("userName", "未设置");
            leftTvName.setText(userName);
            // userType defaults to 0. This value later picks the share platform in onClick.
            type = sp.getInt("userType", 0);
            if (!TextUtils.isEmpty(headimgurl)) {
                // Picasso shows the placeholder if the load fails, and it crops the loaded image
                // to a circle before placing it in the header.
                Picasso.with(getActivity())
                        .load(headimgurl)
                        .error(R.drawable.zhanweitu)
                        .transform(new CircleTransformation())
                        .into(leftIvHead);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they stay null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * This id is cached once per onStart, so a login that finishes while the fragment is started
     * is not seen until the next onStart.
     */
    private int userId;
    private int type = 0;

    // 点击事件
    @OnClick({R.id.left_iv_head, R.id.left_tv_name, R.id.left_ll_zan, R.id.left_ll_message, R.id.left_ll_shoucang, R.id.left_ll_toupiao, R.id.left_ll_pinglun, R.id.left_rl_share, R.id.left_rl_setting})
    public void onClick(View view) {

//        判断用户是否登录
        if (userId == 1) {

            // Guest branch. Every personal row shows a "please log in" toast and then opens
            // LoginActivity. Tapping the head opens login with no toast.
            switch (view.getId()) {
                case R.id.left_iv_head:
                        enterActivity(LoginActivity.class);
                    break;
                case R.id.left_tv_name:
                        ToastUtil.showToast("请先登录");
                        enterActivity(LoginActivity.class);
                    break;
                case R.id.left_ll_zan:
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    break;
                case R.id.left_ll_message:
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    break;
                case R.id.left_ll_shoucang:
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    break;
                case R.id.left_ll_toupiao:
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    break;
                case R.id.left_ll_pinglun:
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    break;
                // Sharing needs no login here. A guest always shares to WEIXIN, whatever type
                // holds.
                case R.id.left_rl_share:
                     ShareUtils.shareToFriend(getActivity(), SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.left_rl_setting:
                    enterActivity(SettingActivity.class);
                    break;
            }
        } else {
//            如果用户已经登录

            switch (view.getId()) {
                // Logged-in branch. This switch has no case for left_tv_name, so tapping the name
                // does nothing once a user is logged in.
                case R.id.left_iv_head:
                    enterActivity(MyActivity.class);
                    break;
                case R.id.left_ll_zan:

                    // Rows map to itemId values in this order: zan 1, message 2, shoucang 3,
                    // toupiao 4, pinglun 5. LeftSecondActivity reads this value together with
                    // userId.
                    intent = new Intent(getActivity(), LeftSecondActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("itemId", 1);
                    startActivity(intent);
                    break;
                case R.id.left_ll_message:

                    intent = new Intent(getActivity(), LeftSecondActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("itemId", 2);
                    startActivity(intent);
                    break;
                case R.id.left_ll_shoucang:

                    intent = new Intent(getActivity(), LeftSecondActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("itemId", 3);
                    startActivity(intent);

                    break;
                case R.id.left_ll_toupiao:
                    intent = new Intent(getActivity(), LeftSecondActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("itemId", 4);
                    startActivity(intent);

                    break;
                case R.id.left_ll_pinglun:
                    intent = new Intent(getActivity(), LeftSecondActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("itemId", 5);
                    // Only the comment row (itemId 5) also carries the cached name and avatar URL.
                    intent.putExtra("userName", userName);
                    intent.putExtra("userHead", headimgurl);
                    startActivity(intent);
                    break;
                case R.id.left_rl_share:
                    UMImage image = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.logo));//资源文件
                    MainActivity activity = (MainActivity) getActivity();

                    // Example: a stored userType of 1 shares to SINA. Type 0 shares to WEIXIN, and
                    // 2 or any other value shares to QQ.
                    if (type == 0) {
                        ShareUtils.shareToFriend(getActivity(), SHARE_MEDIA.WEIXIN);
                    } else if (type == 1) {
                        ShareUtils.shareToFriend(getActivity(), SHARE_MEDIA.SINA);
                    } else {
                        ShareUtils.shareToFriend(getActivity(), SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.left_rl_setting:
                    enterActivity(SettingActivity.class);
                    break;
            }
        }

    }

    //    用于Activity之间的跳转
    public void enterActivity(Class cls) {
        // Starts the activity from the host activity, so any result goes to the activity, not to
        // this fragment.
        Intent intent = new Intent(getActivity(), cls);
        getActivity().startActivity(intent);
    }

    public void enterActivityWithString(Class cls, String key, Object... values) {
        Intent intent = new Intent(getActivity(), cls);
        // The varargs arrive as an Object[], and Intent stores that array as one Serializable
        // extra under key. The receiver must read it back as an array.
        intent.putExtra(key, values);
        getActivity().startActivity(intent);
    }

    public void enterActivityWithBean(Class cls, String key, Serializable responseBody) {
        Intent intent = new Intent(getActivity(), cls);
        // The bean is passed as a Serializable extra, so its class and all of its fields must be
        // serializable.
        intent.putExtra(key, responseBody);
        getActivity().startActivity(intent);
    }

    public void enterActivityWithInteger(Class cls, String key, int userId) {
        Intent intent = new Intent(getActivity(), cls);
        // The int parameter is put under whatever key is given, so its name userId does not limit
        // what it carries.
        intent.putExtra(key, userId);
        getActivity().startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API, so a share started from this fragment can
        // finish its callback after returning from the other app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported under the page name "mainActivity". It is paired with onPageEnd in onPause, so
        // every resume is matched by one pause.
        MobclickAgent.onPageStart("mainActivity"); //统计页面

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mainActivity");

    }

}
