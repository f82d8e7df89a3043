/*
 * Shows one news module as a pull-to-refresh list with a loading footer, fetching pages from the
 * home-search endpoint through HttpLoader. initViews builds the list and wires the scroll, click
 * and refresh listeners. reloadData posts the first request with this pager as listener, and
 * onGetResponseSuccess stores the response, sets the page counter to 1 and installs a new adapter.
 * Scrolling to the footer while idle posts the next pageIndex and appends its news into the same
 * list the adapter holds, so response1, news, adapter and currentPageIndex are shared between the
 * first load and later pages. The scroll handler relies on adapter and response1 from a first
 * successful load, and tapping a row records its id as read before opening the detail screen.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HotNewsAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.QualityResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.MainActivity;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QulityDetailPager extends BaseDetialPager implements HttpLoader.ResponseListener, MainActivity.PressHomeButton {
    public View mRootView;
    private CirclePageIndicator circleIndicator;
    private TextView viewPagerTitle;
    private ViewPager hot_viewpager;
    private ImageView imageView;
    private SwipeRefreshLayout mSwipe;
    private ListView mListView;
        /*
        * 上拉加载更多
        *
        * */

    private TextView tv_load_more;
    private View moreView;
    private ProgressBar pb_load_progress;
    /**
     * Zero-based index of the last visible news row, set in onScroll so that the footer view is
     * not counted.
     */
    private int lastItem;

    /*
    *
    * 当前页码
    * */
    private int currentPageIndex = 0;
    /*
    * 指定的请求地址
    * */
    private String url;

    /**
     * The list held by HotNewsAdapter; load-more appends into it in place, so notifyDataSetChanged
     * shows new rows without a new adapter.
     */
    private List<NewsBean> news;

    private HotNewsAdapter adapter;
    private AnimationDrawable animationDrawable;
    private String viwePager;
    private LinearLayout container;
    private HomeSearchResponse.DataBean.ModulesBean modulesBean;
    /**
     * First-page response, kept so the scroll handler can compare currentPageIndex with its
     * totalPage.
     */
    private QualityResponse response1;


    public QulityDetailPager(Activity mActivity, HomeSearchResponse.DataBean.ModulesBean modulesBean1) {
        super(mActivity, modulesBean1);
        this.modulesBean = modulesBean1;


    }


    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_hot_news, null);
        imageView = (ImageView) view.findViewById(R.id.pager_hot_iv);
        // The layout's drawable is cast to AnimationDrawable; refreshData starts it and a
        // successful response stops it.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.pager_hot_srl);
        mListView = (ListView) view.findViewById(R.id.pager_hot_lv);
        moreView = LayoutInflater.from(mActivity).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);


        // The footer is not selectable, so it fires no item clicks and list positions map straight
        // onto news; it is added before any adapter is set.
        mListView.addFooterView(moreView, null, false);

        initListsListener();
        initRefresh();
        return view;


    }




    /*
    *
    * 初始化ListView事件
    * */
    private void initListsListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // True when the list is scrolled to its end, meaning the last visible news row is
                // the adapter's last item.
                if (lastItem == (adapter.getCount() - 1)) {
                    // A page is requested only once scrolling has stopped.
                    if (scrollState == SCROLL_STATE_IDLE) {
                                                /*
                                                *加载新数据
                                                *
                                                * */
                        if (currentPageIndex == response1.getData().get(0).getTotalPage()) {
                            // Once the counter reaches totalPage no request is sent and the footer
                            // shows its end text without the spinner; with totalPage 3, the first
                            // load sets the counter to 1, two more pages bring it to 3, and the
                            // next scroll stops.
                            tv_load_more.setText("没有更多数据了");
                            pb_load_progress.setVisibility(View.GONE);
                        } else {
                            // Uses the same module parameters as the first load plus the current
                            // counter as pageIndex; the counter advances only on success, so a
                            // failed page is asked for again on the next idle scroll.
                            Map<String,String> map = getModuleParams(modulesBean.getModuleId());
                            map.put("pageIndex", currentPageIndex + "");
                            // The module id is parsed as an int for the request code, so it must
                            // be numeric.
                            HttpLoader.post(Constants.HOME_SEARCH, map, QualityResponse.class, Integer.parseInt(modulesBean.getModuleId()), new HttpLoader.ResponseListener() {

                                @Override
                                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                    currentPageIndex = currentPageIndex + 1;
                                    QualityResponse qualityResponse = (QualityResponse) response;
                                    List<NewsBean> news = qualityResponse.getData().get(0).getNews();

                                    // Restores the footer's normal text and spinner.
                                    tv_load_more.setText("加载更多");
                                    pb_load_progress.setVisibility(View.VISIBLE);

                                    // Appends to the pager's field rather than the local list of
                                    // the same name, so the adapter's list grows.
                                    QulityDetailPager.this.news.addAll(news);
                                    adapter.notifyDataSetChanged();

                                }

                                @Override
                                public void onGetResponseError(int requestCode, VolleyError error) {

                                }
                            }, true);

                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /*
                 * 记录最后一个可见的新闻条目位置（不含底部加载视图）
                 * */
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }

        });
        /*
         * 如果listView中的item被点击了,则响应一个事件
         * */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*
                * 记录已读条目
                * */
                String newsId = news.get(position).getId() + "";
                // Read ids are kept as one comma-separated string and are appended only when not
                // already held as a whole entry.
                String read_ids = PrefUtils.getString("read_ids", "");
                // Wrapping both sides in commas matches only a whole id: with "12,34," stored, id
                // 3 tests ",3," against ",12,34," and is added, while 34 finds ",34," and is
                // skipped.
                if (!("," + read_ids).contains("," + newsId + ",")) {
                    read_ids = read_ids + newsId + ",";
                    PrefUtils.putString("read_ids", read_ids);
                }
                // Greys the tapped title at once instead of waiting for the list to be rebuilt.
                TextView textView = (TextView) view.findViewById(R.id.item_news_tv_title);
                textView.setTextColor(Color.GRAY);
                String idStr = news.get(position).getId() + "";


                // The detail screen receives the id, the comment count and the cover url as string
                // extras.
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId",idStr);
                intent.putExtra("commentNum",news.get(position).getCommentNum()+"");
                intent.putExtra("imageUrl",news.get(position).getCoverurl());
                mActivity.startActivity(intent);

            }
        });
    }

    @NonNull
    private Map<String,String> getModuleParams(String moduleId) {
        Map<String,String> map=new HashMap<>();
        if(moduleId.equals("1")){
            map.put("moduleId", "1");
        }else if (moduleId.equals("10")){
            map.put("moduleId", "10");
        }else if (moduleId.equals("12")){
            map.put("moduleId", "12");
        }
        else if (moduleId.equals("10")) {
            map.put("moduleId", "10");
        }else {
            map.put("tagName", modulesBean.getModuleName());
            map.put("moduleId", modulesBean.getModuleId());
        }
        return map;
    }

    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        // The field is set first because getModuleParams and the load-more path both read
        // modulesBean.
        this.modulesBean = modulesBean;
        String moduleId = modulesBean.getModuleId();
        Map<String, String> map = getModuleParams(moduleId);
        // Passing this as listener routes the result to onGetResponseSuccess or onGetResponseError
        // below.
        HttpLoader.post(Constants.HOME_SEARCH, map, QualityResponse.class, Integer.parseInt(modulesBean.getModuleId()), this, true);


    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        loadingPage.mState = LoadingPage.PageState.STATE_SUCCESS;
        loadingPage.showPage();
        // Page 1 has just been loaded, so the first load-more asks for pageIndex 1.
        currentPageIndex = 1;
        LogUtils.e(this,"requestCode:" + requestCode);
        response1 = (QualityResponse) response;
        // The field is replaced by the new first page, so pages appended earlier are dropped on
        // refresh.
        news = response1.getData().get(0).getNews();
        // An empty page hides the footer and leaves any earlier adapter in place; otherwise a new
        // adapter replaces the old one.
        if (news.size()==0){
            moreView.setVisibility(View.GONE);
        }else {
            adapter = new HotNewsAdapter(mActivity, news);
            mListView.setAdapter(adapter);
        }
        // Ends both refresh indicators: the animated image and the swipe spinner.
        imageView.setVisibility(View.INVISIBLE);
        animationDrawable.stop();
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Only the loading page state changes; the refresh image and swipe spinner are left as
        // they are.
        loadingPage.mState = LoadingPage.PageState.STATE_ERROR;
        loadingPage.showPage();
    }

    @Override
    public void refreshData() {

        // Grows the image from zero to full size around its centre over 500 ms while the list
        // scrolls to the top, then reloads.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        mListView.smoothScrollToPosition(0);
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(scaleAnimation);
        animationDrawable.start();
        reloadData(modulesBean);

    }

    private void initRefresh() {
        mSwipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads directly, without the image animation that refreshData plays.
                reloadData(modulesBean);
            }
        });
    }
}
