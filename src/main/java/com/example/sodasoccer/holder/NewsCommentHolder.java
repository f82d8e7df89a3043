/*
 * Shows one comment in a news comment list and lets the user like or dislike it once.
 * initHolderView inflates the row and binds its views. bindData copies a CommentsBean into them,
 * choosing the avatar, the reply text and the vote icons from the comment's ctype. The click
 * handler reads the same stored bean: on a first vote it posts to the server on a background
 * thread, updates the bean's count and ctype locally, and asks the shared adapter to redraw. A
 * ctype of "0" marks a like, "1" a dislike and "2" a comment still open to voting.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewsCommentAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.widget.PinglunLayout.Lu_Comment_TextView;
import com.example.sodasoccer.ui.widget.PinglunLayout.Lu_PingLunLayout;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentHolder extends BaseHolder<CommentsBean> implements View.OnClickListener {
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
    /**
     * One transformation instance is reused for every avatar this holder loads.
     */
    private CircleTransformation circleTransformation = new CircleTransformation();
    /**
     * Holds the comment last passed to bindData. onClick reads it, so clicks act on whatever the
     * row currently shows.
     */
    private CommentsBean data;
    private int userId;
    private NewsCommentAdapter newsCommentAdapter;
    private Lu_PingLunLayout layout;

    /**
     * userId is sent with every vote. The adapter is refreshed after a local vote.
     */
    public NewsCommentHolder(int userId, NewsCommentAdapter newsCommentAdapter) {
        this.userId = userId;
        this.newsCommentAdapter = newsCommentAdapter;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_news_comment, null);
        // The comment layout is looked up by hand because it is not among the ButterKnife-bound
        // fields.
        layout = (Lu_PingLunLayout) view.findViewById(R.id.item_layout_pl);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(CommentsBean data) {
        this.data = data;
        String headUrl = data.getHeadImgUrl();
        // Missing, empty or gif avatar URLs get the placeholder. Any pending Picasso request is
        // cancelled first, so an earlier load for a reused row cannot replace the placeholder
        // later.
        if (headUrl == null || headUrl.equals("") || headUrl.endsWith("gif")) {
            Picasso.with(App.application).cancelRequest(itemIvIcon);
            itemIvIcon.setImageResource(R.drawable.zhanweitu);
        } else {
            // Other URLs load circle-cropped, and the placeholder is shown if the load fails.
            Picasso.with(App.application).load(data.getHeadImgUrl()).transform(circleTransformation).error(R.drawable.zhanweitu).into(itemIvIcon);
        }
        itemTvUsername.setText(data.getUserName());
        itemTvTime.setText(data.getCommentTime());
        // Prefixing "" turns the counts into Strings before they reach setText.
        itemIvZannum.setText("" + data.getPraistCount());
        itemIvCainum.setText("" + data.getStepCount());
        // The reply target is the first related user's name. It is an empty string when the list
        // is null or empty, and later entries are ignored.
        String beipinglunren = "";
        if (data.getRelate_user() != null && data.getRelate_user().size() > 0) {
            beipinglunren = data.getRelate_user().get(0).getUsername();
        }
        // The temporary text view only serves to build the entity. The layout gets a new one-item
        // list on every bind, holding the reply target and the comment text, which replaces
        // whatever a reused row showed before.
        Lu_Comment_TextView temp = new Lu_Comment_TextView(App.application);
        List<Lu_Comment_TextView.Lu_PingLun_info_Entity> mList = new ArrayList<>();
        Lu_Comment_TextView.Lu_PingLun_info_Entity mEntity2 = temp.getLu_pingLun_info_entity("评论ID",
                "评论人ID", "", "评论人头像", "被评论人ID", beipinglunren, null, data.getComment());
        mList.add(mEntity2);
        layout.setEntities(mList, null);
        // Any ctype other than "0" or "1", including "2", shows both icons in their unset state.
        if (data.getCtype().equals("0")) {//点过赞
            itemIvZan.setImageResource(R.drawable.zancomplete);
            itemIvCai.setImageResource(R.drawable.weicai);
        } else if (data.getCtype().equals("1")) {//点过踩
            itemIvZan.setImageResource(R.drawable.weizan);
            itemIvCai.setImageResource(R.drawable.caicomplete);
        } else {
            itemIvZan.setImageResource(R.drawable.weizan);
            itemIvCai.setImageResource(R.drawable.weicai);//没有点过赞 也没有点踩
        }

        // The listeners are set again on each bind. Because the holder itself is the listener,
        // clicks always use the current data.
        itemRlZan.setOnClickListener(this);
        itemRlCai.setOnClickListener(this);
    }

    /**
     * A vote is allowed only while ctype is "2". For "0" or "1" a toast reports the existing vote
     * and nothing is sent. Any other ctype does nothing.
     */
    @Override
    public void onClick(View v) {
        // Both request bodies are built up front so the thread below can capture them. With
        // comment id 42 and user id 7, the like body is commentId=42&userId=7&ctype=0.
        final String zaiparams = "commentId=" + data.getCommentId()
                + "&userId=" + userId
                + "&ctype=0";
        final String caiparams = "commentId=" + data.getCommentId() + "&userId=" + userId
                + "&ctype=1";
        switch (v.getId()) {
            case R.id.item_rl_zan:
                if (data.getCtype().equals("2")) {//如果可以点赞
                    // When App.getId() returns 1, a toast asks the user to log in, and the vote is
                    // neither sent nor counted.
                    if (App.getId() == 1) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    // The POST runs off the UI thread and its result is not read. The local change
                    // below happens regardless of the request's outcome.
                    new Thread() {
                        @Override
                        public void run() {
                            String url = Constants.TEST_URL_SERVER + "api/v2/comment_praise";
                            HttpUtil.post(url, zaiparams);
                        }
                    }.start();

                    // Updates the bean locally right away: a like count of 5 becomes 6 and ctype
                    // becomes "0". notifyDataSetChanged then rebinds the rows, so the filled like
                    // icon appears and further clicks only show a toast.
                    data.setPraistCount(data.getPraistCount() + 1);
                    data.setCtype("0");
                    newsCommentAdapter.notifyDataSetChanged();
                } else if (data.getCtype().equals("0")) {
                    ToastUtil.showToast("已赞");
                } else if (data.getCtype().equals("1")) {
                    ToastUtil.showToast("已踩");
                }

                break;
            case R.id.item_rl_cai:
                // Mirrors the like branch, using the step endpoint, the ctype=1 body and the step
                // count.
                if (data.getCtype().equals("2")) {//如果可以点踩
                    if (App.getId() == 1) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            String url = Constants.TEST_URL_SERVER + "api/v2/comment_step";
                            HttpUtil.post(url, caiparams);
                        }
                    }.start();
                    data.setStepCount(data.getStepCount() + 1);
                    data.setCtype("1");
                    newsCommentAdapter.notifyDataSetChanged();
                } else if (data.getCtype().equals("0")) {
                    ToastUtil.showToast("已赞");
                } else if (data.getCtype().equals("1")) {
                    ToastUtil.showToast("已踩");
                }
                break;
            default:
                break;
        }
    }
}
