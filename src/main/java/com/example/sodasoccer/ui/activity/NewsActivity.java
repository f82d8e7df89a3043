/*
 * Lists news articles for one team, tag, organ or author passed in the launching Intent, with
 * pull-to-refresh and paging when the list is scrolled to its end. initMatch picks the first
 * non-null of teamId, name, organ and author and posts a request for page 0 with request code 2.
 * onGetResponseSuccess treats any code other than Constants.NEWS_TAG as that first page and
 * replaces the list and the adapter. Scrolling to the footer requests the next page with code
 * NEWS_TAG, and those items are appended while currentPageIndex advances. Tapped articles are
 * recorded in the read_ids preference, greyed and opened in NewsDetailActivity.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.TagNewsAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends Activity implements HttpLoader.ResponseListener {
    private ListView lv;
    private List<TagNewResponse.DataBean.NewsBean> news;
    private SwipeRefreshLayout refreshLayout;
    private String teamId;
    private String name;
    private ImageButton iv_back;
    private TextView title;
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    private View moreView;
    /**
     * First-page response; its totalPage tells the scroll listener when paging ends.
     */
    private TagNewResponse response1;
    private TagNewResponse response2;
    /**
     * lastItem is the data index of the last visible row, set in onScroll; currentPageIndex is the
     * highest page loaded, starting at 0 and reset by pull-to-refresh.
     */
    private int lastItem, currentPageIndex = 0;
    private TagNewsAdapter adapter;
    private String organ;
    private String author;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        PushAgent.getInstance(this).onAppStart();
        teamId = getIntent().getStringExtra("teamId");
        // name is also shown as the title, but teamId is checked first when initMatch and the
        // scroll listener pick an endpoint.
        name = getIntent().getStringExtra("name");
        organ = getIntent().getStringExtra("organ");
        author = getIntent().getStringExtra("author");
        initView();
        moreView = LayoutInflater.from(this).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        // The footer is added as not selectable, so taps on it do not reach the item click
        // listener.
        lv.addFooterView(moreView, null, false);
        initMatch();
        // Empty until the first page arrives, when onGetResponseSuccess replaces it with the list
        // from the response.
        news = new ArrayList<>();
        initListViewlistener();
        initRefresh();
        title.setText(name);

    }

    private void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_swip_tag);
        lv = (ListView) findViewById(R.id.lv_news_tag);
        iv_back = (ImageButton) findViewById(R.id.btn_menu);
        title = (TextView) findViewById(R.id.tv_title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListViewlistener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops with the last article row visible, and relies on
                // adapter and response1 having been set by a first-page response.
                if (lastItem == adapter.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    // Pages are zero-based: with totalPage 3, pages 0, 1 and 2 exist, so an index
                    // of 2 shows the no-more text instead of sending a request.
                    if (currentPageIndex == response1.getData().get(0).getTotalPage() - 1) {
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else if (teamId != null) {
                        Map<String, String> params = new HashMap<>();
                        // Asks for the page after the one shown; the index is raised only when it
                        // arrives, so a failed or repeated request asks for the same page again.
                        params.put("teamName", teamId);
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        HttpLoader.post(Constants.TAG_NEWS, params, TagNewResponse.class, Constants.NEWS_TAG, NewsActivity.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    } else if (name != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tagName", name);
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        HttpLoader.post(Constants.TAG_NEWS_OTHER, params, TagNewResponse.class, Constants.NEWS_TAG, NewsActivity.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    } else if (organ != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("organ", organ);
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        // Organ and author share the AUTHOR_NEWS endpoint and differ only in the
                        // parameter key.
                        HttpLoader.post(Constants.AUTHOR_NEWS, params, TagNewResponse.class, Constants.NEWS_TAG, NewsActivity.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    } else if (author != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("author", author);
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        HttpLoader.post(Constants.AUTHOR_NEWS, params, TagNewResponse.class, Constants.NEWS_TAG, NewsActivity.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Subtracts 2, not 1, because visibleItemCount counts the footer: with 10 articles
                // at 0-9 and the footer at position 10 in view, first+count-1 is 10, so lastItem
                // is 9, equal to adapter.getCount()-1.
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        if (requestCode == Constants.NEWS_TAG) {
            TagNewResponse response2 = (TagNewResponse) response;
            List<TagNewResponse.DataBean.NewsBean> list2 = response2.getData().get(0).getNews();
            // The page index advances only on success; the new items are then appended to the news
            // list and the adapter is asked to redraw.
            currentPageIndex++;
            news.addAll(list2);
            adapter.notifyDataSetChanged();
        } else {
            response1 = (TagNewResponse) response;
            news = response1.getData().get(0).getNews();
            // An empty first page hides the footer and shows a toast; fewer than 10 items is
            // treated as the only page, so the footer shows the no-more text straight away.
            if (news.size() == 0) {
                moreView.setVisibility(View.GONE);
                ToastUtil.showToast("暂无信息");
            } else if (news.size() < 10 && news.size() > 0) {
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }
            Log.e("TAG", "**********news.size()***********"+news.size());
            // A new adapter over the first page replaces any earlier one, which is how a
            // pull-to-refresh drops the pages appended before it.
            adapter = new TagNewsAdapter(this, news);
            lv.setAdapter(adapter);
            if (news.size() >= 0) {
                // Stops the spinner that a pull-to-refresh started.
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(true);
            }
        }

        // Installed after every successful response; it reads the news field at click time, so it
        // uses whichever list is current.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String news_id = "" + news.get(position).getId();
                String read_ids = PrefUtils.getString("read_ids", "");
                // read_ids is a comma-terminated list such as 12,34, and prefixing a comma lets
                // each id, including the first, be matched as ,id, so id 3 does not match inside
                // 34.
                if (!("," + read_ids).contains("," + news_id + ",")) {
                    read_ids = read_ids + news_id + ",";
                    PrefUtils.putString("read_ids", read_ids);
                }
                LogUtils.e("test", "readid:" + news_id);
                TextView tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
                // Greys the tapped title at once as the read marker.
                tv_title.setTextColor(Color.GRAY);

                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // The id and comment count are passed as strings, and the cover URL is passed
                // unchanged.
                intent.putExtra("newsId", "" + news.get(position).getId());
                intent.putExtra("commentNum", "" + news.get(position).getCommentNum());
                intent.putExtra("imageUrl", news.get(position).getCoverurl());
                startActivity(intent);

            }
        });

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Clears both the pull spinner and the footer spinner, whichever kind of request failed.
        refreshLayout.setRefreshing(false);
        pb_load_progress.setVisibility(View.GONE);
        ToastUtil.showToast("请求失败");
    }

    private void initMatch() {
        if (teamId != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", "" + 0);
            params.put("teamName", teamId);
            // When all four extras are null, no request is sent and nothing loads.
            HttpLoader.post(Constants.TAG_NEWS, params, TagNewResponse.class, 2, this, true);
        } else if (name != null) {
            Map<String, String> params = new HashMap<>();
            params.put("tagName", name);
            params.put("pageIndex", "" + 0);
            HttpLoader.post(Constants.TAG_NEWS_OTHER, params, TagNewResponse.class, 2, this, true);
        } else if (organ != null) {
            Map<String, String> params = new HashMap<>();
            params.put("organ", organ);
            params.put("pageIndex", "" + 0);
            HttpLoader.post(Constants.AUTHOR_NEWS, params, TagNewResponse.class, 2, this, true);
        }else if (author != null) {
            Map<String, String> params = new HashMap<>();
            params.put("author", author);
            params.put("pageIndex", "" + 0);
            HttpLoader.post(Constants.AUTHOR_NEWS, params, TagNewResponse.class, 2, this, true);
        }
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMatch();
                // Reset so that the next load-more after the refreshed first page asks for page 1
                // again.
                currentPageIndex = 0;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Uses the same page name as onPageEnd so the two tracking calls pair up.
        MobclickAgent.onPageStart("newsActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newsActivity");
        MobclickAgent.onPause(this);
    }
}
