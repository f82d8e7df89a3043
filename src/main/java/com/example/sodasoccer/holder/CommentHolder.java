/*
 * Shows one row in a user's list of their own comments. The user's name and avatar come from the
 * constructor and are the same on every row. The content, news title, time and cover image come
 * from each bean. The bean's edit and choose flags control a strip of the row and a selection
 * icon.
 */
package com.example.sodasoccer.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.CircleTransformation;
import com.squareup.picasso.Picasso;

/**
 * Description: 评论列表条目对象
 */
public class CommentHolder extends BaseHolder<CommentResponse.DataBean.CommentsBean> {
    @Bind(R.id.left_comment_iv_head)
    ImageView leftCommentIvHead;
    @Bind(R.id.left_comment_tv_name)
    TextView leftCommentTvName;
    @Bind(R.id.left_comment_tv_cotent)
    TextView leftCommentTvCotent;
    @Bind(R.id.left_comment_tv_newstitle)
    TextView leftCommentTvNewstitle;
    @Bind(R.id.left_comment_iv_newsurl)
    ImageView leftCommentIvNewsurl;
    @Bind(R.id.left_comment_tv_time)
    TextView leftCommentTvTime;
    @Bind(R.id.item_comment_iv_choose)
    ImageView itemCommentIvChoose;
    @Bind(R.id.item_comment_ll_after)
    LinearLayout itemCommentLlAfter;
    private CircleTransformation circleTransformation = new CircleTransformation();
    private String userHead;
    private String userName;
    private ImageLoader.ImageContainer coverRequest;


    /**
     * These values are stored after BaseHolder's constructor has already inflated and bound the
     * row. Only bindData reads them.
     */
    public CommentHolder(String userHead, String userName) {
        this.userHead = userHead;
        this.userName = userName;
    }

    @Override
    public View initHolderView() {//重写这个方法加载item条目得布局

        View view = View.inflate(App.application, R.layout.item_left_comment, null);//加载根控件并返回
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 绑定数据, 将条目数据显示到列表条目布局上
     */
    @Override
    public void bindData(final CommentResponse.DataBean.CommentsBean data) {
        leftCommentTvName.setText(userName);
        leftCommentTvCotent.setText(data.getCommentContent());
        leftCommentTvNewstitle.setText(data.getNewsTitle());
        leftCommentTvTime.setText(data.getCommentTime());
        // A null or empty avatar URL shows the placeholder without any request. Otherwise Picasso
        // loads a circle-cropped image and falls back to the same placeholder on error.
        if (!TextUtils.isEmpty(userHead)) {
            Picasso.with(App.application).load(userHead).transform(circleTransformation).error(R.drawable.zhanweitu).into(leftCommentIvHead);
        } else {
            leftCommentIvHead.setImageResource(R.drawable.zhanweitu);
        }
        // Cancelling the previous cover request stops a late answer for an earlier item from
        // landing on this reused row. With 0 as both image ids there is no placeholder, so the old
        // cover stays until the new one loads.
        if (coverRequest != null) {
            coverRequest.cancelRequest();
        }
        coverRequest = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + data.getCoverUrl(), ImageLoader.getImageListener(leftCommentIvNewsurl, 0, 0));
        // isEdit decides whether item_comment_ll_after is shown. isChoose switches the icon
        // between left_xuanzhong and left_xuanze.
        if (data.isEdit()) {
            itemCommentLlAfter.setVisibility(View.VISIBLE);
        } else {
            itemCommentLlAfter.setVisibility(View.GONE);
        }
        if (data.isChoose()) {
            itemCommentIvChoose.setImageResource(R.drawable.left_xuanzhong);
        } else {
            itemCommentIvChoose.setImageResource(R.drawable.left_xuanze);
        }
    }

}
