/*
 * Shows a paged list of news for one player, posting to PLAYER_TRENDS with the player's tag, stype
 * 3 and a page index, and supports pull-to-refresh and loading more on scroll. onCreateView reads
 * the player id from the fragment arguments, builds the list and footer, sends the first request
 * with code 22, and then sets up the listeners. onGetResponseSuccess treats code 44 as an appended
 * page and any other code as a new first page, which is kept in response1 for its total page
 * count. Each success sets an item-click listener that records the news id as read in preferences,
 * greys the clicked title and opens NewsDetailActivity. Errors stop the spinners and show a toast.
 */
package com.example.sodasoccer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.PlayerNewsAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.NewsDetailActivity;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendsFragment extends Fragment implements HttpLoader.ResponseListener {

    /**
     * Argument key that the caller must put in the fragment's Bundle; onCreateView reads the
     * player id under this key.
     */
    private static final String ARG_PLAYER_ID = "playerId";

    private String playerId;
    private String mParam2;

    /**
     * First-page response, read by the scroll listener for getTotalPage(). It is set before
     * adapter, so a non-null adapter means this is present.
     */
    private TagNewResponse response1;
    private TagNewResponse response2;

    private SwipeRefreshLayout srfl;
    /**
     * Backs the adapter and the click listener; appended pages go into this same list, and clicks
     * look up their position here.
     */
    private List<TagNewResponse.DataBean.NewsBean> news;
    private ListView lv;
    private PlayerNewsAdapter adapter;

    //加载更多相关
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    private View moreView;
    private int lastItem;
    private int currentPageIndex = 0;

    @Override
    //球员新闻动态
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trends, container, false);
        srfl = (SwipeRefreshLayout) v.findViewById(R.id.srfl);

        lv = (ListView) v.findViewById(R.id.lv_player);
        // Requires an arguments Bundle. Without one, getArguments() returns null and this call
        // throws.
        playerId = getArguments().getString(ARG_PLAYER_ID);

        //加载更多
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        // Added as non-selectable, so item clicks are not delivered for the footer, and click
        // positions index only into news.
        lv.addFooterView(moreView, null, false);

        // Sends the first request before the listeners exist; the scroll listener does nothing
        // until the adapter is set in the response.
        initData();
        initListViewlistener();
        initRefresh();
        return v;
    }


    private void initData() {

        //post请求，带参数
        Map<String, String> params = new HashMap<>();
        params.put("tagName", playerId);
        params.put("pageIndex", "0");
        params.put("stype", "3");

        // Code 22 is not 44, so its result takes the first-page branch and replaces news and the
        // adapter.
        HttpLoader.post(Constants.PLAYER_TRENDS, params, TagNewResponse.class, 22, this);
    }

    //listview监听功能
    private void initListViewlistener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when scrolling has stopped and the last data row is visible; the
                // adapter check keeps response1 from being read before it is set.
                if (adapter != null && lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Pages are treated as 0-based here. For example, totalPage 3 stops after page
                    // index 2 has been loaded.
                    if (currentPageIndex == response1.getData().get(0).getTotalPage() - 1) {
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("tagName", playerId);
                        // Next page after the last one appended; after one appended page,
                        // currentPageIndex is 1 and "2" is sent.
                        params.put("pageIndex", currentPageIndex + 1 + "");
                        params.put("stype", "3");
                        HttpLoader.post(Constants.PLAYER_TRENDS, params, TagNewResponse.class, 44,
                                TrendsFragment.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The visible count includes the footer, so minus 2 gives the last visible data
                // row. For example, first 10 and 6 visible cover positions 10 to 15 with the
                // footer at 15, so lastItem is 14, which is getCount() - 1 for 15 rows.
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        //判断是否是加载更多的返回结果
        if (requestCode == 44) {
            response2 = (TagNewResponse) response;
            List<TagNewResponse.DataBean.NewsBean> list2 = response2.getData().get(0).getNews();
            news.addAll(list2);
            adapter.notifyDataSetChanged();              //刷新适配器
            // Counted only on success, so after a failed load the same page is requested again on
            // the next scroll.
            currentPageIndex++;
        } else {

            response1 = (TagNewResponse) response;

            news = response1.getData().get(0).getNews();

            //没有新闻动态时的处理
            if (news.size() == 0) {
                // No items at all: the footer shows the no-news text instead of the end-of-list
                // text.
                tv_load_more.setText("暂无球员新闻动态");
                pb_load_progress.setVisibility(View.GONE);
            } else if (news.size() < 10 && news.size() > 0) {
                // A first page with 1 to 9 items shows the end-of-list text; for 10 or more the
                // footer text is left as it is.
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }

            Log.e("TAG", "**********news.size()***********" + news.size());

            // A new adapter over the new list; this discards any pages appended before a refresh.
            adapter = new PlayerNewsAdapter(getActivity(), news);
            lv.setAdapter(adapter);

            if (news.size() >= 0) {
                srfl.setRefreshing(false);
            } else {
                srfl.setRefreshing(true);
            }


        }

        // Set again after every success. The listener reads the news field only when clicked, so
        // it sees appended items and the latest list after a refresh.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //得到做标记的id
                String news_id = "" + news.get(position).getId();
                //读取已经存到sp中所有的id
                String read_ids = PrefUtils.getString("read_ids", "");
                //进行判断
                if (!("," + read_ids).contains("," + news_id + ",")) {
                    //没有让id与ids拼接
                    read_ids = read_ids + news_id + ",";
                    //ids重新存到sp中
                    PrefUtils.putString("read_ids", read_ids);
                }

                LogUtils.e("test", "readid:" + news_id);

                TextView tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
                // Greys only the clicked row's view; rows are drawn by the adapter, so whether a
                // read title stays grey after the row is redrawn depends on the adapter.
                tv_title.setTextColor(Color.GRAY);            //点击后字体变灰
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The detail screen receives the id as a string under "newsId".
                intent.putExtra("newsId", news.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Shared by both request kinds, so it clears the refresh spinner and the footer spinner.
        srfl.setRefreshing(false);
        pb_load_progress.setVisibility(View.GONE);
        ToastUtil.showToast("请求失败");
    }

    //刷新功能
    private void initRefresh() {

        //设置刷新的布局颜色、尺寸
        srfl.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置监听事件
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //刷新的逻辑
                initData();
                // Reset once the refresh request has been sent, so the next load-more asks for
                // page 1 under the same player tag.
                currentPageIndex = 0;
            }
        });
    }

    public TrendsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing, started here and ended under the same name in onPause.
        MobclickAgent.onPageStart("trendsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("trendsFragment");
    }
}
