/*
 * Shows every comment on one news item. onStart posts a search request with the news id from the
 * launching intent, and onGetResponseSuccess fills the ListView with an AllCommentAdapter over the
 * returned comments. Tapping a row records its position, prepares a reply intent and opens a popup
 * whose like, dislike and reply actions come back to onClick(View). A like or dislike is posted on
 * a background thread while the local comment's ctype and count change at once; pinglunzanorcai,
 * keyed by list position, blocks a second vote until the list reloads. Each action first passes
 * isUserLogin, which sends a user whose id is 1 to the login screen.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.bean.AllCommentsResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:全部评论页面
 */
public class AllCommentsActivity extends Activity implements HttpLoader.ResponseListener, View.OnClickListener
{
    @Bind(R.id.allcomment_lv)
    ListView allcommentLv;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Replaced on every successful load; onClick(View) indexes into it with commentPosition.
     */
    private List<CommentsBean> comments;
    private AllCommentAdapter allCommentAdapter;
    private String newsId;
    private Map<Integer, String> pinglunzanorcai = new HashMap<>();//储存该评论是否已点赞或是点踩的状态
    /**
     * At most one popup exists at a time; null means none is showing, which dismisPop relies on.
     */
    private PopupWindow pw;
    private TextView tv_comment;
    /**
     * Built when a row is tapped, so the popup's reply action can start it without looking the
     * comment up again.
     */
    private Intent commentIntent;
    /**
     * Index of the last tapped row; it keys pinglunzanorcai and selects the comment every popup
     * action works on.
     */
    private int commentPosition;
    private LinearLayout pop_ll_zan;
    private LinearLayout pop_ll_cai;
    private LinearLayout pop_ll_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomments);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // Looked up by hand rather than bound; onGetResponseSuccess shows it only when the list is
        // empty.
        tv_comment = ((TextView) findViewById(R.id.tv_comment));
        // Sent to the server under the key "newId" and forwarded to CommentActivity as "newsId".
        newsId = getIntent().getStringExtra("newsId");
        tvTitle.setText("全部评论");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Map<String, String> params = new HashMap<>();
        params.put("newId", newsId);
        // Only the first page is requested; nothing here asks for later pages.
        params.put("pageIndex", "0");
        // The user id goes with the request so each returned comment carries this user's vote
        // state in its ctype.
        params.put("userId", App.getId() + "");
        // Running in onStart reloads the list each time the screen becomes visible again, such as
        // after returning from CommentActivity or LoginActivity.
        HttpLoader.post(Constants.SEARCH_ALL_COMMENT, params, AllCommentsResponse.class, Constants.REQUEST_CODE_ALL_COMMENT, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response)
    {
        // The cast matches the response class passed to HttpLoader.post in onStart.
        AllCommentsResponse response1 = (AllCommentsResponse) response;
        comments = response1.getData().get(0).getComments();
        pinglunzanorcai.clear();//重新加载后的评论自带点赞点踩状态，同一位置可能已是另一条评论
        if (comments.size()==0)
        {
            tv_comment.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_comment.setVisibility(View.GONE);
        }
        // A fresh adapter is built on each load, so an earlier adapter never keeps pointing at a
        // replaced list.
        allCommentAdapter = new AllCommentAdapter(comments, App.getId(), this);
        allcommentLv.setAdapter(allCommentAdapter);
        allcommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                commentPosition = position;
                View popview = View.inflate(AllCommentsActivity.this, R.layout.item_pop_view, null);
                pop_ll_zan = ((LinearLayout) popview.findViewById(R.id.pop_ll_zan));
                pop_ll_cai = ((LinearLayout) popview.findViewById(R.id.pop_ll_cai));
                pop_ll_reply= ((LinearLayout) popview.findViewById(R.id.pop_ll_reply));
                pop_ll_zan.setOnClickListener(AllCommentsActivity.this);
                pop_ll_cai.setOnClickListener(AllCommentsActivity.this);
                pop_ll_reply.setOnClickListener(AllCommentsActivity.this);
                // Grows the popup from 30% to 80% of its size, pivoting on its own bottom-left
                // corner.
                ScaleAnimation animation = new ScaleAnimation(0.3f, 0.8f, 0.3f, 0.8f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                animation.setDuration(300);
                popview.startAnimation(animation);
                int[] location = new int[2];
                // Window coordinates of the tapped row; only its top edge, location[1], is used to
                // place the popup.
                view.getLocationInWindow(location);
                LogUtils.e("test", "x:" + location[0] + "y:" + location[1]);
                // Closes any popup from an earlier tap so that only one is shown.
                dismisPop();
                pw = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int x = 70;
                int y = 50;
                int px = DensityUtils.dip2px(x, getApplicationContext());
                int py = DensityUtils.dip2px(y, getApplicationContext());
                // The popup sits 70 dp from the left edge and 50 dp below the row's top, both
                // converted by DensityUtils.dip2px. If 50 converts to 100 px, a row whose top is
                // at 400 px puts the popup at y 500.
                pw.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, px, location[1] + py);
                String sourceType = comments.get(position).getSourceType();//评论的来源类型
                commentIntent = new Intent(AllCommentsActivity.this, CommentActivity.class);
                if (sourceType.equals("1"))//来源类型为"1"时以该条评论的id作为回复对象
                {
                    commentIntent.putExtra("rootId", comments.get(position).getCommentId() + "");
                }
                else //其他来源则以weiboId作为回复对象
                {
                    commentIntent.putExtra("rootId", comments.get(position).getWeiboId());
                }
                commentIntent.putExtra("userName", comments.get(position).getUserName());
                commentIntent.putExtra("newsId", newsId);//该新闻的id
                commentIntent.putExtra("sourceType", comments.get(position).getSourceType());
            }
        });
        allcommentLv.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The popup is placed in window coordinates and would stay put while its row
                // scrolls away, so any scroll closes it.
                dismisPop();
            }
        });
    }

    /**
     * Safe to call repeatedly: with no popup showing it does nothing.
     */
    private void dismisPop()
    {
        if (pw != null)
        {
            pw.dismiss();
            pw = null;
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error)
    {
        // The current list, if any, stays on screen; only a toast reports the failure.
        ToastUtil.showToast("请求失败");
    }

    /**
     * Reached through the ViewBinder's debounced listener on the back button.
     */
    @OnClick(R.id.btn_menu)
    public void onClick()
    {
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears a popup left open when another screen, such as CommentActivity, was started from
        // it.
        dismisPop();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("allCommentsActivity");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("allCommentsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v)
    {
        // Both query strings are built for the last tapped row before the switch; they differ only
        // in ctype, 0 for a like and 1 for a dislike.
        final String zaiparams = "commentId=" + comments.get(commentPosition).getCommentId() + "&userId=" + App.getId() + "&ctype=" + 0;
        final String caiparams = "commentId=" + comments.get(commentPosition).getCommentId() + "&userId=" + App.getId() + "&ctype=" + 1;
        switch (v.getId())
        {
            case R.id.pop_ll_reply:
                if (isUserLogin())
                {
                    startActivity(commentIntent);
                }
                break;
            case R.id.pop_ll_zan:
                if (isUserLogin())
                {
                    // A ctype of "2" means this user has neither liked nor disliked the comment.
                    if (comments.get(commentPosition).getCtype().equals("2"))//点赞前的状态为"2" 再次检查该条评论是否用户已点赞或是点踩
                    {
                        if (App.getId() == 1)
                        {
                            ToastUtil.showToast("请先登录");
                        }
                        else
                        {
                            // A position already in the map has been voted on from this screen
                            // since the last load, so a repeat tap sends nothing.
                            if (pinglunzanorcai.get(commentPosition) == null)//集合中没有该项信息说明客户之前尚未给该条评论点赞或是点踩
                            {
                                // The request runs off the main thread because Android disallows
                                // network calls on the UI thread; its result is not read.
                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        String url = Constants.TEST_URL_SERVER + "api/v2/comment_praise";
                                        //发送点赞post请求
                                        HttpUtil.post(url, zaiparams);
                                    }
                                }.start();
                                //将点赞状态码设为0 背景与字体颜色都需要更新所以调用notifyDataSetChanged
                                comments.get(commentPosition).setCtype("0");
                                // The count and ctype change locally without waiting for the
                                // server, so the row updates as soon as the adapter is notified.
                                comments.get(commentPosition).setPraistCount(comments.get(commentPosition).getPraistCount() + 1);
                                allCommentAdapter.notifyDataSetChanged();
                                //将点赞状态更新后 再次加入到集合中，以便下次对该条评论的点击行为仍然可以正确判别出该用户对本条评论的点赞或是点踩状态
                                pinglunzanorcai.put(commentPosition, "已赞");
                            }
                        }
                    }
                    else //点赞前的状态为"0" 或是 "1" 评论已经被点赞或是点踩 直接提示用户已经点过赞或是点过踩
                    {
                        // ctype "0" means the comment is already liked, and any other value here
                        // means it is already disliked; the map entry and toast report which.
                        if (comments.get(commentPosition).getCtype().equals("0"))
                        {
                            pinglunzanorcai.put(commentPosition, "已赞");
                        }
                        else
                        {
                            pinglunzanorcai.put(commentPosition, "已踩");
                        }
                        ToastUtil.showToast(pinglunzanorcai.get(commentPosition));
                    }
                    // The popup closes after any vote attempt by a logged-in user, whether a
                    // request was sent or not.
                    if (pw != null)
                    {
                        pw.dismiss();
                        pw = null;
                    }
                }
                break;
            case R.id.pop_ll_cai:
                if (isUserLogin())
                {
                    // Mirrors the like branch but sends to comment_step, sets ctype to "1" and
                    // raises the step count.
                    if (comments.get(commentPosition).getCtype().equals("2"))//点踩前的状态为"2" 再次检查该条评论是否用户已点赞或是点踩
                    {
                        if (App.getId() == 1)
                        {
                            ToastUtil.showToast("请先登录");
                        }
                        else
                        {
                            if (pinglunzanorcai.get(commentPosition) == null)//集合中没有该项信息说明客户之前尚未给该条评论点赞或是点踩
                            {
                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        String url = Constants.TEST_URL_SERVER + "api/v2/comment_step";
                                        //发送点踩post请求
                                        HttpUtil.post(url, caiparams);
                                    }
                                }.start();
                                //将点踩状态码设为1 背景与字体颜色都需要更新所以调用notifyDataSetChanged
                                comments.get(commentPosition).setCtype("1");
                                comments.get(commentPosition).setStepCount(comments.get(commentPosition).getStepCount() + 1);
                                allCommentAdapter.notifyDataSetChanged();
                                //将点踩状态更新后 再次加入到集合中，以便下次对该条评论的点击行为仍然可以正确判别出该用户对本条评论的点赞或是点踩状态
                                pinglunzanorcai.put(commentPosition, "已踩");
                            }
                        }
                    }
                    else//点踩前的状态为"0" 或是 "1" 评论已经被点赞或是点踩 直接提示用户已经点过赞或是点过踩
                    {
                        if (comments.get(commentPosition).getCtype().equals("0"))
                        {
                            pinglunzanorcai.put(commentPosition, "已赞");
                        }
                        else
                        {
                            pinglunzanorcai.put(commentPosition, "已踩");
                        }
                        ToastUtil.showToast(pinglunzanorcai.get(commentPosition));
                    }
                    // As with a like, the popup closes once the dislike attempt is handled.
                    if (pw != null)
                    {
                        pw.dismiss();
                        pw = null;
                    }
                }
                break;
        }
    }

    /**
     * An id of 1 counts as logged out. That user gets a toast and the login screen, and the caller
     * skips its action.
     */
    public boolean isUserLogin()
    {
        if (App.getId() == 1)
        {
            ToastUtil.showToast("请先登录");
            enterActivity(LoginActivity.class);
            return false;

        }
        else
        {
            return true;
        }
    }

    /**
     * The "forComment" extra tells the started screen it was opened from the comment flow.
     */
    public void enterActivity(Class clz)
    {
        Intent intent = new Intent(AllCommentsActivity.this, clz);
        intent.putExtra("forComment", true);
        startActivity(intent);
    }
}
