/*
 * Lets the user write a comment or a reply on a news item, post it to the server and hand the new
 * comment back to the calling screen. initView reads the news id, root id, source type and
 * replied-to user name from the launching intent, and initData switches the text field to reply
 * mode when a root id exists. Tapping the right title text posts the text through HttpLoader with
 * this activity as listener. onGetResponseSuccess maps the status code to a toast and a result
 * code, then closes the screen.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RelateUserBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：评论
 */
public class CommentActivity extends BaseActivity implements HttpLoader.ResponseListener {

    @Bind(R.id.title_bt_left)
    Button titleBtLeft;
    @Bind(R.id.title_tv_left)
    TextView titleTvLeft;
    @Bind(R.id.title_tv_middle)
    TextView titleTvMiddle;
    @Bind(R.id.title_bt_right)
    Button titleBtRight;
    @Bind(R.id.title_tv_right)
    TextView titleTvRight;
    @Bind(R.id.comment_et_comment)
    EditText commentEtComment;
    private String newsId;
    private String rootId = "";
    private String sourceType;
    private int userId;
    private String comment;
    private String commentUserName;//被评论人名字
    private String islock;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
        // A missing extra becomes an empty string, so rootId is never null. The reply check in
        // initData and the posted rootId parameter both rely on that, and an empty value means a
        // top-level comment.
        rootId = intent.getStringExtra("rootId")==null?"":intent.getStringExtra("rootId");
        sourceType = intent.getStringExtra("sourceType");
        commentUserName = intent.getStringExtra("userName");

        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        islock = sp.getString("islock", "0");

    }


    @Override
    public void onResume() {
        super.onResume();
        // After 500 ms this toggles the soft keyboard so it comes up over the comment field.
        // Because it toggles, a keyboard already open at that moment is closed instead. This runs
        // on every resume; the timer's thread ends once it has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("commentActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("commentActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        userId = App.getId();

        // Only a non-empty rootId marks a reply, and then the hint names the replied-to user from
        // the intent; for example, a userName extra of A gives the hint 回复A的评论.
        if (!TextUtils.isEmpty(rootId)) {
            commentEtComment.setHint("回复" + commentUserName + "的评论");
        }
    }


    @Override
    protected void initListener() {
        // Only the two title text views get listeners; titleBtLeft is hidden in setABContent and
        // gets none.
        titleTvLeft.setOnClickListener(this);
        titleTvRight.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_left:
                // Cancel closes without calling setResult, so the caller gets the default canceled
                // result.
                finish();
                break;
            case R.id.title_tv_right:
                sendRecomment();
                break;
        }
    }

    /**
     * The text is kept in the comment field because onGetResponseSuccess copies it into the
     * CommentsBean it returns.
     */
    private void sendRecomment() {
        comment = commentEtComment.getText().toString();
        // Only an empty string is rejected; text made only of spaces still passes and is posted.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast("内容不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userid", userId + "");
            params.put("newid", newsId);
            params.put("comments", comment);
            params.put("rootId", rootId);
            params.put("sourceType", sourceType);
            HttpLoader.post(Constants.ADD_COMMENT, params, AddCommentResponse.class, Constants.REQUEST_CODE_ADD_COMMENT, this);
        }
    }

    @Override
    protected void setABContent() {

        titleBtLeft.setVisibility(View.INVISIBLE);
        titleTvLeft.setText("取消");
        titleTvRight.setText("发送");
        titleTvMiddle.setText("评论");
    }

    /**
     * This screen sends only the add-comment post, so the response is cast to AddCommentResponse
     * without checking requestCode. Status 200 returns result 1 with the new comment, 202 returns
     * result 2 for a frozen account, and any other code returns result 0. Each of these branches
     * closes the activity.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        AddCommentResponse commentResponse = (AddCommentResponse) response;
        if (commentResponse.getStatusCode().equals("200")) {
            ToastUtil.showToast("评论成功");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss     ");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String commentTime = formatter.format(curDate);
            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            // Name and avatar come from the same userInfo preferences read in initView, and they
            // default to empty strings when no profile is stored.
            String userHead = sp.getString("userHead", "");
            String userName = sp.getString("userName", "");
            CommentsBean commentsBean = new CommentsBean();
            commentsBean.setUserId(App.getId());
            commentsBean.setUserName(userName);
            commentsBean.setHeadImgUrl(userHead);
            commentsBean.setCommentTime(commentTime);
            commentsBean.setComment(comment);
            commentsBean.setCtype("2");
            List<RelateUserBean> relate_user = new ArrayList<>();
            RelateUserBean relateUserBean = new RelateUserBean();
            // A RelateUserBean is added in every case; when no userName extra was passed, it stays
            // without a name.
            if (commentUserName != null) {
                relateUserBean.setUsername(commentUserName);
            }
            relate_user.add(relateUserBean);
            commentsBean.setRelate_user(relate_user);
            // The caller receives the new comment under the extra key userInfo, together with
            // result code 1.
            Intent intent = new Intent();
            intent.putExtra("userInfo", commentsBean);
            setResult(1, intent);
            finish();
        } else if (commentResponse.getStatusCode().equals("202")) {
            ToastUtil.showToast("您当前的账号已被系统冻结.");
            setResult(2);
            finish();
        } else {
            ToastUtil.showToast("评论失败");
            setResult(0);
            finish();
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        LogUtils.e("test", "评论失败");
    }
}
