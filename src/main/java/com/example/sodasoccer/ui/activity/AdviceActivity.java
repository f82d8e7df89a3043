/*
 * Feedback screen: the user enters an opinion and a contact, and the commit button URL-encodes
 * both into a parameter string and posts it to the advice endpoint on a background thread, then
 * clears the fields and thanks the user without waiting for a result. Views are bound by
 * ButterKnife in onCreate, the menu button closes the screen, and analytics page start and end are
 * reported in onResume and onPause.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdviceActivity extends AppCompatActivity {
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.advice_et_ad)
    EditText adviceEtAd;
    @Bind(R.id.advice_et_num)
    EditText adviceEtNum;
    @Bind(R.id.advice_im_commit)
    ImageButton adviceImCommit;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Built on the UI thread at click time and read by the background thread that posts it.
     */
    private String params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        tvTitle.setText("意见反馈");
    }

    @OnClick({R.id.advice_im_commit, R.id.btn_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                finish();
                break;
            case R.id.advice_im_commit:

                String advice = adviceEtAd.getText().toString();
                // Empty advice is refused with a toast and nothing is sent; the contact field may
                // be empty.
                if (TextUtils.isEmpty(advice)) {
                    ToastUtil.showToast("意见不能为空");
                    return;
                }

                String connect = adviceEtNum.getText().toString();
                if (connect == null) {
                    connect = "";
                }
                // 对用户输入进行编码，避免其中的 & 或 = 篡改请求参数
                String encodedAdvice;
                String encodedConnect;
                // Java guarantees UTF-8 support, so the catch branch, which falls back to the raw
                // text, is not reached in practice.
                try {
                    encodedAdvice = URLEncoder.encode(advice, "UTF-8");
                    encodedConnect = URLEncoder.encode(connect, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    encodedAdvice = advice;
                    encodedConnect = connect;
                }
                // An App id of 1 leaves out the id parameter, and any other value adds it; for id
                // 7 the string ends in "&id=7".
                if (App.getId() != 1) {
                    params = "fbcomment=" + encodedAdvice + "&contact=" + encodedConnect + "&id=" + App.getId() + "";
                } else {
                    params = "fbcomment=" + encodedAdvice + "&contact=" + encodedConnect;
                }

                // Android does not allow network calls on the main thread, so the post runs on its
                // own thread and its outcome is not checked.
                new Thread() {
                    @Override
                    public void run() {

                        HttpUtil.post(Constants.USER_ADVICE, params);


                    }
                }.start();
                // The fields are cleared and the thanks shown right after the thread starts,
                // before the post finishes.
                adviceEtAd.setText("");
                adviceEtNum.setText("");
                Toast toast = Toast.makeText(this, "感谢您的反馈,我们会更加努力", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page start is reported after the session resume, and onPause ends the page before
        // pausing the session.
        MobclickAgent.onPageStart("adviceActivity");
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("adviceActivity");
        MobclickAgent.onPause(this);
    }
}
