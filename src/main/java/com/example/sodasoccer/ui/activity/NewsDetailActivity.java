/*
 * Loads one article into a WebView page and fills the native parts of the screen from a detail
 * request: header, praise and step counts, vote, tags, related news and comments. initView
 * inflates and binds the views, caps the activity stack and resolves the news id. onStart then
 * calls initData, which either posts the request or shows the failure layout. onGetResponseSuccess
 * fills the screen and sets datacomplete, and processClick requires that flag before it handles
 * vote, share, collect, comment or image-viewer clicks. Script in the page calls JsInterface to
 * open a full-screen image viewer popup, which ScaleImageAdapter pages through and SaveImageTask
 * saves from. Tapping a comment row opens a small action popup whose buttons send the click back
 * into processClick with the stored commentPosition.
 */
package com.example.sodasoccer.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.adapter.NewsCommentEmptyAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.ImagesBean;
import com.example.sodasoccer.bean.NewsDetailResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UserVoteResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.ui.widget.MainScllowView;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.FileUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.NetworkState;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ShareUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one news article. The body is a WebView page. Title, praise and step counts, vote, tags,
 * related news and comments come from the NEWS_DETAIL request, which uses REQUEST_CODE_NEWS_DETAIL.
 * Voting uses REQUEST_CODE_USER_VOTE_NEWS, and onGetResponseSuccess tells the two apart by that code
 * alone.
 */
public class NewsDetailActivity extends BaseActivity implements HttpLoader.ResponseListener {

    /**
     * Used in two places. initView builds the article page URL from it, and
     * NewsDetailWebViewClient uses it to decide which links stay inside the WebView. Changing it
     * affects both.
     */
    private static final String NEWS_HOST = "www.footballnews.example";

    /**
     * Found with findViewById using the same id as the bound newsLvCommend. initCommentList sets
     * the adapters and the item listener on this field only.
     */
    private ChildListView news_lv_commend;
    private SelectPicPopupWindow menuWindow;
    private View recommend;
    @Bind(R.id.news_lv_commend)
    ChildListView newsLvCommend;
    private List<CommentsBean> comments;
    @Bind(R.id.news_tv_title)
    TextView newsTvTitle;
    @Bind(R.id.news_tv_time)
    TextView newsTvTime;
    @Bind(R.id.news_detail_wv)
    WebView newsDetailWv;
    @Bind(R.id.news_zan_iv)
    ImageView newsZanIv;
    @Bind(R.id.news_rl_zan)
    RelativeLayout newsRlZan;
    @Bind(R.id.news_cai_iv)
    ImageView newsCaiIv;
    @Bind(R.id.news_rl_cai)
    RelativeLayout newsRlCai;
    @Bind(R.id.news_label_ll)
    LinearLayout newsLabelLl;
    @Bind(R.id.news_ll_recommend)
    LinearLayout newsLlRecommend;
    @Bind(R.id.news_tv_author)
    TextView newsTvAuthor;
    @Bind(R.id.news_ll_vote)
    LinearLayout newsLlVote;
    @Bind(R.id.news_tv_praisenum)
    TextView newsTvPraisenum;
    @Bind(R.id.news_tv_stepnum)
    TextView newsTvStepnum;
    @Bind(R.id.news_et_comment)
    ImageView newsEtComment;
    @Bind(R.id.news_iv_commentnum)
    ImageView newsIvCommentnum;
    @Bind(R.id.news_iv_collect)
    ImageView newsIvCollect;
    @Bind(R.id.news_iv_share)
    ImageView newsIvShare;
    @Bind(R.id.newsDetail_ll_share_weixin)
    LinearLayout newsDetailLlShareWeixin;
    @Bind(R.id.newsDetail_ll_share_pengyouquan)
    LinearLayout newsDetailLlSharePengyouquan;
    @Bind(R.id.newsDetail_ll_share_weibo)
    LinearLayout newsDetailLlShareWeibo;
    @Bind(R.id.tv_commentnum)
    TextView tvCommentnum;
    @Bind(R.id.news_vote_tv_title)
    TextView newsVoteTvTitle;
    @Bind(R.id.news_vote_ll_options)
    LinearLayout newsVoteLlOptions;
    @Bind(R.id.news_vote_tv_click)
    TextView newsVoteTvClick;
    @Bind(R.id.news_tv_organ)
    TextView newsTvOrgan;
    @Bind(R.id.news_iv_refresh)
    ImageView newsIvRefresh;
    @Bind(R.id.news_rl_netfail)
    RelativeLayout newsRlNetfail;

    @Bind(R.id.news_rl_loading)
    RelativeLayout newsRlLoading;
    @Bind(R.id.newsDetail_ll_share_qq)
    LinearLayout newsDetailLlShareQq;
    @Bind(R.id.newsDetail_ll_share_qqzone)
    LinearLayout newsDetailLlShareQqzone;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    private boolean netStatue = true;
    private NewsDetailResponse.DataBean dataBean;
    private MainScllowView newsDetailSv;
    private String newsId;
    private NewsDetailResponse.DataBean.NewsandcommentBean.DetailNewBean detailNew;
    /**
     * Becomes true at the end of onGetResponseSuccess and false when the detail request fails.
     * While it is false, processClick ignores every click except refresh and title_bt_left. That
     * keeps dataBean, detailNew and comments from being read before a response has filled them.
     */
    private boolean datacomplete = false;
    /**
     * The full-screen image viewer. It stays non-null from showImages until the close animation in
     * closePopupView finishes, and onKeyDown checks it first.
     */
    private PopupWindow mPopupWindow;
    /**
     * Empty until the user praises or steps the article in this instance. After that it holds the
     * text to toast, which blocks a second request. Praise and step share it, and reloading the
     * response does not reset it.
     */
    private String zanorcai = "";
    private View contentView;
    private String imageUrl;
    private boolean netConnect;
    private ProgressBar progressBar;
    private ViewPager scaleimage_vp;
    private ImagesBean imagesBean;
    private TextView tv_curr;
    public int userId;
    /**
     * The comment action popup. It is dismissed and set to null on scroll, on pause, on back,
     * after a comment vote, and before a new one opens.
     */
    private PopupWindow pw;
    private LinearLayout pop_ll_zan;
    private LinearLayout pop_ll_cai;
    private LinearLayout pop_ll_reply;
    /**
     * Set after a collection request is sent, so later taps in this instance only show a toast.
     */
    private boolean collect = false;
    /**
     * Maps a list position to the toast text for a comment vote made or found in this instance.
     * The key is the position, not the comment id, so it follows whichever row sits at that
     * position.
     */
    private Map<Integer, String> pinglunzanorcai = new HashMap<>();
    /**
     * Set when a comment row is tapped. It starts at 0, and processClick uses it to build
     * zaiparams and caiparams whenever the comment list is not empty.
     */
    private int commentPosition;
    /**
     * Built on each comment row tap, then started by the popup's reply button with request code 0.
     */
    private Intent commentIntent;
    private AllCommentAdapter newsCommentAdapter;
    /**
     * Reassigned for every vote result row the loops inflate. After a loop they point at the views
     * of the last row.
     */
    private TextView leftVoteTvSoption;
    private ProgressBar leftVotePb;
    private TextView leftVoteTvRemark;
    private TextView leftVoteTvOptionnum;
    /**
     * Rebuilt on every gated click, before the switch in processClick, from the comment at
     * commentPosition. The comment praise and step threads read these fields when they run.
     */
    private String zaiparams = "";
    private String caiparams = "";
    private View imagesPopView;
    private String commentNum;

    @Override
    protected void initView() {
        // Kept so showImages can use the inflated root as the anchor for the image viewer popup.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_newsdetail, null);
        setContentView(contentView);
        //评论列表
        news_lv_commend = (ChildListView) findViewById(R.id.news_lv_commend);

        // Fills the @Bind fields through NewsDetailActivity$$ViewBinder. It must follow
        // setContentView, because the binder looks up views in the current content and throws if a
        // required id is missing.
        ButterKnife.bind(this);

        newsDetailSv = (MainScllowView) findViewById(R.id.news_detail_sv);

        // 将当前activity添加进activities，超过4个时关闭第二个
        App.activities.add(this);
        // Each new article screen adds itself to the shared list. When the list passes four, the
        // entry at index 1 is finished and removed, and index 0 is kept. Example: opening a fifth
        // screen gives size 5, the second entry closes, and the size returns to 4.
        if (App.activities.size() > 4) {
            App.activities.get(1).finish();
            App.activities.remove(1);
        }
        LogUtils.e("test", "" + App.activities.size());

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        // When the activity is started with a data URI, the id comes from its "id" query
        // parameter. A URI whose query is id=123 gives newsId "123". Otherwise the "newsId" extra
        // is used.
        Uri uri = intent.getData();
        String scheme = intent.getScheme();
        if (uri == null) {
            newsId = intent.getStringExtra("newsId");
        } else {
            newsId = uri.getQueryParameter("id");
        }
        tvTitle.setText("绿茵快讯");

        // Uri.encode escapes the id, so characters such as & or spaces cannot change the query of
        // the page URL.
        String url = "http://" + NEWS_HOST + "/apphtml/applehtml/news.html?newsId=" + Uri.encode(newsId);
        initWebView(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initData runs on every start, not only the first. Coming back from the comment, login or
        // another screen therefore repeats the detail request, and onGetResponseSuccess clears the
        // views it builds before adding them again.
        initData();
    }

    @Override
    protected void initData() {
        // post请求参数
        final Map<String, String> params = new HashMap<>();
        params.put("newsId", newsId);

        // Read again on each call so a login made meanwhile is picked up. An id of 0 is left out
        // of the params. The same field is later sent with praise, step, collect and vote
        // requests.
        userId = App.getId();
        if (userId != 0) {
            params.put("userId", userId + "");
        }
        //判断网络连接情况
        boolean isConnected = NetworkState.checkNet(NewsDetailActivity.this);
        // When offline, no request is sent. A background thread waits briefly and then switches
        // the overlays on the UI thread, because views may only be changed there.
        if (!isConnected) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    SystemClock.sleep(20);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newsRlNetfail.setVisibility(View.VISIBLE);
                            newsRlLoading.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }.start();
        } else {
            // onGetResponseError checks this request code before it shows the failure layout.
            HttpLoader.post(Constants.NEWS_DETAIL, params, NewsDetailResponse.class,
                    Constants.REQUEST_CODE_NEWS_DETAIL, NewsDetailActivity.this);
        }
    }

    private void initWebView(String url) {
        WebSettings webSettings = newsDetailWv.getSettings();
        // Script must be on: the page calls JsInterface, and autoGif runs the page's loadImg
        // function. LOAD_NO_CACHE makes every load fetch the page again instead of using cached
        // copies.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        newsDetailWv.setWebViewClient(new NewsDetailWebViewClient());
        // Registered before loadUrl so the page can call it as soon as it starts running.
        newsDetailWv.addJavascriptInterface(new JsInterface(), "souda_news");
        newsDetailWv.loadUrl(url);

    }

    private void showImages(String imges) {
        // imges is the JSON string the page passes to JsInterface.loadImage. It is parsed into
        // imagesBean, which ScaleImageAdapter and the save button read later.
        Gson gson = new Gson();
        imagesBean = gson.fromJson(imges, ImagesBean.class);
        imagesPopView = View.inflate(NewsDetailActivity.this, R.layout.activity_scaleimage, null);
        ImageButton ib_back = (ImageButton) imagesPopView.findViewById(R.id.scaleimage_ib_back);
        ImageButton ib_save = (ImageButton) imagesPopView.findViewById(R.id.scaleimage_ib_save);
        tv_curr = (TextView) imagesPopView.findViewById(R.id.scaleimage_tv_curr);
        progressBar = (ProgressBar) imagesPopView.findViewById(R.id.scaleiamge_pb);
        final TextView tv_total = (TextView) imagesPopView.findViewById(R.id.scaleimage_tv_totle);
        scaleimage_vp = (ViewPager) imagesPopView.findViewById(R.id.scaleimage_vp);
        // currenIndex is zero-based, so "0" shows as 1 in the label. The same parse selects the
        // pager page at 434, and Integer.parseInt throws NumberFormatException if the value is not
        // a number.
        tv_curr.setText((Integer.parseInt(imagesBean.getCurrenIndex()) + 1) + "");
        tv_total.setText(imagesBean.getTotal());

        // The back and save buttons use the activity as their listener, so their clicks go through
        // processClick and the same network and datacomplete check as the other buttons.
        ib_back.setOnClickListener(this);
        ib_save.setOnClickListener(this);

        ScaleImageAdapter scaleImageAdapter = new ScaleImageAdapter();
        scaleimage_vp.setAdapter(scaleImageAdapter);
        scaleimage_vp.setCurrentItem(Integer.parseInt(imagesBean.getCurrenIndex()));
        scaleimage_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label one-based as the user swipes: page 2 shows "3".
                tv_curr.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Covers the whole window and is not focusable. The background is set to a fully
        // transparent colour.
        mPopupWindow = new PopupWindow(imagesPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //透明背景
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        imagesPopView.startAnimation(animation);
        //避免遮盖软键盘
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces what getIntent returns. Fields read from the intent in initView, such as newsId
        // and imageUrl, keep the values read there.
        setIntent(intent);
    }

    @Override
    protected void initListener() {
        // Every button here routes to processClick. The author and organ labels are registered
        // later, in onGetResponseSuccess, and only when they get text.
        btnMenu.setOnClickListener(this);
        newsEtComment.setOnClickListener(this);
        newsIvCommentnum.setOnClickListener(this);
        newsRlZan.setOnClickListener(this);
        newsRlCai.setOnClickListener(this);

        newsIvShare.setOnClickListener(this);
        newsIvCollect.setOnClickListener(this);
        newsIvRefresh.setOnClickListener(this);
        newsDetailLlShareWeixin.setOnClickListener(this);
        newsDetailLlSharePengyouquan.setOnClickListener(this);
        newsDetailLlShareWeibo.setOnClickListener(this);
        newsDetailLlShareQq.setOnClickListener(this);
        newsDetailLlShareQqzone.setOnClickListener(this);

        //滚动view，滚动变化监听器
        newsDetailSv.setOnZdyScrollViewListener(new MainScllowView.OnZdyScrollViewListener() {

            @Override
            public void ZdyScrollViewListener() {
            }

            @Override
            public void ScrollListener() {
                // The comment popup is placed at window coordinates taken from the tapped row.
                // After a scroll it would no longer line up with the row, so it is closed.
                if (pw != null) {
                    pw.dismiss();
                    pw = null;
                }
            }
        });

    }

    @Override
    protected void processClick(View v) {
        // Refresh and title_bt_left are the two ids handled before the network and datacomplete
        // check. Refresh works this way so the user can retry after a failure.
        if (v.getId() == R.id.news_iv_refresh) {
            newsRlNetfail.setVisibility(View.INVISIBLE);
            newsRlLoading.setVisibility(View.VISIBLE);
            initData();
        } else if (v.getId() == R.id.title_bt_left) {
            finish();
        } else {
            // Every other click is ignored while offline or before the first detail response. This
            // keeps the reads of dataBean, detailNew and comments below from running on unset
            // fields.
            if (!NetworkState.checkNet(NewsDetailActivity.this) || !datacomplete) {
                return;
            } else {
                final UMImage uMImage = new UMImage(this, Constants.IMAGE_HEAD + detailNew.getCoverurl());
                // The share link uses a different page path from the WebView page, and it adds
                // source and device parameters.
                String shareUrl = "http://www.footballnews.example/apphtml/app/news.html?newsId=" + newsId
                        + "&source=news&device=android";

                // Built ahead of the switch for the comment popup buttons. The size check keeps
                // get(commentPosition) from running on an empty list.
                if (comments.size() > 0) {
                    zaiparams = "commentId=" + comments.get(commentPosition).getCommentId()
                            + "&userId=" + userId + "&ctype=0";
                    caiparams = "commentId=" + comments.get(commentPosition).getCommentId()
                            + "&userId=" + userId + "&ctype=1";
                }

                switch (v.getId()) {


                    //点赞
                    case R.id.news_rl_zan:
                        // A praise value of 2 means the server records no earlier vote on the
                        // article by this user. Then 0 means praised and 1 means stepped, which
                        // matches the icons set in onGetResponseSuccess.
                        if (dataBean.getPraise() == 2) {
                            if (!isUserLogin()) {
                                return;
                            }
                            // An empty zanorcai means no vote yet in this instance. Otherwise its
                            // text is toasted, so tapping praise after stepping shows "已踩".
                            if (TextUtils.isEmpty(zanorcai)) {
                                final String params = "newsId=" + newsId + "&userId=" + userId + "&ctype=0";
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // The post runs on a new thread, so the click handler does
                                        // not wait for the network. The result is not checked.
                                        HttpUtil.post(Constants.NEWS_ZAN, params);
                                    }
                                }.start();
                                // The count on screen is raised without waiting for the server: a
                                // praisenum of 41 shows 42. zanorcai then blocks further taps, so
                                // it rises only once.
                                newsTvPraisenum.setText((detailNew.getPraisenum() + 1) + "");
                                newsZanIv.setImageResource(R.drawable.zancomplete);
                                zanorcai = "已赞";
                            } else {
                                ToastUtil.showToast(zanorcai);
                            }

                        } else {
                            if (dataBean.getPraise() == 0) {
                                ToastUtil.showToast("已赞");
                            } else {
                                ToastUtil.showToast("已踩");
                            }
                        }
                        break;
                    //踩
                    case R.id.news_rl_cai:
                        if (dataBean.getPraise()==2){
                            if (!isUserLogin()) {
                                return;
                            }
                            if (TextUtils.isEmpty(zanorcai)) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // Same shape as the praise request, with ctype=1 marking a
                                        // step instead of a praise.
                                        final String params = "newsId=" + newsId + "&userId=" + userId + "&ctype=1";
                                        HttpUtil.post(Constants.NEWS_CAI, params);
                                    }
                                }.start();
                                newsTvStepnum.setText((detailNew.getStepnum() + 1) + "");
                                newsCaiIv.setImageResource(R.drawable.caicomplete);
                                zanorcai = "已踩";
                            } else {
                                ToastUtil.showToast(zanorcai);
                            }
                        }else{
                            if(dataBean.getPraise() == 0){
                                ToastUtil.showToast("已赞");
                            }else{
                                ToastUtil.showToast("已踩");
                            }
                        }

                        break;
                    //微信
                    case R.id.newsDetail_ll_share_weixin:
                        // The five share rows pass the same title, link and cover image. Only the
                        // platform and header text differ.
                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.WEIXIN,
                                "绿茵快讯客户端", detailNew.getTitle(), shareUrl, uMImage);
                        break;
                    //朋友圈
                    case R.id.newsDetail_ll_share_pengyouquan:
                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                                detailNew.getTitle(), detailNew.getTitle(), shareUrl, uMImage);
                        break;
                    //微博
                    case R.id.newsDetail_ll_share_weibo:
                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.SINA,
                                "", detailNew.getTitle(), shareUrl, uMImage);
                        break;
                    //QQ
                    case R.id.newsDetail_ll_share_qq:
                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.QQ,
                                "绿茵快讯客户端", detailNew.getTitle(), shareUrl, uMImage);
                        break;
                    //QQ空间
                    case R.id.newsDetail_ll_share_qqzone:
                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.QZONE,
                                detailNew.getTitle(), detailNew.getTitle(), shareUrl, uMImage);
                        break;
                    case R.id.news_et_comment:
                        if (isUserLogin()){
                            Intent intent = new Intent(NewsDetailActivity.this, CommentActivity.class);
                            intent.putExtra("newsId", newsId);
                            intent.putExtra("sourceType", "1");
                            // Request code 0 is matched in onActivityResult, which adds the new
                            // comment when CommentActivity returns result code 1.
                            startActivityForResult(intent, 0);
                        }
                        break;
                    //评论区进入详情
                    case R.id.news_iv_commentnum:
                        Intent intent = new Intent(NewsDetailActivity.this, AllCommentsActivity.class);
                        intent.putExtra("newsId", newsId);
                        startActivity(intent);
                        break;
                    //来源、作者的新闻列表
                    case R.id.news_tv_organ:
                    case R.id.news_tv_author:
                        Intent newsIntent = new Intent(NewsDetailActivity.this, NewsActivity.class);
                        // Sends the tapped label's text under the key "organ" or "author",
                        // depending on which label was tapped.
                        newsIntent.putExtra(v.getId() == R.id.news_tv_organ ? "organ" : "author", ((TextView) v).getText().toString());
                        startActivity(newsIntent);
                        break;
                    case R.id.news_iv_collect:
                        // Acts only when collection is "yes". onGetResponseSuccess shows the
                        // collected icon only for "no", so "yes" is the state in which collecting
                        // is offered.
                        if (dataBean.getCollection().equals("yes")) {
                            if (!isUserLogin()) {
                                return;
                            }
                            if (!collect) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        String params = "id=" + newsId + "&userId=" + userId + "&type=news";
                                        HttpUtil.post(Constants.USER_ADD_COLLECTION, params);
                                    }
                                }.start();
                                newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
                                ToastUtil.showToast("收藏成功");
                                collect = true;
                            } else {
                                ToastUtil.showToast("已经收藏");
                            }
                        }
                        break;
                    //分享
                    case R.id.news_iv_share:
                        View.OnClickListener itemsOnClick = new View.OnClickListener() {
                            // The cover image is built once, when the share popup is created, and
                            // reused for whichever platform row is tapped.
                            private UMImage image = new UMImage(NewsDetailActivity.this,
                                    Constants.IMAGE_HEAD + detailNew.getCoverurl());

                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.share_weixin:
                                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.WEIXIN,
                                                "绿茵快讯客户端", detailNew.getTitle(), shareUrl, image);
                                        break;
                                    case R.id.share_pengyouquan:
                                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                                                detailNew.getTitle(), detailNew.getTitle(), shareUrl, image);
                                        break;
                                    case R.id.share_qq:
                                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.QQ,
                                                "绿茵快讯客户端", detailNew.getTitle(), shareUrl, image);
                                        break;
                                    case R.id.share_qqzone:
                                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.QZONE,
                                                detailNew.getTitle(), detailNew.getTitle(), shareUrl, image);
                                        break;
                                    case R.id.share_weibo:
                                        ShareUtils.customShare(NewsDetailActivity.this, SHARE_MEDIA.SINA,
                                                "", detailNew.getTitle(), shareUrl, image);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        // 实例化SelectPicPopupWindow
                        menuWindow = new SelectPicPopupWindow(NewsDetailActivity.this, itemsOnClick);
                        // 显示窗口
                        menuWindow.showAtLocation(findViewById(R.id.news_iv_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                        break;
                    //点击返回图集
                    case R.id.scaleimage_ib_back:
                        closePopupView();
                        break;
                    //下载图片
                    case R.id.scaleimage_ib_save:
                        // Saves the image on the pager's current page. SaveImageTask downloads it
                        // off the UI thread and copies it on completion.
                        int currentItem = scaleimage_vp.getCurrentItem();
                        SaveImageTask task = new SaveImageTask(NewsDetailActivity.this);
                        task.execute(imagesBean.getImgs().get(currentItem).getImgSrc());
                        break;

                    //评论区回复
                    case R.id.pop_ll_reply:
                        if (!isUserLogin()) {
                            return;
                        } else {
                            // commentIntent carries the root id, user name and source type of the
                            // last tapped row, as set in initCommentList.
                            startActivityForResult(commentIntent, 0);
                        }
                        break;
                    //评论区点赞
                    case R.id.pop_ll_zan:
                        if (isUserLogin()) {
                            // A ctype of "2" marks a comment the user has not voted on. Praise
                            // sets it to "0" and step sets it to "1". The pinglunzanorcai check
                            // blocks a second vote from the same row position.
                            if (comments.get(commentPosition).getCtype().equals("2")) {
                                if (App.getId() == 1) {
                                    ToastUtil.showToast("请先登录");
                                } else {
                                    if (pinglunzanorcai.get(commentPosition) == null) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                HttpUtil.post(Constants.TEST_URL_SERVER + "api/v2/comment_praise",
                                                        zaiparams);
                                            }
                                        }.start();
                                        // The list shows the vote at once, without waiting for the
                                        // request: ctype becomes "0" and the praise count goes up
                                        // by one, then the adapter redraws.
                                        comments.get(commentPosition).setCtype("0");
                                        comments.get(commentPosition).setPraistCount(
                                                comments.get(commentPosition).getPraistCount() + 1);
                                        newsCommentAdapter.notifyDataSetChanged();
                                        pinglunzanorcai.put(commentPosition, "已赞");
                                    }
                                }
                            } else {
                                // When the comment already has a vote, that vote is recorded under
                                // its position and toasted instead of sending a request.
                                if (comments.get(commentPosition).getCtype().equals("0")) {
                                    pinglunzanorcai.put(commentPosition, "已赞");
                                } else {
                                    pinglunzanorcai.put(commentPosition, "已踩");
                                }
                                ToastUtil.showToast(pinglunzanorcai.get(commentPosition));
                            }
                            // The action popup is closed after any outcome that got past the login
                            // check.
                            if (pw != null) {
                                pw.dismiss();
                                pw = null;
                            }
                        }
                        break;
                    //评论区踩
                    case R.id.pop_ll_cai:
                        if (isUserLogin()) {
                            // Mirrors the comment praise case, but with ctype "1", the step count
                            // and the step request.
                            if (comments.get(commentPosition).getCtype().equals("2")) {
                                if (App.getId() == 1) {
                                    ToastUtil.showToast("请先登录");
                                } else {
                                    if (pinglunzanorcai.get(commentPosition) == null) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                HttpUtil.post(Constants.TEST_URL_SERVER + "api/v2/comment_step",
                                                        caiparams);
                                            }
                                        }.start();
                                        comments.get(commentPosition).setCtype("1");
                                        comments.get(commentPosition).setStepCount(comments.get(commentPosition).getStepCount() + 1);
                                        newsCommentAdapter.notifyDataSetChanged();
                                        pinglunzanorcai.put(commentPosition, "已踩");
                                    }
                                }
                            } else {
                                if (comments.get(commentPosition).getCtype().equals("0")) {
                                    pinglunzanorcai.put(commentPosition, "已赞");
                                } else {
                                    pinglunzanorcai.put(commentPosition, "已踩");
                                }
                                ToastUtil.showToast(pinglunzanorcai.get(commentPosition));

                            }
                            if (pw != null) {
                                pw.dismiss();
                                pw = null;
                            }
                        }
                        break;
                    default:
                        break;
                }

            }

        }
    }

    @Override
    protected void setABContent() {

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Both overlays are hidden for every successful request, including the vote response.
        newsRlNetfail.setVisibility(View.INVISIBLE);
        newsRlLoading.setVisibility(View.INVISIBLE);

        // The vote response sent from the vote button below. It replaces the options with the
        // results.
        if (requestCode == Constants.REQUEST_CODE_USER_VOTE_NEWS) {
            UserVoteResponse userVoteResponse = (UserVoteResponse) response;
            //删除布局中所有的子view
            newsVoteLlOptions.removeAllViews();

            // Only the first data element is read, and its options are drawn as result rows in the
            // order received.
            UserVoteResponse.DataBean.VoteBean vote = userVoteResponse.getData().get(0).getVote();
            List<UserVoteResponse.DataBean.VoteBean.OptionsBean> options = vote.getOptions();

            for (int i = 0; i < vote.getOptions().size(); i++) {
                //动态添加投票结果项
                View view = View.inflate(App.application, R.layout.item_left_vote_ll, null);
                //关联投票结果控件
                leftVoteTvSoption = (TextView) view.findViewById(R.id.left_vote_tv_soption);
                leftVotePb = (ProgressBar) view.findViewById(R.id.left_vote_pb);
                leftVoteTvRemark = (TextView) view.findViewById(R.id.left_vote_tv_remark);
                leftVoteTvOptionnum = (TextView) view.findViewById(R.id.left_vote_tv_optionnum);

                String chose = "";
                // A remark2 of "1" marks the option the user chose, and the row appends " (已选)" to
                // its text.
                if (options.get(i).getRemark2().equals("1")) {
                    chose = " (已选)";
                }
                leftVoteTvSoption.setText(options.get(i).getSoption() + chose);
                // This branch sets the progress bar from the raw vote count. The detail branch
                // below uses the percentage in remark1 instead.
                leftVotePb.setProgress(options.get(i).getOptionnum());
                leftVoteTvRemark.setText(options.get(i).getRemark1());
                leftVoteTvOptionnum.setText(options.get(i).getOptionnum() + "票");
                //将新加的布局添加到总布局里
                newsVoteLlOptions.addView(view);
            }
            newsVoteTvTitle.setText(vote.getTitle());
            newsVoteTvClick.setText("已投票");
            // A listener that does nothing replaces the vote listener, so tapping "已投票" sends no
            // further requests.
            newsVoteTvClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            newsVoteTvClick.setTextColor(0xffa4b3bd);

        } else {
            // Like the vote branch, only the first data element is used. comments, detailNew and
            // dataBean are shared with processClick and initCommentList.
            dataBean = ((NewsDetailResponse) response).getData().get(0);
            //评论列表
            comments = dataBean.getNewsandcomment().getComments();
            detailNew = dataBean.getNewsandcomment().getDetailNew();
            // The count is shown as plain text, and onActivityResult later parses it back to an
            // int to add one.
            String commentNum = dataBean.getCommentNum() + "";
            tvCommentnum.setText(commentNum);
            if (detailNew != null) {
                newsTvTitle.setText(detailNew.getTitle());
                newsTvTime.setText(detailNew.getPublishdate());
                newsTvAuthor.setText(detailNew.getAuthor());
                newsTvAuthor.setOnClickListener(this);
                // With no organ, the organ label is hidden and never gets a click listener, and
                // the author label gets a 22-pixel left margin in its place.
                if (TextUtils.isEmpty(detailNew.getOrgan())) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(22, 0, 0, 0);
                    newsTvAuthor.setLayoutParams(params);
                    newsTvOrgan.setVisibility(View.GONE);
                } else {
                    newsTvOrgan.setText(detailNew.getOrgan());
                    newsTvOrgan.setOnClickListener(this);
                }
                //来源信息一致，去掉作者信息
                if (!TextUtils.isEmpty(detailNew.getOrgan())) {
                    if (detailNew.getOrgan().equals(detailNew.getAuthor())) {
                        newsTvAuthor.setVisibility(View.GONE);
                    }
                }
                //已点赞，根据type来区分;
                if (dataBean.getPraise() == 0) {
                    newsZanIv.setImageResource(R.drawable.zancomplete);
                } else if (dataBean.getPraise() == 1) {
                    newsCaiIv.setImageResource(R.drawable.caicomplete);
                }

                newsTvPraisenum.setText(detailNew.getPraisenum() + "");
                newsTvStepnum.setText(detailNew.getStepnum() + "");
                //收藏
                if (dataBean.getCollection().equals("no")) {
                    newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
                }
            }

            // Holds the ids of the chosen options. The option listeners and the vote button below
            // share it, and each response creates a new list.
            ArrayList<Integer> saveOptions = new ArrayList<>();
            //投票列表
            if (dataBean.getVote() == null) {
                newsLlVote.setVisibility(View.GONE);

            } else {
                //删除布局中所有的子view
                newsVoteLlOptions.removeAllViews();
                final NewsDetailResponse.DataBean.VoteBean vote = dataBean.getVote();
                final List<NewsDetailResponse.DataBean.VoteBean.OptionsBean> options = vote.getOptions();
                newsLlVote.setVisibility(View.VISIBLE);

                //新闻未投票
                if (dataBean.getIsvote().equals("novote")) {

                    newsVoteTvTitle.setText(vote.getTitle());

                    //单选按钮组
                    RadioGroup radioGroup = new RadioGroup(NewsDetailActivity.this);
                    radioGroup.setOrientation(RadioGroup.VERTICAL);
                    //设置单选按钮组水平位置
                    RadioGroup.LayoutParams rParams = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    radioGroup.setLayoutParams(rParams);

                    //设置单个单选按钮的位置权重
                    RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    // One LayoutParams object is given to every radio button. The top margin is 38
                    // pixels, not dp.
                    rbParams.setMargins(0, 38, 0, 0);

                    //判断单选还是多选

                    if ("1".equals(vote.getIssingle())) {
                        for (int i = 0; i < options.size(); i++) {
                            final int temp = i;

                            //动态设置单选按钮
                            RadioButton radioButton = new RadioButton(NewsDetailActivity.this);
                            radioButton.setLayoutParams(rbParams);
                            radioButton.setText(options.get(i).getSoption());
                            radioButton.setTag(options.get(i));

                            radioButton.setButtonDrawable(R.drawable.checkbox_style);
                            radioButton.setPadding(30, 0, 0, 0);
                            //将单选按钮添加到单选按钮组中
                            radioGroup.addView(radioButton);
                            radioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A radio tap replaces the whole selection with that option's
                                    // id, so the list holds at most one id.
                                    saveOptions.clear();
                                    saveOptions.add(options.get(temp).getId());
                                    LogUtils.e("test", saveOptions.size() + "......." + saveOptions.get(0));
                                }
                            });
                        }
                        //将单选按钮组添加到子布局中
                        newsVoteLlOptions.addView(radioGroup);
                    } else {
                        for (int i = 0; i < options.size(); i++) {
                            final int temp = i;

                            //将多选设置进子布局中
                            View optionView = View.inflate(NewsDetailActivity.this, R.layout.item_vote_option, null);
                            CheckBox cb_option = (CheckBox) optionView.findViewById(R.id.item_vote_cb);
                            cb_option.setText(options.get(i).getSoption());
                            cb_option.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A checkbox tap toggles its id. With [4, 7] saved, tapping
                                    // option 4 removes it and leaves [7]; tapping option 9 then
                                    // gives [7, 9].
                                    if (saveOptions.contains(options.get(temp).getId())) {
                                        for (int i = 0; i < saveOptions.size(); i++) {
                                            if (options.get(temp).getId() == saveOptions.get(i)) {
                                                saveOptions.remove(i);
                                            }
                                        }
                                    } else {
                                        saveOptions.add(options.get(temp).getId());
                                    }
                                }
                            });
                            newsVoteLlOptions.addView(optionView);
                        }
                    }
                    //添加点击投票按钮的响应事件
                    newsVoteTvClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isUserLogin()) {
                                return;
                            }
                            // issingle is used as the upper limit on selections: "1" allows zero
                            // or one id, and "3" allows up to three. Going over the limit shows a
                            // toast naming it.
                            if (saveOptions.size() <= Integer.parseInt(vote.getIssingle())) {
                                String options = "";
                                // Joins the ids with commas and no trailing comma: [4, 7, 9]
                                // becomes "4,7,9".
                                for (int i = 0; i < saveOptions.size(); i++) {
                                    if (i == saveOptions.size() - 1) {
                                        options += saveOptions.get(i);
                                        break;
                                    }
                                    options += saveOptions.get(i) + ",";
                                }
                                Map<String, String> params = new HashMap<>();
                                params.put("userId", userId + "");
                                params.put("newsId", newsId);
                                params.put("options", options);
                                // The vote request code makes onGetResponseSuccess take the vote
                                // branch and replace the options with the results.
                                HttpLoader.post(Constants.USER_VOTE_NEWS, params, UserVoteResponse.class,
                                        Constants.REQUEST_CODE_USER_VOTE_NEWS, NewsDetailActivity.this);
                            } else {
                                ToastUtil.showToast("只能投" + vote.getIssingle() + "票");
                            }
                        }
                    });

                } else {
                    //已投票，显示投票结果
                    for (int i = 0; i < vote.getOptions().size(); i++) {
                        //动态添加投票结果项
                        View view = View.inflate(App.application, R.layout.item_left_vote_ll, null);
                        //关联投票结果控件
                        leftVoteTvSoption = (TextView) view.findViewById(R.id.left_vote_tv_soption);
                        leftVotePb = (ProgressBar) view.findViewById(R.id.left_vote_pb);
                        leftVoteTvRemark = (TextView) view.findViewById(R.id.left_vote_tv_remark);
                        leftVoteTvOptionnum = (TextView) view.findViewById(R.id.left_vote_tv_optionnum);

                        String chose = "";
                        if (options.get(i).getRemark2().equals("1")) {
                            chose = " (已选)";
                        }
                        leftVoteTvSoption.setText(options.get(i).getSoption() + chose);
                        String remark1 = options.get(i).getRemark1();
                        // The part of remark1 before the first '.' becomes the bar's progress, so
                        // "37.5%" gives 37; a whole share such as "50%" gives 50. If that part is
                        // empty, as in ".5%", the raw vote count is used instead.
                        int position = remark1.indexOf(".");
                        String p1 = position < 0 ? remark1.replace("%", "") : remark1.substring(0, position);
                        if (TextUtils.isEmpty(p1)) {
                            leftVotePb.setProgress(options.get(i).getOptionnum());
                        } else {
                            leftVotePb.setProgress(Integer.parseInt(p1));
                        }
                        leftVoteTvRemark.setText(options.get(i).getRemark1());
                        leftVoteTvOptionnum.setText(options.get(i).getOptionnum() + "票");
                        //将新加的布局添加到总布局里
                        newsVoteLlOptions.addView(view);
                    }
                    newsVoteTvTitle.setText(vote.getTitle());
                    newsVoteTvClick.setText("已投票");
                    newsVoteTvClick.setTextColor(0xffa4b3bd);
                }
            }
            //新闻标签
            newsLabelLl.removeAllViews();
            final List<NewsDetailResponse.DataBean.TagsBean> tags = dataBean.getTags();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    final int index = i;
                    TextView tag = new TextView(NewsDetailActivity.this);
                    tag.setText(tags.get(i).getTagname());
                    tag.setBackgroundResource(R.drawable.blue_tag_bg);
                    tag.setGravity(Gravity.CENTER);
                    tag.setPadding(10, 10, 10, 10);
                    // The height of 28 is converted from dp. The 30-pixel left margin and the
                    // padding are in pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtils.dip2px(28, NewsDetailActivity.this));
                    params.setMargins(30, 0, 0, 0);
                    tag.setTextSize(14);
                    tag.setLayoutParams(params);
                    newsLabelLl.addView(tag);
                    //tag添加点击事件
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = tags.get(index).getDistag();
                            String name = tags.get(index).getTagname();
                            //搜索实体类型
                            //distag（type）type 2#25#25   小组id#赛事id
                            //distag type 3#id#player   球员id
                            //distag type 3#id#coach    教练id
                            if (type.contains("2#") && !type.contains("player") && !type.contains("coach")) {
                                String[] splits = type.split("#");
                                // A distag that does not split into exactly three parts opens
                                // nothing.
                                if (splits.length == 3) {
                                    String teamId = splits[1];
                                    String compId = splits[2];
                                    Intent intent = new Intent(NewsDetailActivity.this, TeamActivity.class);
                                    intent.putExtra("teamid", teamId);
                                    intent.putExtra("compid", compId);
                                    intent.putExtra("teamname", name);
                                    startActivity(intent);
                                }
                            } else if (type.contains("3#")) {
                                String[] splits = type.split("#");
                                if (splits.length == 3) {
                                    String playerId = splits[1];
                                    String typeStar = splits[2];
                                    // The third part chooses the screen: coach, player, or
                                    // otherwise the news list searched by the tag name.
                                    if (typeStar.equals("coach")) {
                                        Intent intent = new Intent(NewsDetailActivity.this, CoachActivity.class);
                                        intent.putExtra("playerid", playerId);
                                        intent.putExtra("playerName", name);
                                        startActivity(intent);
                                    } else if (typeStar.equals("player")) {
                                        Intent intent = new Intent(NewsDetailActivity.this, PlayActivity.class);
                                        intent.putExtra("playerid", playerId);
                                        intent.putExtra("playerName", name);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(NewsDetailActivity.this, NewsActivity.class);
                                        intent.putExtra("name", name);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(NewsDetailActivity.this, NewsActivity.class);
                                intent.putExtra("name", name);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
            //推荐新闻
            newsLlRecommend.removeAllViews();
            final List<NewsDetailResponse.DataBean.RelateNewsBean> relateNews = dataBean.getRelateNews();
            if (relateNews != null) {
                for (int i = 0; i < relateNews.size(); i++) {
                    recommend = View.inflate(NewsDetailActivity.this, R.layout.item_remmond, null);
                    final int temp = i;
                    recommend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens another instance of this activity for the related article, so
                            // the four-screen cap in initView applies to it.
                            Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                            intent.putExtra("newsId", relateNews.get(temp).getId() + "");
                            intent.putExtra("commentNum",relateNews.get(temp).getCommentNum()+"");
                            startActivity(intent);
                        }
                    });

                    TextView tv_title = (TextView) recommend.findViewById(R.id.item_recomend_tv_title);
                    tv_title.setText(relateNews.get(i).getTitle());
                    newsLlRecommend.addView(recommend);
                }
            }
            //初始化评论列表
            initCommentList();
        }
        // Set on both branches, so a vote response also marks the data as complete.
        datacomplete = true;

    }

    /**
     * 初始化评论详情
     */
    private void initCommentList() {
        // The adapter is created even for an empty list, so onActivityResult can always call
        // notifyDataSetChanged on it. It is only attached when there are comments to show.
        newsCommentAdapter = new AllCommentAdapter(comments, App.getId(), NewsDetailActivity.this);
        if (comments.isEmpty()) {
            NewsCommentEmptyAdapter newsCommentEmptyAdapter = new NewsCommentEmptyAdapter();
            news_lv_commend.setAdapter(newsCommentEmptyAdapter);
        } else {
            news_lv_commend.setAdapter(newsCommentAdapter);
            news_lv_commend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stored for processClick, which builds the comment request params from this
                    // position and routes the popup buttons.
                    commentPosition = position;
                    //每个评论项弹出操作框：赞、踩、回复
                    View popview = View.inflate(NewsDetailActivity.this, R.layout.item_pop_view, null);

                    pop_ll_zan = (LinearLayout) popview.findViewById(R.id.pop_ll_zan);
                    pop_ll_cai = (LinearLayout) popview.findViewById(R.id.pop_ll_cai);
                    pop_ll_reply = (LinearLayout) popview.findViewById(R.id.pop_ll_reply);
                    pop_ll_zan.setOnClickListener(NewsDetailActivity.this);
                    pop_ll_cai.setOnClickListener(NewsDetailActivity.this);
                    pop_ll_reply.setOnClickListener(NewsDetailActivity.this);

                    // The popup grows from 30% to 80% of its size, pivoting on its bottom-left
                    // corner, over 300 ms.
                    ScaleAnimation animation = new ScaleAnimation(
                            0.3f, 0.8f, 0.3f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF,
                            0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
                    animation.setDuration(300);
                    popview.startAnimation(animation);

                    int[] location = new int[2];
                    view.getLocationInWindow(location);

                    LogUtils.e("test", "x:" + location[0] + "y:" + location[1]);

                    //弹出前先判断是否已经有popuwindow
                    if (pw != null) {
                        pw.dismiss();
                        pw = null;
                    }
                    pw = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pw.setBackgroundDrawable(new ColorDrawable(0x0000));

                    // The offsets are given in dp. If dip2px returns 140 and 100 for these values,
                    // a row whose top is at window y 600 places the popup at x 140, y 700.
                    int x = 70, y = 50;

                    int px = DensityUtils.dip2px(x, getApplicationContext());
                    int py = DensityUtils.dip2px(y, getApplicationContext());

                    pw.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, px, location[1] + py);
                    //来源类型为1时以评论id作为rootId，否则使用微博id
                    final String sourceType = comments.get(position).getSourceType();
                    commentIntent = new Intent(NewsDetailActivity.this, CommentActivity.class);
                    if (sourceType.equals("1")) {
                        commentIntent.putExtra("rootId", comments.get(position).getCommentId() + "");
                    } else {
                        commentIntent.putExtra("rootId", comments.get(position).getWeiboId());
                    }
                    //回复标签来源USERNAM
                    commentIntent.putExtra("userName", comments.get(position).getUserName());
                    commentIntent.putExtra("newsId", newsId);
                    commentIntent.putExtra("sourceType", comments.get(position).getSourceType());

                }
            });
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Only the detail request shows the failure layout and clears datacomplete. A failed vote
        // request changes nothing on screen.
        if (requestCode == Constants.REQUEST_CODE_NEWS_DETAIL) {
            newsRlLoading.setVisibility(View.INVISIBLE);
            newsRlNetfail.setVisibility(View.VISIBLE);
            datacomplete = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first, so its own share callbacks still arrive whatever the
        // request code.
        UMShareAPI.get(NewsDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            // Parses the shown count and adds one: "12" becomes "13". The result intent must carry
            // a "userInfo" CommentsBean, which is appended to the list.
            int currentCommentNum = Integer.parseInt(tvCommentnum.getText().toString());
            tvCommentnum.setText((currentCommentNum + 1) + "");
            CommentsBean userInfo = (CommentsBean) data.getSerializableExtra("userInfo");
            comments.add(userInfo);
            newsCommentAdapter.notifyDataSetChanged();
            // Scrolling waits 300 ms so the list has time to lay out the new row before the scroll
            // view jumps to the bottom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    newsDetailSv.fullScroll(View.FOCUS_DOWN);
                }
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields again once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * 先判断用户是否是登录
     */
    public boolean isUserLogin() {
        // An id of 1 counts as logged out. The user sees a toast and the login screen, and the
        // method returns false, so callers stop.
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    //跳转登录界面
    private void enterActivityForComment(Class<LoginActivity> clz) {
        Intent intent = new Intent(this, clz);
        // The extra tells LoginActivity the login was started from a comment or vote action.
        intent.putExtra("forComment", true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计onPageStart
        MobclickAgent.onPageStart("newsDetailActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newsDetailActivity");
        // The comment popup is closed when the activity pauses, so it is not left over the screen
        // on return.
        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
    }

    /**
     * Pages the images from imagesBean for the full-screen viewer. Each page holds one zoomable
     * PhotoView.
     */
    private class ScaleImageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return imagesBean.getImgs().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated page view is itself the key returned by instantiateItem, so the check
            // is plain identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imgSrc = imagesBean.getImgs().get(position).getImgSrc();
            LogUtils.e("test", imgSrc);
            View view = View.inflate(NewsDetailActivity.this, R.layout.view_scaleiamge, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.scaleimage_iv);

            // Both a plain click and a PhotoView tap close the whole viewer, not just the page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupView();
                }
            });

            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    closePopupView();
                }
            });

            // Each page uses the progress bar in its own inflated view, separate from the field
            // set in showImages, and hides it once its image is ready.
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.scaleiamge_pb);
            //加载失败时显示默认图片
            if (imgSrc.endsWith(".gif")) {
                //gif缓存原始数据
                Glide.with(NewsDetailActivity.this).load(imgSrc)
                        .error(R.drawable.newsimg)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(imageView) {

                            @Override
                            public void onStart() {
                                super.onStart();
                                LogUtils.e("test", "开始加载");
                            }

                            @Override
                            public void onResourceReady(final GlideDrawable resource, GlideAnimation anim) {
                                super.onResourceReady(resource, anim);
                                LogUtils.e("test", "加载完成");
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                //加载非gif动态图就有缓存
                Glide.with(NewsDetailActivity.this).load(imgSrc)
                        .error(R.drawable.newsimg)
                        .into(new GlideDrawableImageViewTarget(imageView) {

                            @Override
                            public void onStart() {
                                super.onStart();
                                LogUtils.e("test", "开始加载");
                            }

                            @Override
                            public void onResourceReady(final GlideDrawable resource, GlideAnimation anim) {
                                super.onResourceReady(resource, anim);
                                LogUtils.e("test", "加载完成");
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });

            }
            container.addView(view);
            return view;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the image viewer first, then the comment popup, and only then finishes. It
        // is always consumed. mPopupWindow stays non-null until the 300 ms close animation ends,
        // so a second press during it calls closePopupView again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow != null) {
                closePopupView();
            } else if (pw != null) {
                closeConmentPop();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assumes pw is not null. onKeyDown checks this before calling it.
     */
    private void closeConmentPop() {
        pw.dismiss();
        pw = null;
    }

    /**
     * Requires imagesPopView and mPopupWindow from showImages. It shrinks the viewer to its centre
     * over 300 ms.
     */
    private void closePopupView() {
        ScaleAnimation animation = new ScaleAnimation(
                1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        imagesPopView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing waits for the animation to end, so the shrink is visible, and
                // clearing the field reopens the back-key path to the comment popup.
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Downloads an image URL to a file off the UI thread, then copies it into the app's folder on
     * the UI thread and tells the media scanner about it.
     */
    public class SaveImageTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            // downloadOnly at SIZE_ORIGINAL keeps the image's own size, and future.get blocks
            // until the download finishes, which is acceptable on the background thread.
            FutureTarget<File> future = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File cacheFile;

            try {
                cacheFile = future.get();
            } catch (Exception ex) {
                // Any failure, including an interrupted wait, gives null, and onPostExecute then
                // does nothing.
                return null;
            }

            return cacheFile;
        }

        @Override
        protected void onPostExecute(File result) {
            if (result != null) {
                // Every saved image gets a random UUID name with the .gif extension, whatever its
                // actual format.
                final File saveFile = new File(FileUtils.creatSodaFileDirs(), UUID.randomUUID().toString() + ".gif");
                FileUtils.copyFile(result, saveFile, true);
                LogUtils.e("test", saveFile.getPath());
                ToastUtil.showToast("图片保存至:" + saveFile.getPath());
                // The scan broadcast lets gallery apps see the new file without waiting for a
                // later scan.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(saveFile);
                scanIntent.setData(contentUri);
                context.sendBroadcast(scanIntent);
            }
        }
    }

    //让js运行在主线程
    class JsInterface {

        /**
         * The WebView calls these methods on a thread other than the UI thread, so anything that
         * touches views is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void loadImage(final String imges) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showImages(imges);
                }
            });
        }

        @JavascriptInterface
        public void autoGif() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (NetworkState.isWIFIConnected(NewsDetailActivity.this)) {
                        newsDetailWv.loadUrl("javascript:loadImg()");
                    }
                }
            });

        }

        @JavascriptInterface
        public boolean netState() {
            return NetworkState.isWIFIConnected(NewsDetailActivity.this);
        }

    }

    //分享结果回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
            ShareUtils.statisticsShareCount(newsId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //无网络错误返回界面
    private class NewsDetailWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("test", "网络无连接");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri target = Uri.parse(url);
            if (NEWS_HOST.equalsIgnoreCase(target.getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    // If no app can open the link, it is logged and the tap does nothing.
                    LogUtils.e("test", "无法打开链接" + url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the failed page with a bundled notfound.html asset.
            newsDetailWv.loadUrl("file:///android_asset/notfound.html");
        }

        @TargetApi(21)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only logs the HTTP status, such as 404, and leaves the page as loaded.
            int statusCode = errorResponse.getStatusCode();
            LogUtils.e("test", "文件找不到，网络连不上，服务器找不到" + statusCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
