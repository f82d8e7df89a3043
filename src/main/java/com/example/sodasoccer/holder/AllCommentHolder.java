/*
 * Shows one comment in a list and lets the user praise or step on it. BaseHolder's constructor
 * inflates item_news_comment and binds its views before this class stores userId, adapter and
 * activity. bindData loads the avatar, fills in the name, time, counts and comment text, and picks
 * the vote icons from the bean's ctype. A tap on the praise or step area first checks login. It
 * then posts the vote on a background thread, updates the bean's count and ctype locally, and asks
 * the adapter to redraw.
 */
package com.example.sodasoccer.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.LoginActivity;
import com.example.sodasoccer.ui.widget.PinglunLayout.Lu_Comment_TextView;
import com.example.sodasoccer.ui.widget.PinglunLayout.Lu_PingLunLayout;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 这个类的作用就是负责Comment条目的UI创建和设置数据  主要是列表视图显示
 *
 */
public class AllCommentHolder extends BaseHolder<CommentsBean> implements View.OnClickListener {
    @Bind(R.id.item_iv_icon)
    ImageView itemIvIcon;
    @Bind(R.id.item_tv_username)
    TextView itemTvUsername;
    @Bind(R.id.item_tv_time)
    TextView itemTvTime;
    @Bind(R.id.item_iv_zan)
    ImageView itemIvZan;
    @Bind(R.id.item_iv_zannum)
    TextView itemIvZannum;
    @Bind(R.id.item_iv_cai)
    ImageView itemIvCai;
    @Bind(R.id.item_iv_cainum)
    TextView itemIvCainum;
    @Bind(R.id.item_rl_first)
    RelativeLayout itemRlFirst;
    @Bind(R.id.item_iv_icon1)
    ImageView itemIvIcon1;
    @Bind(R.id.item_rl_zan)
    RelativeLayout itemRlZan;
    @Bind(R.id.item_rl_cai)
    RelativeLayout itemRlCai;
    private Lu_PingLunLayout layout;
    private CircleTransformation circleTransformation = new CircleTransformation();
    /**
     * Holds the bean from the latest bindData. onClick reads and changes it, so a tap always acts
     * on whichever item the row currently shows.
     */
    private CommentsBean data;
    private int userId;
    private AllCommentAdapter allCommentAdapter;
    private Activity activity;

    /**
     * super() runs first, so userId, allCommentAdapter and activity are still unset while
     * initHolderView runs. userId is later sent with each vote.
     */
    public AllCommentHolder(int userId, AllCommentAdapter allCommentAdapter, Activity activity) {
        this.userId = userId;
        this.allCommentAdapter = allCommentAdapter;
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        // The row is inflated with the application context and no parent. The same view goes to
        // ButterKnife.bind, which fills the @Bind fields through AllCommentHolder$$ViewBinder.
        View view = View.inflate(App.application, R.layout.item_news_comment, null);
        layout = (Lu_PingLunLayout) view.findViewById(R.id.item_layout_pl);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(CommentsBean data) {
        this.data = data;
        String headUrl = data.getHeadImgUrl();
        // Null, empty or GIF URLs get the placeholder without a request, and the row's pending
        // request is cancelled. Otherwise Picasso falls back to the same placeholder on error.
        if (headUrl == null || headUrl.equals("")||headUrl.endsWith("gif")) {
            Picasso.with(App.application).cancelRequest(itemIvIcon);
            itemIvIcon.setImageResource(R.drawable.zhanweitu);
        } else {
            Picasso.with(App.application).load(data.getHeadImgUrl()).transform(circleTransformation).error(R.drawable.zhanweitu).into(itemIvIcon);
        }
        itemTvUsername.setText(data.getUserName());
        itemTvTime.setText(data.getCommentTime());
        // Appending "" turns the count into text, because a bare int passed to setText would be
        // read as a string resource id.
        itemIvZannum.setText(data.getPraistCount() + "");
        itemIvCainum.setText(data.getStepCount() + "");
        String beipinglunren;
        // Only the first related user is shown as the person being replied to, and an empty list
        // gives "". size() is called directly, so getRelate_user() must not return null.
        if (data.getRelate_user().size() > 0) {
            beipinglunren = data.getRelate_user().get(0).getUsername();
        } else {
            beipinglunren = "";
        }
        // temp exists only to build the entity. Just two of its arguments come from the bean:
        // beipinglunren and the comment text.
        Lu_Comment_TextView temp = new Lu_Comment_TextView(App.application);
        List<Lu_Comment_TextView.Lu_PingLun_info_Entity> mList = new ArrayList<Lu_Comment_TextView.Lu_PingLun_info_Entity>();
        Lu_Comment_TextView.Lu_PingLun_info_Entity mEntity2 = temp.getLu_pingLun_info_entity("评论ID", "评论人ID", "", "评论人头像", "被评论人ID", beipinglunren, null, data.getComment());
        mList.add(mEntity2);
        layout.setEntities(mList, null);
        // ctype "0" fills the praise icon and "1" fills the step icon. Any other value, such as
        // "2", shows both icons unfilled. A null ctype throws at this line.
        if (data.getCtype().equals("0")) {
            itemIvZan.setImageResource(R.drawable.zancomplete);
            itemIvCai.setImageResource(R.drawable.weicai);
        } else if (data.getCtype().equals("1")) {
            itemIvZan.setImageResource(R.drawable.weizan);
            itemIvCai.setImageResource(R.drawable.caicomplete);
        } else {
            itemIvZan.setImageResource(R.drawable.weizan);
            itemIvCai.setImageResource(R.drawable.weicai);
        }
        // The listeners are attached again on every bind. Because onClick reads the current data
        // field, one listener serves whichever item is bound.
        itemRlZan.setOnClickListener(this);
        itemRlCai.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both request bodies are built on every tap, and only the one for the tapped area is
        // sent. For example, commentId 42 and userId 7 give "commentId=42&userId=7&ctype=0". The 0
        // and 1 here are the same codes the bean's ctype uses.
        final String zaiparams = "commentId=" + data.getCommentId() + "&userId=" + userId + "&ctype=" + 0;
        final String caiparams = "commentId=" + data.getCommentId() + "&userId=" + userId + "&ctype=" + 1;
        switch (v.getId()) {
            case R.id.item_rl_zan:
                if (isUserLogin()) {
                    // Only ctype "2" sends a vote. If the row already holds "0" or "1", a tap on
                    // either area only shows a toast, so a voted comment cannot be voted on again
                    // in either direction.
                    if (data.getCtype().equals("2")) {
                        // The local update below does not wait for this request. The count and
                        // ctype change at once and are never compared with the server's answer.
                        new Thread() {
                            @Override
                            public void run() {
                                HttpUtil.post(Constants.TEST_URL_SERVER + "api/v2/comment_praise", zaiparams);
                            }
                        }.start();
                        data.setPraistCount(data.getPraistCount() + 1);
                        data.setCtype("0");
                        // The adapter then redraws its rows, so the new count and the filled icon
                        // appear. For example, ctype "2" with count 5 becomes ctype "0" with count
                        // 6.
                        allCommentAdapter.notifyDataSetChanged();
                    } else if (data.getCtype().equals("0")) {
                        ToastUtil.showToast("已赞");
                    } else if (data.getCtype().equals("1")) {
                        ToastUtil.showToast("已踩");
                    }
                }
                break;
            case R.id.item_rl_cai:
                if (isUserLogin()) {
                    // Follows the same flow as praise, but with the step endpoint, the step count
                    // and ctype "1".
                    if (data.getCtype().equals("2")) {
                        new Thread() {
                            @Override
                            public void run() {
                                HttpUtil.post(Constants.TEST_URL_SERVER + "api/v2/comment_step", caiparams);
                            }
                        }.start();
                        data.setStepCount(data.getStepCount() + 1);
                        data.setCtype("1");
                        allCommentAdapter.notifyDataSetChanged();
                    } else if (data.getCtype().equals("0")) {
                        ToastUtil.showToast("已赞");
                    } else if (data.getCtype().equals("1")) {
                        ToastUtil.showToast("已踩");
                    }
                }
                break;
        }
    }


    /**
     * When App.getId() returns 1, the user sees a toast, is sent to LoginActivity, and the method
     * returns false so no vote is made. Any other id returns true.
     */
    public boolean isUserLogin() {
        boolean flag = true;
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivity(LoginActivity.class);
            flag = false;
        }
        return flag;
    }

    /**
     * Starts the activity from the one passed to the constructor, not the application context. It
     * adds a boolean extra named forComment set to true.
     */
    public void enterActivity(Class clz) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra("forComment", true);
        activity.startActivity(intent);
    }
}
