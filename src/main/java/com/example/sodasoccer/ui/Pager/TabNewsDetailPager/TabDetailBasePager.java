/*
 * Runs the hot-news tab: a list header holding an auto-rotating banner and a row of match cards, a
 * news list with a load-more footer, and pull-to-refresh. reloadData posts a request, and
 * onGetResponseSuccess dispatches on the request code. The initial load fills the banner, list and
 * cards, a load-more reply appends news, and a match-refresh reply rebuilds the cards. A Handler
 * runs two self-rescheduling loops, each started once: the banner advances every 5 seconds, and
 * every 30 seconds a match refresh is posted using comma-joined ids built by initMatchInfo.
 * initViews must run before any response arrives, because the callbacks touch its views.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HotNewsAdapter;
import com.example.sodasoccer.bean.FixtureTeamDataResponse;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.HotFixtureListBean;
import com.example.sodasoccer.bean.HotNewsResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.example.sodasoccer.ui.widget.TopNewsViewpager;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both network callbacks arrive through ResponseListener, and the integer request code is the only
 * thing telling which request finished.
 */
public class TabDetailBasePager extends BaseDetialPager implements HttpLoader.ResponseListener, MainActivity.PressHomeButton {
    /**
     * These annotated fields are not in the pager layout. initMatchInfo binds them to each
     * inflated item_match row in turn, so afterwards they point at the last row built.
     */
    @Bind(R.id.hot_match_league)
    TextView match_league;
    @Bind(R.id.hot_match_statue)
    TextView match_statue;
    @Bind(R.id.hot_firstmatch_left)
    TextView firstmatch_left;
    @Bind(R.id.hot_firstmatch_right)
    TextView firstmatch_right;
    @Bind(R.id.hot_match_host_tv)
    TextView host_tv;
    @Bind(R.id.hot_match_guest_tv)
    TextView guest_tv;
    @Bind(R.id.hot_match_date)
    TextView match_date;
    @Bind(R.id.hot_match_time)
    TextView match_time;
    @Bind(R.id.hot_ll_not)
    LinearLayout ll_not;
    @Bind(R.id.hot_ll_will)
    LinearLayout ll_will;
    @Bind(R.id.hot_match_host_iv)
    ImageView host_iv;
    @Bind(R.id.hot_match_guest_iv)
    ImageView guest_iv;
    @Bind(R.id.hot_match_timeMin)
    TextView hotMatchTimeMin;
    @Bind(R.id.hot_match_iv_tag)
    ImageView hotMatchIvTag;

    /**
     * Loading indicator: refreshData shows it and starts the frame animation, and every successful
     * response hides and stops it.
     */
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private TopNewsViewpager hot_viewpager;
    private TextView viewPagerTitle;
    private CirclePageIndicator circleIndicator;
    private SwipeRefreshLayout mSwipe;
    private LinearLayout container;
    private LinearLayout hot_match_ll;
    private HotNewsAdapter adapter;
    private HotViewPagerAdatper pagerAdatper;
    /**
     * The same list instance is handed to HotNewsAdapter, so load-more appends to it in place and
     * notifyDataSetChanged shows the new rows.
     */
    private List<NewsBean> news;
    /**
     * Banner items, read by the pager adapter, the title listener and the 5-second rotation loop.
     */
    private List<HotNewsResponse.DataBean.ViwePagerBean> viwePager;
    private HomeSearchResponse.DataBean.ModulesBean modulesBean;
    private String url;
    //0：轮播图每5秒翻页；1：比赛数据每30秒刷新
    public Handler handler = new Handler() {
        // Each case sends its own what-code again before returning, so one message starts an
        // endless loop. The firstlunbo and firstrefresh flags keep a second loop of either kind
        // from starting.
        @Override
        public void handleMessage(Message msg) {
            // Once the host activity is destroyed neither loop runs or reschedules again.
            if (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The index wraps to the start: with 3 banner items, 0 goes to 1, 1 goes to 2,
                    // and 2 goes back to 0.
                    int item = hot_viewpager.getCurrentItem();
                    if (item < viwePager.size() - 1) {
                        item++;
                    } else {
                        item = 0;
                    }
                    hot_viewpager.setCurrentItem(item);

                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessageDelayed(message, 5000);
                    break;
                case 1:
                    Map<String, String> params = new HashMap<>();
                    params.put("compId", compId);
                    params.put("matchId", matchId);
                    params.put("currentTime", currentTime);
                    params.put("compSeason", compSeason);

                    // The request is sent before the next tick is scheduled, so the 30-second loop
                    // keeps running however long the reply takes. A failure for this code is
                    // ignored by onGetResponseError.
                    HttpLoader.post(Constants.REFRESH_MATCH_DATA, params, FixtureTeamDataResponse.class, Constants.REQUEST_CODE_REFRESH_MATCHDATA, TabDetailBasePager.this);
                    Message message2 = Message.obtain();
                    message2.what = 1;
                    handler.sendMessageDelayed(message2, 30000);
                    break;
            }
        }
    };

    private TextView tv_load_more;
    private ProgressBar pb_load_progress;

    /**
     * Counts the pages of news already loaded. A full load sets it to 1, each load-more success
     * adds 1, and it is compared with the total page count to stop paging.
     */
    private int currentPageIndex = 0;
    /**
     * These four hold values from the first two fixtures, joined by commas, and are the parameters
     * of the 30-second match refresh.
     */
    private String compId = "";
    private String matchId = "";
    private String currentTime = "";
    private String compSeason = "";
    /**
     * Set in onScroll, then compared with the adapter count in onScrollStateChanged to detect the
     * list bottom.
     */
    private int lastItem;
    /**
     * The last full-load response. totalPage is read from its first data entry on every
     * bottom-of-list check.
     */
    private HotNewsResponse response1;
    private List<HotFixtureListBean> fixtureTeamList;
    /**
     * Every full reload runs initMatchInfo and initViewPager again, so these flags limit each
     * handler loop to one start per pager instance.
     */
    private boolean firstrefresh = true;
    private boolean firstlunbo = true;
    private ListView mListView;
    private View headView;
    private View moreView;


    /**
     * modulesBean is kept so that refreshData and the swipe listener can pass it to reloadData.
     */
    public TabDetailBasePager(Activity mActivity, HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        super(mActivity, modulesBean);
        this.modulesBean = modulesBean;
    }

    /**
     * Builds the views only. No request is sent here; data arrives after reloadData. The layout's
     * image drawable must be an AnimationDrawable, or the cast throws.
     */
    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_hot_news, null);
        imageView = (ImageView) view.findViewById(R.id.pager_hot_iv);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.pager_hot_srl);
        mListView = (ListView) view.findViewById(R.id.pager_hot_lv);

        //初始化脚布局
        moreView = LayoutInflater.from(mActivity).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        // The footer is added as not selectable, and the header added next takes list position 0,
        // which is why item clicks subtract one.
        mListView.addFooterView(moreView, null, false);

        //初始化头布局
        initListHead();

        //初始化刷新控件
        initRefresh();

        //判断有无网络
        if (!isNetworkAvailable(mActivity)) {
            // A missing network only shows a toast, and setup continues anyway.
            ToastUtil.showToast("没有可用的网络，请您检查网络状态");
        }

        //初始化listview监听事件
        initListViewlistener();

        return view;
    }

    private void initListViewlistener() {
        //listView的滚动监听，滑到底部时加载下一页
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // onScroll subtracts 2: one because the last visible position is first plus count
                // minus 1, and one for the header. With a header, 10 rows and the footer, showing
                // positions 2 to 11 gives 2+10-2 = 10, which equals an adapter count of 10.
                if (lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    if (currentPageIndex == response1.getData().get(0).getTotalPage()) {
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("moduleId", "1");
                        // The page index sent equals the number of pages already loaded, so the
                        // first load-more after a full load sends 1.
                        params.put("pageIndex", currentPageIndex + "");
                        HttpLoader.get(Constants.HOME_SEARCH, params, HotNewsResponse.class, Constants.REQUEST_CODE_HOME_SEARCH_MORE, TabDetailBasePager.this, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });

        //listView的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后改变文字字体颜色
                String news_id = news.get(position - 1).getId() + "";
                String read_ids = PrefUtils.getString("read_ids", "");

                // Read ids are stored as one comma-separated string in preferences. An id is
                // appended only if the string does not already hold it as a whole entry.
                if (!("," + read_ids).contains("," + news_id + ",")) {
                    // For example, "12,5," with id 2 becomes "12,5,2,". The leading comma added in
                    // the check keeps id 2 from matching "12".
                    read_ids = read_ids + news_id + ",";
                    PrefUtils.putString("read_ids", read_ids);
                }

                TextView item_news_tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
                // The title is greyed at once on the tapped row, before the new screen opens.
                item_news_tv_title.setTextColor(Color.GRAY);
                // Items whose istop value is "2" open QueAndAnsActivity with no extras. All other
                // items open the news detail screen.
                if ("2".equals(news.get(position - 1).getIstop())) {
                    Intent intent = new Intent(mActivity, QueAndAnsActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    //跳转到详情界面
                    Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                    intent.putExtra("commentNum", news.get(position - 1).getCommentNum() + "");
                    intent.putExtra("imageUrl", news.get(position - 1).getCoverurl());
                    intent.putExtra("newsId", news_id);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * The header is not selectable, so the banner and match row never fire the list's item-click
     * handler.
     */
    private void initListHead() {
        headView = View.inflate(mActivity, R.layout.list_head, null);
        hot_viewpager = (TopNewsViewpager) headView.findViewById(R.id.hot_news_vp);
        viewPagerTitle = (TextView) headView.findViewById(R.id.hot_viewpager_title);
        container = (LinearLayout) headView.findViewById(R.id.hot_match_ll_container);
        hot_match_ll = (LinearLayout) headView.findViewById(R.id.hot_match_ll);
        circleIndicator = (CirclePageIndicator) headView.findViewById(R.id.hot_viewpager_cpi);
        mListView.addHeaderView(headView, null, false);
    }

    /**
     * Rebuilds the match row from fixtureTeamList. It clears the old cards first so repeated
     * refreshes do not stack them, and it hides the row when the list is null or empty.
     */
    private void initMatchInfo() {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        if (fixtureTeamList == null || fixtureTeamList.size() == 0) {
            hot_match_ll.setVisibility(View.GONE);
        } else {
            hot_match_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < fixtureTeamList.size(); i++) {
                final HotFixtureListBean fixtureTeamListBean = fixtureTeamList.get(i);

                //把信息传递给服务器
                if (i == 0) {
                    compId = "";
                    matchId = "";
                    currentTime = "";
                    compSeason = "";
                    compId = compId + fixtureTeamListBean.getCompId();
                    matchId = matchId + fixtureTeamListBean.getMatchId();
                    currentTime = currentTime + fixtureTeamListBean.getDate();
                    compSeason = compSeason + fixtureTeamListBean.getCompSeason();
                } else if (i == 1) {
                    compId = compId + "," + fixtureTeamListBean.getCompId();
                    matchId = matchId + "," + fixtureTeamListBean.getMatchId();
                    currentTime = currentTime + "," + fixtureTeamListBean.getDate();
                    compSeason = compSeason + "," + fixtureTeamListBean.getCompSeason();
                }

                View view = View.inflate(mActivity, R.layout.item_match, null);
                //点击监听
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MatchActivity.class);
                        intent.putExtra("matchid", fixtureTeamListBean.getMatchId());
                        intent.putExtra("compid", fixtureTeamListBean.getCompId());
                        intent.putExtra("homeName", fixtureTeamListBean.getHomeName());
                        intent.putExtra("awayName", fixtureTeamListBean.getAwayName());
                        mActivity.startActivity(intent);
                    }
                });
                // Repoints the @Bind fields at this new row, so every write below lands in this
                // card.
                ButterKnife.bind(this, view);

                // The period id decides the layout: "1" shows the date and time panel, "8" shows
                // the score, and any other value shows the score plus the elapsed minute.
                if (fixtureTeamListBean.getPeriodId().equals("1")) {
                    match_statue.setTextColor(Color.parseColor("#0d87c6"));
                    ll_not.setVisibility(View.INVISIBLE);
                    ll_will.setVisibility(View.VISIBLE);

                    String date = fixtureTeamListBean.getDate();
                    if (date.equals(DateUtils.DateToDate())) {
                        date = "今天";
                    } else if (date.equals(DateUtils.DateToTommorrow())) {
                        date = "明天";
                    } else {
                        // Other dates lose everything up to the first dash, so a value shaped
                        // yyyy-MM-dd shows as MM-dd.
                        date = date.substring(date.indexOf("-") + 1);
                    }
                    match_date.setText(date);
                    match_time.setText(fixtureTeamListBean.getTime());
                } else if (fixtureTeamListBean.getPeriodId().equals("8")) {
                    match_statue.setTextColor(Color.parseColor("#666666"));
                    ll_not.setVisibility(View.VISIBLE);
                    ll_will.setVisibility(View.INVISIBLE);
                    firstmatch_left.setText(fixtureTeamListBean.getHomeScore());
                    firstmatch_right.setText(fixtureTeamListBean.getAwayScore());
                } else {
                    match_statue.setTextColor(Color.parseColor("#f34646"));
                    hotMatchTimeMin.setVisibility(View.VISIBLE);
                    // A matchTime of 67 is shown as "67'". This label is made visible only in this
                    // branch.
                    hotMatchTimeMin.setText(fixtureTeamListBean.getMatchTime() + "'");
                    ll_not.setVisibility(View.VISIBLE);
                    ll_will.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(fixtureTeamListBean.getHomeScore()) && !TextUtils.isEmpty(fixtureTeamListBean.getAwayScore())) {
                        firstmatch_left.setText(fixtureTeamListBean.getHomeScore());
                        firstmatch_right.setText(fixtureTeamListBean.getAwayScore());
                    } else {
                        // If either score is empty, the card shows 0 to 0 instead.
                        firstmatch_left.setText("0");
                        firstmatch_right.setText("0");
                    }
                }

                match_league.setText(fixtureTeamListBean.getCompName());
                // Live value "1" shows the collectbest tag, "0" shows the livetag tag, and
                // anything else hides the tag.
                if ("1".equals(fixtureTeamListBean.getLive())) {
                    hotMatchIvTag.setVisibility(View.VISIBLE);
                    hotMatchIvTag.setImageResource(R.drawable.collectbest);
                } else if ("0".equals(fixtureTeamListBean.getLive())) {
                    hotMatchIvTag.setVisibility(View.VISIBLE);
                    hotMatchIvTag.setImageResource(R.drawable.livetag);
                } else {
                    hotMatchIvTag.setVisibility(View.INVISIBLE);
                }
                match_statue.setText(fixtureTeamListBean.getPeriod());
                host_tv.setText(fixtureTeamListBean.getHomeName());
                guest_tv.setText(fixtureTeamListBean.getAwayName());

                Picasso.with(App.application).load("http://cdn.example/app/teamLogo/" + fixtureTeamListBean.getHomeId() + ".png").into(host_iv);
                Picasso.with(App.application).load("http://cdn.example/app/teamLogo/" + fixtureTeamListBean.getAwayId() + ".png").into(guest_iv);
                // A zero width with weight 1 makes all cards share the row width equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(params);
                container.addView(view);
            }
        }

        // Starts the 30-second match refresh once, even when the fixture list was empty.
        if (firstrefresh) {
            Message message2 = Message.obtain();
            message2.what = 1;
            handler.sendMessageDelayed(message2, 30000);
            firstrefresh = false;
        }
    }

    /**
     * The argument is not used. Every full reload sends moduleId 1 under REQUEST_CODE_HOT_NEWS,
     * and the reply falls into the final else branch of onGetResponseSuccess.
     */
    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", "1");
        HttpLoader.post(Constants.HOME_SEARCH, params, HotNewsResponse.class, Constants.REQUEST_CODE_HOT_NEWS, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Every successful reply marks the page as loaded, whatever its request code.
        loadingPage.mState = LoadingPage.PageState.STATE_SUCCESS;
        loadingPage.showPage();

        if (requestCode == Constants.REQUEST_CODE_REFRESH_MATCHDATA) {
            FixtureTeamDataResponse response2 = (FixtureTeamDataResponse) response;
            // The match list is replaced, and the cards are rebuilt from it.
            fixtureTeamList = response2.getData().get(0).getFixtureTeamList();
            initMatchInfo();
        } else if (requestCode == Constants.REQUEST_CODE_HOME_SEARCH_MORE) {
            HotNewsResponse response2 = (HotNewsResponse) response;
            List<NewsBean> news = response2.getData().get(0).getNews();
            // The page counter advances only when a page actually arrives.
            currentPageIndex++;
            this.news.addAll(news);
            //通知适配器更新
            adapter.notifyDataSetChanged();
        } else {
            // Any code other than the two above is treated as a full load, which resets paging to
            // 1.
            response1 = (HotNewsResponse) response;
            fixtureTeamList = response1.getData().get(0).getFixtureTeamList();
            currentPageIndex = 1;

            viwePager = response1.getData().get(0).getViwePager();
            news = response1.getData().get(0).getNews();

            // If the banner list is null, the news and fixtures are stored but neither the list
            // adapter nor the cards are set up.
            if (viwePager != null) {
                initViewPager();
                initMatchInfo();
            }
        }

        // The indicator and the swipe spinner stop after any successful reply.
        imageView.setVisibility(View.INVISIBLE);
        animationDrawable.stop();
        mSwipe.setRefreshing(false);
    }

    /**
     * Each full load builds a new list adapter and a new banner adapter, so the list shows the
     * newest news instance.
     */
    private void initViewPager() {
        adapter = new HotNewsAdapter(mActivity, news);
        mListView.setAdapter(adapter);

        pagerAdatper = new HotViewPagerAdatper();
        hot_viewpager.setAdapter(pagerAdatper);

        initViewPagerListener();

        if (viwePager.size() > 0) {
            viewPagerTitle.setText(viwePager.get(0).getTitle());
        }

        circleIndicator.setViewPager(hot_viewpager);

        // The listener goes on the indicator rather than the pager, because the indicator was just
        // attached to the pager. It keeps the title in step with the page shown.
        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPagerTitle.setText(viwePager.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts the 5-second banner rotation once, after the banner adapter first exists.
        if (firstlunbo) {
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessageDelayed(message, 5000);
            firstlunbo = false;
        }
    }

    private void initViewPagerListener() {

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Only a failed full load shows the error page. Failed load-more or match-refresh requests
        // leave the screen unchanged.
        if (requestCode == Constants.REQUEST_CODE_HOT_NEWS) {
            loadingPage.mState = LoadingPage.PageState.STATE_ERROR;
            loadingPage.showPage();
        }
    }

    @Override
    public void refreshData() {
        // The indicator scales from 0 to full size around its centre over 500 ms, while the frame
        // animation runs until the reply arrives.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        mListView.smoothScrollToPosition(0);
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(scaleAnimation);
        animationDrawable.start();
        reloadData(modulesBean);
    }

    private class HotViewPagerAdatper extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the banner list, which is reassigned on each full load.
            return viwePager.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a fresh ImageView stretched to fill the page, and it is removed again
            // in destroyItem.
            ImageView imageView = new ImageView(App.application);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //给imageview设置点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                    // The banner's texturl is passed as the newsId extra.
                    intent.putExtra("newsId", viwePager.get(position).getTexturl());
                    mActivity.startActivity(intent);
                }
            });

            container.addView(imageView);

            // Volley's ImageLoader fetches the image. Passing 0 for both resource ids sets no
            // placeholder or error image.
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + viwePager.get(position).getImageurl(), ImageLoader.getImageListener(imageView, 0, 0));
            return imageView;
        }
    }

    /**
     * A pull runs reloadData directly, without the scroll-to-top and indicator animation that
     * refreshData adds.
     */
    private void initRefresh() {
        mSwipe.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadData(modulesBean);
            }
        });
    }
}
